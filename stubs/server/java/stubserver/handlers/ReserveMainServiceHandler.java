// Part of the stand-in for the app's own server (api/gateway/mobile/..., see README "The stand-in server").
package stubserver.handlers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.TreeSet;

import stubserver.Beans;
import stubserver.Call;
import stubserver.Reply;
import stubserver.State;

/** The endpoints of main.model.service.ReserveMainService: meeting rooms, stations, spaces. */
public class ReserveMainServiceHandler extends Beans {

    @Override
    protected void register() {
        get("booking/room/condition", c -> {
            int cmt = c.needNum("cmtId");
            TreeSet<Integer> floors = new TreeSet<>();
            TreeSet<Integer> sizes = new TreeSet<>();
            for (JsonElement e : state.list("rooms")) {
                JsonObject r = e.getAsJsonObject();
                if (i(r, "communityId") != cmt) continue;
                floors.add(Integer.parseInt(s(r, "floor")));
                sizes.add(i(r, "capacity"));
            }
            return obj("floorList", ints(floors), "galleryfulList", ints(sizes));
        });
        getAuth("booking/room/list", c -> {
            int cmt = c.num("cmtId", i(c.member, "communityId"));
            String date = date(c.str("meetingDate"));
            // floor and galleryful: the options picked in OptionActivity, joined with commas
            List<String> floors = java.util.Arrays.asList(c.str("floor", "").split(","));
            List<String> sizes = java.util.Arrays.asList(c.str("galleryful", "").split(","));
            double duration = c.str("duration", "").isEmpty() ? 0 : Double.parseDouble(c.str("duration"));
            String start = c.str("startTime", "");
            JsonArray all = new JsonArray();
            for (JsonElement e : state.list("rooms")) {
                JsonObject r = e.getAsJsonObject();
                if (i(r, "communityId") != cmt) continue;
                if (!c.str("floor", "").isEmpty() && !floors.contains(s(r, "floor"))) continue;
                if (!c.str("galleryful", "").isEmpty() && !sizes.contains(String.valueOf(i(r, "capacity")))) continue;
                List<Integer> busy = taken(i(r, "id"), date, 0);
                if (!start.isEmpty() && start.matches("\\d{1,2}:\\d{2}")) {
                    String[] hm = start.split(":");
                    int first = (Integer.parseInt(hm[0]) * 60 + Integer.parseInt(hm[1])) / 30 + 1;
                    int n = duration > 0 ? (int) Math.ceil(duration * 2) : 1;
                    boolean free = first + n - 1 <= 48;
                    for (int sl = first; sl < first + n && free; sl++) free = !busy.contains(sl);
                    if (!free) continue;
                } else if (duration > 0 && longestFree(busy) < duration * 2) {
                    continue;
                }
                all.add(roomDetail(r, date, null));
            }
            JsonObject p = page(all, c.num("page", 1), 10);
            p.addProperty("mustPay", overdueBills(c.member) > 0 ? 1 : 0);
            return p;
        });
        get("booking/reserve/rule/v1", c -> obj("reserveRule",
                "1. 每次最多预订 " + state.obj("config").getAsJsonObject("configParams").get("maxMeetingOrderTime").getAsInt()
                        + " 小时；2. 开始前 30 分钟可免费取消；3. 优先使用团队赠送时长，其次积分抵扣。"));
        getAuth("booking/fee/v1", c -> {
            JsonObject room = state.need("rooms", c.needNum("roomId"), "会议室");
            return fee(room, slots(c.str("orderTime")).size(), c.member);
        });
        get("booking/room/unavail-time", c -> {
            JsonObject room = state.need("rooms", c.needNum("roomId"), "会议室");
            return obj("unavailTime", strings(taken(i(room, "id"), date(c.str("meetingDate")), 0)));
        });
        postAuth("booking/create/v1", this::book);
        postAuth("booking/space/msg", c -> {
            if ("1".equals(c.str("close")) || "true".equals(c.str("close"))) c.member.addProperty("bookingMsgClosed", 1);
            int unpaid = unpaidBills(c.member);
            String content = i(c.member, "bookingMsgClosed") == 1 || unpaid == 0 ? ""
                    : "您的团队有 " + unpaid + " 张账单未支付，请先支付后再预订";
            return obj("content", content, "show", content.isEmpty() ? 0 : 1);
        });
        get("cmt/location/type/login", c -> {
            JsonObject cmt = c.member == null ? state.byId("communities", 11) : communityOf(c.member);
            JsonObject city = state.byId("cities", i(cmt, "cityId"));
            return obj("cityId", i(city, "id"), "cityName", s(city, "name"), "communityId", i(cmt, "id"),
                    "communityName", s(cmt, "name"), "id", i(cmt, "id"), "name", s(cmt, "name"));
        });
        getAuth("cmt/total-points", c -> {
            int reduce = 0;
            for (JsonElement e : state.list("pointsLog")) {
                JsonObject l = e.getAsJsonObject();
                if (i(l, "memberId") == c.memberId() && i(l, "points") < 0) reduce -= i(l, "points");
            }
            return obj("total", i(c.member, "points"), "reduce", reduce);
        });
        get("boardroom/all-floor", c -> {
            JsonObject cmt = state.need("communities", c.needNum("communityId"), "社区");
            JsonArray items = new JsonArray();
            for (JsonElement f : arr(cmt, "floors")) items.add(obj("floor", f.getAsString(), "floorName", f.getAsString() + "层"));
            return obj("items", items);
        });

        // ---- stations (hot desks)
        get("station/list", c -> {
            int city = c.num("cityId", 0);
            String date = date(c.str("searchDate"));
            JsonArray all = new JsonArray();
            for (JsonElement e : state.list("stations")) {
                JsonObject st = e.getAsJsonObject();
                JsonObject cmt = state.byId("communities", i(st, "communityId"));
                if (city != 0 && i(cmt, "cityId") != city) continue;
                int left = i(st, "stationCount") - bookedOn(st, date);
                boolean mine = c.member != null && bookingOf(st, date, c.memberId()) != null;
                all.add(obj("id", i(st, "id"), "communityId", i(cmt, "id"), "communityName", s(cmt, "name"),
                        "address", s(cmt, "address"), "stationCount", left, "mobileStationPrice", i(st, "price"),
                        "stationPicUrl", s(st, "pic"), "reserveState", mine ? 1 : left > 0 ? 0 : 2));
            }
            return page(all, c.num("page", 1), c.num("pageSize", 10));
        });
        postAuth("station/order", c -> {
            int cmt = c.needNum("communityId");
            JsonObject st = state.find("stations", "communityId", cmt);
            if (st == null) throw Reply.fail("该社区没有移动工位");
            String date = date(c.need("beginTime"));
            if (bookingOf(st, date, c.memberId()) != null) throw Reply.fail("您已预订当天的工位");
            if (bookedOn(st, date) >= i(st, "stationCount")) throw Reply.fail("当天工位已订满");
            int id = state.nextId("stationBookings");
            JsonObject b = obj("id", id, "memberId", c.memberId(), "date", date, "state", "RESERVED");
            arr(st, "bookings").add(b);
            state.list("stationBookings").add(obj("id", id, "stationId", i(st, "id")));
            return obj("id", id, "leftNum", i(st, "stationCount") - bookedOn(st, date), "reserveState", 1);
        });
        postAuth("appointment/actions/cancel", c -> {
            int id = c.needNum("id");
            for (JsonElement e : state.list("stations")) {
                JsonObject st = e.getAsJsonObject();
                for (JsonElement be : arr(st, "bookings")) {
                    JsonObject b = be.getAsJsonObject();
                    if (i(b, "id") == id && "RESERVED".equals(s(b, "state"))) {
                        if (i(b, "memberId") != c.memberId()) throw Reply.fail("无权取消该预订");
                        b.addProperty("state", "CANCELED");
                        return obj("id", id, "leftNum", i(st, "stationCount") - bookedOn(st, s(b, "date")), "reserveState", 0);
                    }
                }
            }
            throw Reply.fail("预订不存在");
        });
        postAuth("booking/space/create-order", c -> {
            String type = c.str("targetType", "ROOM");
            int target = c.needNum("targetId");
            String begin = c.need("beginTime");
            String end = c.need("endTime");
            if (!"ROOM".equalsIgnoreCase(type)) throw Reply.fail("不支持的空间类型");
            JsonObject room = state.need("rooms", target, "会议室");
            String date = date(begin);
            String range = begin.substring(begin.length() - 5) + "-" + end.substring(end.length() - 5);
            JsonObject res = reserve(c, room, date, range, "", "", "15");
            JsonArray devices = new JsonArray();
            for (JsonElement d : arr(room, "devices")) devices.add(obj("name", d.getAsString()));
            JsonArray pics = new JsonArray();
            pics.add(s(room, "pic"));
            return obj("mustPay", 0, "reserveData", obj("beginTime", begin, "endTime", end, "bookingDate", time(date),
                    "capacity", i(room, "capacity"), "location", cmtName(i(room, "communityId")) + " " + s(room, "floor") + "层",
                    "ordeRule", "开始前 30 分钟可免费取消", "orderNum", "R" + i(res, "id"), "reserveMonth", date.substring(0, 7),
                    "spaceName", s(room, "name"), "totalCost", i(res, "cost"), "freeQuota", 0, "devices", devices,
                    "picList", pics), "items", new JsonArray());
        });
    }

