// Part of the stand-in for the app's own server (api/gateway/mobile/..., see README "The stand-in server").
package stubserver.handlers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;


import stubserver.Beans;
import stubserver.Call;
import stubserver.Reply;
import stubserver.State;

/**
 * The endpoints of user.model.service.PaymentService: the team's bills and their payment. A bill
 * is marked paid only when the payment result posted to checkSign says the order it names was
 * paid; the stand-in payment SDK answers unpaid, so bills stay unpaid unless a test says otherwise.
 */
public class PaymentServiceHandler extends Beans {

    @Override
    protected void register() {
        getAuth("team/bill/list", c -> {
            JsonObject t = team(c, c.num("teamId", 0));
            JsonArray unpaid = new JsonArray();
            JsonArray paid = new JsonArray();
            for (JsonElement e : state.list("bills")) {
                JsonObject b = e.getAsJsonObject();
                if (i(b, "teamId") != i(t, "id")) continue;
                ("PAID".equals(s(b, "status")) ? paid : unpaid).add(billItem(b, t));
            }
            JsonArray creating = new JsonArray();
            creating.add(obj("billId", 0, "billName", State.now("M") + " 月账单（出账中）", "billDate", State.now("yyyy-MM"),
                    "billMoney", monthCost(t), "billType", "CREATING", "priceSign", "¥", "cmtName", cmtName(i(t, "communityId")),
                    "cmtId", i(t, "communityId")));
            return obj("needPay", unpaid.size() > 0 ? 1 : 0, "notPaidBill", unpaid, "paidBill", paid, "notCreatedBill", creating);
        });
        getAuth("bill/new/bill-detail", c -> {
            JsonObject b = state.need("bills", c.needNum("billId"), "账单");
            team(c, i(b, "teamId"));
            JsonArray detail = new JsonArray();
            for (JsonElement e : arr(b, "items")) {
                JsonObject it = e.getAsJsonObject();
                detail.add(obj("detailDesc", s(it, "name"), "detailCost", Double.parseDouble(s(it, "amount"))));
            }
            double total = Double.parseDouble(s(b, "amount"));
            return obj("billTitle", s(b, "title"), "billMonth", Integer.parseInt(s(b, "billDate").substring(5, 7)),
                    "dueDate", s(b, "dueDate"), "billDetail", arr(page(detail, c.num("page", 1), 10), "items"), "totalCost", total, "realCost", total, "priceSign", "¥",
                    "freeQuota", 0.0, "points", 0.0, "payStatus", s(b, "status"),
                    "freeContent", obj("title", "赠送时长", "quota", "0", "state", "未使用", "strType", 0),
                    "pointsContent", obj("title", "积分抵扣", "quota", "0", "state", "未使用", "strType", 0));
        });
        getAuth("bill/new/bill-detail-creating", c -> {
            JsonObject t = team(c, c.num("teamId", 0));
            JsonArray detail = new JsonArray();
            double free = 0;   // the money the free hours took off: each hour at the room's price
            double hours = 0;
            int points = 0;
            for (JsonElement e : state.list("reservations")) {
                JsonObject r = e.getAsJsonObject();
                if (i(r, "teamId") == i(t, "id") && "RESERVED".equals(s(r, "state")) && s(r, "date").startsWith(State.now("yyyy-MM"))) {
                    JsonObject room = state.byId("rooms", i(r, "roomId"));
                    detail.add(obj("detailDesc", s(r, "date") + " " + s(room, "name"), "detailCost", (double) i(r, "cost")));
                    free += d(r, "quota") * 2 * i(room, "pricePerHalfHour");
                    hours += d(r, "quota");
                    points += i(r, "points");
                }
            }
            double total = monthCost(t);   // what is left to pay
            return obj("billTitle", State.now("M") + " 月账单（出账中）", "billMonth", Integer.parseInt(State.now("M")),
                    "dueDate", "", "billDetail", arr(page(detail, c.num("page", 1), 10), "items"), "totalCost", total + free + points * YUAN_A_POINT, "realCost", total, "priceSign", "¥",
                    "freeQuota", free, "points", (double) points * YUAN_A_POINT,
                    "freeContent", obj("title", "赠送时长", "quota", number(hours), "state", hours > 0 ? "已使用" : "未使用", "strType", 1),
                    "pointsContent", obj("title", "积分抵扣", "quota", String.valueOf(points), "state", points > 0 ? "已使用" : "未使用", "strType", 0));
        });
        getAuth("bill/payee-info", c -> {
            JsonObject b = state.need("bills", c.needNum("billId"), "账单");
            team(c, i(b, "teamId"));
            JsonObject p = state.obj("payee");
            return obj("amount", Double.parseDouble(s(b, "amount")), "payeeName", s(p, "accountName"),
                    "payeeBank", s(p, "bankName"), "payeeAccount", s(p, "account"), "remark", "转账请备注账单号 " + s(b, "billNo"));
        });
        postAuth("bill/pay", c -> {
            JsonObject b = state.need("bills", c.needNum("billId"), "账单");
            team(c, i(b, "teamId"));
            if ("PAID".equals(s(b, "status"))) throw Reply.fail("账单已支付");
            String way = c.need("payWay");
            if (!way.toUpperCase().startsWith("ALI")) throw Reply.fail("暂不支持该支付方式");
            String tradeNo = s(b, "billNo") + "-" + System.currentTimeMillis();
            arr(b, "tradeNos").add(tradeNo);
            // The order string has no sign, sign_type, charset, timestamp or version parameter,
            // unlike one built for Alipay's app payment, which the Alipay SDK needs signed before
            // it will pay.
            return obj("sign", "app_id=standin&biz_content={\"out_trade_no\":\"" + tradeNo + "\",\"total_amount\":\""
                    + s(b, "amount") + "\",\"subject\":\"" + s(b, "title") + "\"}&method=alipay.trade.app.pay");
        });
        post("ali/pay/appsdk/checkSign", c -> {
            String body = c.str("_body", "");
            JsonElement result;
            try {
                result = new JsonParser().parse(body);
            } catch (RuntimeException e) {
                throw Reply.fail("支付结果格式错误");
            }
            String tradeNo = find(result, "out_trade_no");
            String status = find(result, "resultStatus");
            String code = find(result, "code");
            JsonObject bill = null;
            for (JsonElement e : state.list("bills")) {
                if (tradeNo != null && has(arr(e.getAsJsonObject(), "tradeNos"), tradeNo)) bill = e.getAsJsonObject();
            }
            if (bill == null) throw Reply.fail("订单不存在");
            if (!"9000".equals(status) && !"10000".equals(code)) throw Reply.fail("支付未完成");
            bill.addProperty("status", "PAID");
            return null;
        });
    }

