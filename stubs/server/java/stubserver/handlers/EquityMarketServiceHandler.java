// Part of the stand-in for the app's own server (api/gateway/mobile/..., see README "The stand-in server").
package stubserver.handlers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Calendar;
import java.util.Locale;

import stubserver.Call;
import stubserver.Reply;
import stubserver.ServiceHandler;
import stubserver.State;

/**
 * The endpoints of main.model.service.EquityMarketService: the equity market's categories,
 * brands and goods (each with its stock, card goods with their pool of redeem codes), the
 * member's orders, and the Mid-Autumn page's sign-in calendar and campaign cards. An order is
 * made unpaid and takes its count from the stock; it is paid only when the payment result posted
 * to goods/order/pay/check says so (the stand-in payment SDK answers unpaid), and only then are
 * the redeem codes of a card order handed out.
 */
public class EquityMarketServiceHandler extends ServiceHandler {

    @Override
    protected void register() {
        get("goods/category/list", c -> {
            JsonArray categories = new JsonArray();
            for (JsonElement e : state.list("goodsCategories")) {
                JsonObject cat = e.getAsJsonObject();
                JsonArray brands = new JsonArray();
                for (JsonElement b : state.list("goodsBrands")) {
                    if (i(b.getAsJsonObject(), "categoryId") == i(cat, "id")) brands.add(brand(b.getAsJsonObject(), true));
                }
                categories.add(obj("goodsCategoriesId", i(cat, "id"), "categoryName", s(cat, "name"), "goodsBrands", brands));
            }
            return obj("goodsCategories", categories);
        });
        get("goods/brand/list", c -> {
            JsonArray brands = new JsonArray();
            for (JsonElement b : state.list("goodsBrands")) brands.add(brand(b.getAsJsonObject(), false));
            return brands;
        });
        get("goods/detail", c -> {
            JsonObject g = state.need("goods", c.needNum("goodsId"), "商品");
            JsonObject bean = goodsBean(g);
            bean.add("goodsHeadPic", arr(g, "headPics"));
            bean.addProperty("goodsDesc", s(g, "desc"));
            bean.addProperty("tips", s(g, "tips"));
            bean.add("useFlow", arr(g, "useFlow"));
            bean.addProperty("buyNum", Math.min(i(g, "buyNum"), i(g, "stock")));
            bean.addProperty("goodsDetailId", i(g, "id"));
            JsonArray types = new JsonArray();
            for (JsonElement t : arr(g, "rechargeTypes")) {
                JsonArray details = new JsonArray();
                for (JsonElement d : arr(t.getAsJsonObject(), "details")) {
                    JsonObject dt = d.getAsJsonObject();
                    details.add(obj("goodsDetailId", i(dt, "id"), "spec", s(dt, "spec"), "price", s(dt, "price"),
                            "officialPrice", s(dt, "officialPrice")));
                }
                types.add(obj("rechargeType", s(t.getAsJsonObject(), "rechargeType"), "goodsDetailVos", details));
            }
            bean.add("goodsRechargeTypeVos", types);
            return bean;
        });
        postAuth("goods/order/create", c -> {
            JsonObject g = state.need("goods", c.needNum("goodsId"), "商品");
            int count = c.num("buyNum", 0);
            if (count < 1) throw Reply.fail("购买数量有误");
            if (count > i(g, "buyNum")) throw Reply.fail("每人限购" + i(g, "buyNum") + "件");
            if (count > i(g, "stock")) throw Reply.fail("库存不足");
            String name = s(g, "name");
            String price = s(g, "price");
            String rechargeType = "";
            String account = "";
            int detailId = i(g, "id");
            if ("DIRECT".equals(s(g, "type"))) {
                account = c.str("chargeAccount", "");
                if (!account.matches("1[3-9]\\d{9}")) throw Reply.fail("请输入正确的手机号");
                JsonObject detail = null;
                for (JsonElement t : arr(g, "rechargeTypes")) {
                    for (JsonElement d : arr(t.getAsJsonObject(), "details")) {
                        if (i(d.getAsJsonObject(), "id") == c.num("goodsDetailId", 0)) {
                            detail = d.getAsJsonObject();
                            rechargeType = s(t.getAsJsonObject(), "rechargeType");
                        }
                    }
                }
                if (detail == null) throw Reply.fail("请选择充值面额");
                detailId = i(detail, "id");
                name = name + "-" + s(detail, "spec");
                price = s(detail, "price");
            }
            double amount = Double.parseDouble(price) * count;
            double asked = Double.parseDouble(c.need("amount"));
            if (Math.abs(asked - amount) > 0.005) throw Reply.fail("订单金额有误，请重新下单");
            g.addProperty("stock", i(g, "stock") - count);
            JsonObject brand = state.byId("goodsBrands", i(g, "brandId"));
            JsonObject cat = brand == null ? null : state.byId("goodsCategories", i(brand, "categoryId"));
            int id = state.nextId("goodsOrders");
            String orderNum = "GO" + State.now("yyyyMMddHHmmss") + String.format("%04d", id);
            JsonObject order = obj("id", id, "orderNum", orderNum, "memberId", c.memberId(), "userName", s(c.member, "name"),
                    "goodsId", i(g, "id"), "goodsDetailId", detailId, "goodsType", s(g, "type"), "goodsName", name,
                    "goodsSpec", "", "goodsListPic", s(g, "listPic"), "brandId", i(brand, "id"), "brandName", s(brand, "name"),
                    "categoryId", i(cat, "id"), "categoryName", s(cat, "name"), "buyNum", count, "price", price,
                    "amount", String.format(Locale.US, "%.2f", amount), "orderStatus", "WAIT_PAY", "invoiceStatus", "",
                    "ctime", State.now("yyyy-MM-dd HH:mm:ss"), "payDate", null, "chargeAccount", account,
                    "rechargeType", rechargeType, "redeemCodes", new JsonArray());
            state.list("goodsOrders").add(order);
            return obj("orderNo", orderNum, "success", false, "sign", "app_id=standin&biz_content={\"out_trade_no\":\"" + orderNum
                    + "\",\"total_amount\":\"" + s(order, "amount") + "\",\"subject\":\"" + name + "\"}&method=alipay.trade.app.pay");
        });
        postAuth("goods/order/pay/check", c -> {
            JsonElement result;
            try {
                result = new JsonParser().parse(c.str("_body", ""));
            } catch (RuntimeException e) {
                throw Reply.fail("支付结果格式错误");
            }
            JsonObject order = order(c, find(result, "out_trade_no"));
            String status = find(result, "resultStatus");
            if (!"9000".equals(status) && !"10000".equals(find(result, "code"))) throw Reply.fail("支付未完成");
            if (!"WAIT_PAY".equals(s(order, "orderStatus"))) return null;
            order.addProperty("orderStatus", "FINISH");
            order.addProperty("payDate", State.now("yyyy-MM-dd HH:mm:ss"));
            if ("CARD".equals(s(order, "goodsType"))) {
                JsonArray pool = arr(state.byId("goods", i(order, "goodsId")), "codes");
                for (int k = 0; k < i(order, "buyNum") && pool.size() > 0; k++) arr(order, "redeemCodes").add(pool.remove(0));
            }
            return null;
        });
        getAuth("goods/order/query", c -> {
            JsonObject order = order(c, c.need("orderNo"));
            return obj("orderNo", s(order, "orderNum"), "success", "FINISH".equals(s(order, "orderStatus")));
        });
        getAuth("goods/order/list", c -> {
            String type = c.str("goodsType", "");
            JsonArray mine = new JsonArray();
            JsonArray all = state.list("goodsOrders");
            for (int k = all.size() - 1; k >= 0; k--) {
                JsonObject o = all.get(k).getAsJsonObject();
                if (i(o, "memberId") == c.memberId() && (type.isEmpty() || type.equals(s(o, "goodsType")))) mine.add(orderBean(o));
            }
            return page(mine, c.num("page", 1), c.num("pageSize", 15));
        });
        getAuth("goods/order/detail", c -> orderBean(order(c, c.need("orderNum"))));
        postAuth("goods/order/delete", c -> {
            JsonObject order = order(c, c.need("orderNum"));
            if ("WAIT_PAY".equals(s(order, "orderStatus"))) {
                JsonObject g = state.byId("goods", i(order, "goodsId"));
                if (g != null) g.addProperty("stock", i(g, "stock") + i(order, "buyNum"));
            }
            state.list("goodsOrders").remove(order);
            return null;
        });
        getAuth("activity/sign/calendar", c -> {
            Calendar day = Calendar.getInstance();
            day.set(Calendar.DAY_OF_MONTH, 1);
            int month = day.get(Calendar.MONTH);
            JsonArray days = new JsonArray();
            while (day.get(Calendar.MONTH) == month) {
                String date = new java.text.SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
                boolean signed = false;
                for (JsonElement e : state.list("pointsLog")) {
                    JsonObject p = e.getAsJsonObject();
                    if (i(p, "memberId") == c.memberId() && "每日签到".equals(s(p, "title")) && s(p, "date").startsWith(date)) signed = true;
                }
                days.add(obj("date", date, "signed", signed));
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
            return days;
        });
        get("activity/card/list", c -> {
            String type = c.need("activityType");
            JsonArray cards = new JsonArray();
            for (JsonElement e : state.list("activityCards")) {
                JsonObject card = e.getAsJsonObject();
                if (!type.equals(s(card, "activityType"))) continue;
                JsonArray goods = new JsonArray();
                for (JsonElement g : arr(card, "goods")) {
                    JsonObject cg = g.getAsJsonObject();
                    goods.add(obj("id", i(cg, "id"), "spec", s(cg, "spec"), "price", i(cg, "price"), "salePrice", i(cg, "salePrice"),
                            "inventory", i(cg, "inventory"), "limitCount", i(cg, "limitCount")));
                }
                cards.add(obj("cardName", s(card, "cardName"), "cardType", s(card, "cardType"), "productDesc", s(card, "productDesc"),
                        "nowTime", System.currentTimeMillis(), "cardBuyUser", false, "userCardGoodsVOs", goods));
            }
            return cards;
        });
    }

    /** BrandBean; with its goods (GoodsBean as the lists show them) when withGoods. */
    private JsonObject brand(JsonObject b, boolean withGoods) {
        JsonArray goods = new JsonArray();
        for (JsonElement g : withGoods ? state.list("goods") : new JsonArray()) {
            if (i(g.getAsJsonObject(), "brandId") == i(b, "id")) goods.add(goodsBean(g.getAsJsonObject()));
        }
        return obj("goodsBrandsId", i(b, "id"), "brandName", s(b, "name"), "brandLogo", s(b, "logo"), "goods", goods);
    }

    private JsonObject goodsBean(JsonObject g) {
        JsonObject b = state.byId("goodsBrands", i(g, "brandId"));
        return obj("goodsId", i(g, "id"), "goodsName", s(g, "name"), "goodsType", s(g, "type"), "goodsListPic", s(g, "listPic"),
                "price", s(g, "price"), "officialPrice", s(g, "officialPrice"), "brandName", s(b, "name"), "brandLogo", s(b, "logo"));
    }

    /** The caller's order with this number, or the error answer. */
    private JsonObject order(Call c, String orderNum) {
        for (JsonElement e : state.list("goodsOrders")) {
            JsonObject o = e.getAsJsonObject();
            if (s(o, "orderNum").equals(orderNum) && i(o, "memberId") == c.memberId()) return o;
        }
        throw Reply.fail("订单不存在");
    }

    private static JsonObject orderBean(JsonObject o) {
        JsonObject bean = o.deepCopy();
        bean.remove("memberId");
        return bean;
    }
}