    private JsonElement book(Call c) {
        JsonObject room = state.need("rooms", c.needNum("roomId"), "会议室");
        return reserve(c, room, date(c.need("meetingDate")), c.need("orderTime"), c.str("meetingTheme", ""),
                c.str("attendeeIds", ""), c.str("alertTime", "15"));
    }

    /** Takes the slots for the member, or the error answer when one is taken or too many. */
    private JsonObject reserve(Call c, JsonObject room, String date, String orderTime, String theme, String attendees, String alert) {
        if (date.compareTo(State.now("yyyy-MM-dd")) < 0) throw Reply.fail("不能预订过去的日期");
        if (overdueBills(c.member) > 0) throw Reply.fail("团队有逾期未付的账单，请先支付后再预订");
        List<Integer> want = slots(orderTime);
        if (java.util.Collections.min(want) <= ended(date)) throw Reply.fail("不能预订已经过去的时段");
        int max = state.obj("config").getAsJsonObject("configParams").get("maxMeetingOrderTime").getAsInt();
        if (want.size() > max * 2) throw Reply.fail("每次最多预订 " + max + " 小时");
        List<Integer> busy = taken(i(room, "id"), date, 0);
        for (int sl : want) if (busy.contains(sl)) throw Reply.fail("所选时段已被预订，请重新选择");
        JsonObject fee = charge(room, want.size(), c.member);
        JsonArray ranges = new JsonArray();
        for (String r : orderTime.split(",")) ranges.add(r.trim());
        JsonArray ids = new JsonArray();
        ids.add(c.memberId());
        for (String a : attendees.split(",")) {
            if (a.trim().matches("\\d+") && Integer.parseInt(a.trim()) != c.memberId()) ids.add(Integer.parseInt(a.trim()));
        }
        JsonObject res = obj("id", state.nextId("reservations"), "roomId", i(room, "id"), "memberId", c.memberId(),
                "teamId", i(c.member, "teamId"), "date", date, "orderTime", ranges, "theme", theme, "attendeeIds", ids,
                "state", "RESERVED", "alertTime", alert, "cost", Integer.parseInt(fee.get("realCost").getAsString()),
                "quota", Double.parseDouble(fee.get("deductQuota").getAsString()),
                "points", Integer.parseInt(fee.get("deductPoints").getAsString()), "ctime", State.now("yyyy-MM-dd HH:mm"));
        state.list("reservations").add(res);
        JsonObject team = state.byId("teams", i(c.member, "teamId"));
        if (team != null) team.addProperty("usedQuota", usedQuota(team) + res.get("quota").getAsDouble());
        usePoints(c.member, i(res, "points"), "预订" + s(room, "name") + "抵扣");
        return res;
    }