    private JsonObject team(Call c, int id) {
        JsonObject t = state.byId("teams", id == 0 ? i(c.member, "teamId") : id);
        if (t == null) throw Reply.fail("您还没有加入团队");
        if (!has(arr(t, "memberIds"), c.memberId())) throw Reply.fail("您不是该团队成员");
        return t;
    }

    private JsonObject billItem(JsonObject b, JsonObject t) {
        return obj("billId", i(b, "id"), "billName", s(b, "title"), "billDate", s(b, "billDate"),
                "billMoney", Double.parseDouble(s(b, "amount")), "billType", "BILL", "priceSign", "¥",
                "cmtName", cmtName(i(t, "communityId")), "cmtId", i(t, "communityId"));
    }

    private double monthCost(JsonObject t) {
        double sum = 0;
        for (JsonElement e : state.list("reservations")) {
            JsonObject r = e.getAsJsonObject();
            if (i(r, "teamId") == i(t, "id") && "RESERVED".equals(s(r, "state")) && s(r, "date").startsWith(State.now("yyyy-MM"))) {
                sum += i(r, "cost");
            }
        }
        return sum;
    }

    private static boolean has(JsonArray a, String v) {
        for (JsonElement e : a) if (v.equals(e.getAsString())) return true;
        return false;
    }
}