    private static int longestFree(List<Integer> busy) {
        int best = 0;
        int run = 0;
        for (int sl = 17; sl <= 44; sl++) {
            run = busy.contains(sl) ? 0 : run + 1;
            best = Math.max(best, run);
        }
        return best;
    }

    private int unpaidBills(JsonObject m) {
        int n = 0;
        for (JsonElement e : state.list("bills")) {
            JsonObject b = e.getAsJsonObject();
            if (i(b, "teamId") == i(m, "teamId") && "UNPAID".equals(s(b, "status"))) n++;
        }
        return n;
    }

    /** Unpaid bills of the member's team whose due date has passed: these block booking. */
    private int overdueBills(JsonObject m) {
        int n = 0;
        for (JsonElement e : state.list("bills")) {
            JsonObject b = e.getAsJsonObject();
            if (i(b, "teamId") == i(m, "teamId") && "UNPAID".equals(s(b, "status"))
                    && s(b, "dueDate").compareTo(State.now("yyyy-MM-dd")) < 0) n++;
        }
        return n;
    }

    private static int bookedOn(JsonObject st, String date) {
        int n = 0;
        for (JsonElement e : arr(st, "bookings")) {
            JsonObject b = e.getAsJsonObject();
            if (date.equals(s(b, "date")) && "RESERVED".equals(s(b, "state"))) n++;
        }
        return n;
    }

    private static JsonObject bookingOf(JsonObject st, String date, int member) {
        for (JsonElement e : arr(st, "bookings")) {
            JsonObject b = e.getAsJsonObject();
            if (date.equals(s(b, "date")) && "RESERVED".equals(s(b, "state")) && i(b, "memberId") == member) return b;
        }
        return null;
    }

    private static JsonArray ints(Iterable<Integer> l) {
        JsonArray a = new JsonArray();
        for (Integer x : l) a.add(x);
        return a;
    }
}
