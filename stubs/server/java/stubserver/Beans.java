// Part of the stand-in for the app's own server (api/gateway/mobile/..., see README "The stand-in server").
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Records of the state rendered in the shapes of the app's beans, as seen by one member (the
 * viewer, 0 when logged out): "followed", "tip", "joined", "collected" depend on who asks.
 */
public abstract class Beans extends ServiceHandler {

    protected String memberName(int id) {
        JsonObject m = member(id);
        return m == null ? "" : s(m, "nick");
    }

    protected boolean follows(int from, int to) {
        JsonObject m = member(from);
        return m != null && has(arr(m, "following"), to);
    }

    protected int followerCount(int id) {
        int n = 0;
        for (JsonElement e : state.list("members")) if (has(arr(e.getAsJsonObject(), "following"), id)) n++;
        return n;
    }

    protected String cmtName(int communityId) {
        JsonObject c = state.byId("communities", communityId);
        return c == null ? "" : s(c, "name");
    }

    protected String cityNameOfCommunity(int communityId) {
        JsonObject c = state.byId("communities", communityId);
        JsonObject city = c == null ? null : state.byId("cities", i(c, "cityId"));
        return city == null ? "" : s(city, "name");
    }

    protected String teamName(int teamId) {
        JsonObject t = state.byId("teams", teamId);
        return t == null ? "" : s(t, "name");
    }

    /** A comment someone else made to me: on my dynamic answering it, or answering a comment of mine. */
    protected boolean toMe(JsonObject r, int me) {
        JsonObject answered = i(r, "targetId") == 0 ? null : state.byId("replies", i(r, "targetId"));
        int to = answered == null ? i(state.byId("tweets", i(r, "tweetId")), "authorId") : i(answered, "authorId");
        return to == me && i(r, "authorId") != me;
    }

    /** TopicDetailBean: a dynamic (tweet) with its author, counts and the viewer's tip/follow. */
    protected JsonObject topic(JsonObject t, int viewer) {
        JsonObject a = member(i(t, "authorId"));
        int replies = 0;
        JsonObject last = null;
        for (JsonElement e : state.list("replies")) {
            JsonObject r = e.getAsJsonObject();
            if (i(r, "tweetId") == i(t, "id")) {
                replies++;
                if (last == null) last = r;
            }
        }
        JsonObject source = null;
        if (!s(t, "sourceType").isEmpty()) {
            source = sourceOf(s(t, "sourceType"), i(t, "sourceId"));
        }
        boolean followed = viewer != 0 && follows(viewer, i(t, "authorId"));
        return obj("topicId", i(t, "id"), "authorId", i(t, "authorId"), "authorName", s(a, "nick"),
                "avatar", s(a, "avatar"), "slogan", s(a, "slogan"), "job", s(a, "job"),
                "company", teamName(i(a, "teamId")), "cmtName", cmtName(i(a, "communityId")),
                "cityName", cityNameOfCommunity(i(a, "communityId")), "currLevel", i(a, "currLevel"),
                "neighborType", s(a, "neighborType"), "clusterId", i(t, "talkpointId"),
                "clusterName", talkpointTitle(i(t, "talkpointId")), "content", s(t, "content"),
                "topicDate", s(t, "date"), "imgUrl", arr(t, "imgs"), "replyCount", replies,
                "tipCount", arr(t, "tipIds").size(), "tip", viewer != 0 && has(arr(t, "tipIds"), viewer) ? 1 : 0,
                "followed", followed ? 1 : 0, "isFollowed", followed ? 1 : 0, "followedType", followed ? 1 : 0,
                "recommended", 0, "deleted", i(t, "deleted"), "fromPage", 0, "imgPosition", 0,
                "sourceType", s(t, "sourceType"), "source", source,
                "defaultReply", last == null ? null : obj("replyId", i(last, "id"), "replyContent", s(last, "content"),
                        "replyUser", memberName(i(last, "authorId")), "moreFlag", replies > 1 ? 1 : 0));
    }

    protected JsonObject sourceOf(String type, int id) {
        JsonObject src = null;
        String title = "";
        String img = "";
        if ("ACTIVITY".equals(type)) {
            src = state.byId("events", id);
            if (src != null) { title = s(src, "title"); img = s(src, "img"); }
        } else if ("TEAMMSG".equals(type)) {
            src = state.byId("teams", id);
            if (src != null) { title = s(src, "name"); img = s(src, "logo"); }
        } else if ("COUPON".equals(type)) {
            src = state.byId("coupons", id);
            if (src != null) { title = s(src, "title"); img = s(src, "coverImg"); }
        } else if ("TALKPOINT".equals(type)) {
            src = state.byId("talkpoints", id);
            if (src != null) { title = s(src, "title"); img = s(src, "coverImg"); }
        }
        return obj("sourceId", id, "sourceTitle", title, "sourceImg", img, "fromInner", 1);
    }

    protected String talkpointTitle(int id) {
        JsonObject tp = state.byId("talkpoints", id);
        return tp == null ? "" : s(tp, "title");
    }

    /** The live (not deleted) dynamics, newest first. */
    protected JsonArray tweets(java.util.function.Predicate<JsonObject> which) {
        java.util.List<JsonObject> l = new java.util.ArrayList<>();
        for (JsonElement e : state.list("tweets")) {
            JsonObject t = e.getAsJsonObject();
            if (i(t, "deleted") == 0 && which.test(t)) l.add(t);
        }
        l.sort((x, y) -> i(y, "id") - i(x, "id"));
        JsonArray out = new JsonArray();
        for (JsonObject t : l) out.add(t);
        return out;
    }

    protected JsonArray topics(JsonArray tweets, int viewer) {
        JsonArray out = new JsonArray();
        for (JsonElement e : tweets) out.add(topic(e.getAsJsonObject(), viewer));
        return out;
    }

    /** A page of dynamics in the TopicListBean wrapper. */
    protected JsonObject topicPage(JsonArray tweets, int page, int pageSize, int viewer) {
        JsonObject p = page(tweets, page, pageSize);
        p.add("items", topics(p.getAsJsonArray("items"), viewer));
        return p;
    }

    /** The dynamics after the one with id lastId (or from the start), in the TopicListBean wrapper. */
    protected JsonObject topicsAfter(JsonArray tweets, String lastId, int pageSize, int viewer) {
        int last = lastId == null || lastId.isEmpty() ? 0 : (int) Double.parseDouble(lastId);
        JsonArray rest = new JsonArray();
        boolean on = last == 0;
        for (JsonElement e : tweets) {
            if (on) rest.add(e);
            if (i(e.getAsJsonObject(), "id") == last) on = true;
        }
        JsonObject p = page(rest, 1, pageSize <= 0 ? 10 : pageSize);
        p.add("items", topics(p.getAsJsonArray("items"), viewer));
        p.addProperty("totalCount", tweets.size());
        return p;
    }

    /** A reply (ReplyBean). */
    protected JsonObject reply(JsonObject r, int viewer) {
        JsonObject a = member(i(r, "authorId"));
        return obj("replyId", i(r, "id"), "replyContent", s(r, "content"), "replyDate", s(r, "date"),
                "createTime", time(s(r, "date")), "replyType", i(r, "atUid") == 0 ? 1 : 2,
                "replyerId", i(r, "authorId"), "replyerName", s(a, "nick"), "replyerAvatar", s(a, "avatar"),
                "atUid", i(r, "atUid"), "atUserName", i(r, "atUid") == 0 ? "" : memberName(i(r, "atUid")),
                "tip", viewer != 0 && has(arr(r, "tipIds"), viewer) ? 1 : 0, "tipCount", arr(r, "tipIds").size(),
                "moreFlag", 0, "neighborType", s(a, "neighborType"));
    }

    protected static long time(String date) {
        try {
            return new java.text.SimpleDateFormat(date.length() > 10 ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd").parse(date).getTime();
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    /** TalkpointBean. */
    protected JsonObject talkpoint(JsonObject tp, int viewer) {
        int discuss = 0;
        for (JsonElement e : state.list("tweets")) {
            JsonObject t = e.getAsJsonObject();
            if (i(t, "talkpointId") == i(tp, "id") && i(t, "deleted") == 0) discuss++;
        }
        JsonArray followUser = new JsonArray();
        for (JsonElement e : arr(tp, "followerIds")) {
            JsonObject m = member(e.getAsInt());
            if (m != null) followUser.add(followUser(m, viewer, i(tp, "createrUid")));
        }
        return obj("talkpointId", i(tp, "id"), "title", s(tp, "title"), "descr", s(tp, "descr"),
                "coverImg", s(tp, "coverImg"), "createrUid", i(tp, "createrUid"), "discussCount", discuss,
                "followCount", arr(tp, "followerIds").size(),
                "followed", viewer != 0 && has(arr(tp, "followerIds"), viewer) ? 1 : 0,
                "followUser", followUser, "stick", i(tp, "stick"), "pollInfo", pollInfo(tp, viewer));
    }

    protected JsonObject followUser(JsonObject m, int viewer, int creator) {
        return obj("uid", i(m, "id"), "name", s(m, "nick"), "avatar", s(m, "avatar"), "slogan", s(m, "slogan"),
                "communityName", cmtName(i(m, "communityId")),
                "followed", viewer != 0 && follows(viewer, i(m, "id")) ? 1 : 0,
                "createrFlag", i(m, "id") == creator ? 1 : 0);
    }

    protected JsonObject pollInfo(JsonObject tp, int viewer) {
        if (!tp.has("poll") || tp.get("poll").isJsonNull()) return null;
        JsonObject poll = tp.getAsJsonObject("poll");
        int voters = arr(poll, "voterIds").size();
        int votes = 0;
        for (JsonElement e : arr(poll, "options")) votes += arr(e.getAsJsonObject(), "voterIds").size();
        JsonArray options = new JsonArray();
        for (JsonElement e : arr(poll, "options")) {
            JsonObject o = e.getAsJsonObject();
            int n = arr(o, "voterIds").size();
            options.add(obj("optionId", i(o, "id"), "optionName", s(o, "content"), "optionCount", n,
                    "optionRate", votes == 0 ? "0" : String.valueOf((float) n / votes),
                    "polled", viewer != 0 && has(arr(o, "voterIds"), viewer) ? 1 : 0));
        }
        return obj("pollId", i(poll, "id"), "pollName", s(poll, "title"), "maxOption", Math.max(1, i(poll, "maxOption")),
                "expireTimeStr", s(poll, "expireTime").isEmpty() ? "2026-12-31 23:59" : s(poll, "expireTime"),
                "hasPoll", viewer != 0 && has(arr(poll, "voterIds"), viewer) ? 1 : 0,
                "pollUserCount", voters, "options", options);
    }

    /** ActivityInfoBean. */
    protected JsonObject event(JsonObject ev, int viewer) {
        JsonArray persons = new JsonArray();
        for (JsonElement e : arr(ev, "joinIds")) {
            JsonObject m = member(e.getAsInt());
            if (m != null) persons.add(obj("mbrId", i(m, "id"), "name", s(m, "nick"), "imgUrl", s(m, "avatar")));
        }
        int replies = 0;
        for (JsonElement e : state.list("tweets")) {
            JsonObject t = e.getAsJsonObject();
            if ("ACTIVITY".equals(s(t, "sourceType")) && i(t, "sourceId") == i(ev, "id") && i(t, "deleted") == 0) replies++;
        }
        return obj("activityId", i(ev, "id"), "title", s(ev, "title"), "activityDate", s(ev, "date"),
                "beginTime", s(ev, "begin"), "activityStatus", i(ev, "status"), "address", s(ev, "address"),
                "site", s(ev, "site"), "cost", s(ev, "cost"), "imgUrl", s(ev, "img"),
                "joined", viewer != 0 && has(arr(ev, "joinIds"), viewer) ? 1 : 0,
                "joinedNum", arr(ev, "joinIds").size(), "maxPerson", i(ev, "maxPerson"), "stick", i(ev, "stick"),
                "richText", s(ev, "richText"), "sponsor", s(ev, "sponsor"), "joinPersons", persons,
                "replyCount", replies, "cmtName", cmtName(i(ev, "communityId")), "isFirst", false, "isLast", false);
    }

    /** WelfareDetailBean. */
    protected JsonObject coupon(JsonObject c, int viewer) {
        JsonArray collectors = new JsonArray();
        for (JsonElement e : arr(c, "collectorIds")) {
            JsonObject m = member(e.getAsInt());
            if (m != null) collectors.add(obj("uid", i(m, "id"), "name", s(m, "nick"), "avatar", s(m, "avatar")));
        }
        JsonArray tags = new JsonArray();
        for (JsonElement e : arr(c, "tags")) {
            JsonObject t = state.byId("couponTags", e.getAsInt());
            if (t != null) tags.add(s(t, "name"));
        }
        boolean collected = viewer != 0 && has(arr(c, "collectorIds"), viewer);
        // from where the member is (their community); welfare/page puts the point the app sent in its place
        JsonObject at = viewer == 0 ? null : communityOf(member(viewer));
        String distance = at == null || s(c, "latitude").isEmpty() ? "" : distance(Double.parseDouble(s(at, "latitude")),
                Double.parseDouble(s(at, "longitude")), Double.parseDouble(s(c, "latitude")), Double.parseDouble(s(c, "longitude")));
        return obj("couponId", i(c, "id"), "collectId", collected ? i(c, "id") * 1000 + viewer : 0, "publish", i(c, "unpublished") == 1 ? 0 : 1,
                "couponType", s(c, "couponType"), "coverImg", s(c, "coverImg"), "homeRecommendImg", s(c, "coverImg"),
                "describe", s(c, "describe"), "descr", s(c, "describe"), "couponDetail", s(c, "describe"),
                "shareUrl", "{base}vendors/event/index.html", "jumpUrl", s(c, "jumpUrl"), "distance", distance,
                "faceValue", s(c, "faceValue"), "fromInner", 1, "hotValue", i(c, "hotValue"),
                "merchantLogo", s(c, "merchantLogo"), "merchantName", s(c, "merchantName"), "title", s(c, "title"),
                "useCount", i(c, "useCount"), "tag", tags, "couponImgs", json(new JsonArray()), "collectors", collectors,
                "address", s(c, "address"), "useRule", s(c, "useRule"), "collected", collected ? 1 : 0,
                "collectorCount", collectors.size(), "getWay", s(c, "getWay"), "latitude", s(c, "latitude"),
                "longitude", s(c, "longitude"), "phone", s(c, "phone"), "couponDiscountTypeValue", 1,
                "salePriceStr", s(c, "salePriceStr"), "priceStr", s(c, "priceStr"));
    }

    /** TeamInfoDetail-like bean (called, memberList, callUserList ...). */
    protected JsonObject team(JsonObject t, int viewer) {
        JsonArray members = new JsonArray();
        for (JsonElement e : arr(t, "memberIds")) {
            JsonObject m = member(e.getAsInt());
            if (m != null) members.add(obj("uid", i(m, "id"), "nickname", s(m, "nick"), "logo", s(m, "avatar"), "showInfo", true));
        }
        JsonArray callers = new JsonArray();
        for (JsonElement e : arr(t, "calls")) {
            JsonObject m = member(e.getAsInt());
            if (m != null) callers.add(obj("uid", i(m, "id"), "nickname", s(m, "nick"), "logo", s(m, "avatar")));
        }
        JsonObject leader = member(i(t, "leaderId"));
        return obj("teamId", i(t, "id"), "teamName", s(t, "name"), "customerName", s(t, "name"), "logo", s(t, "logo"),
                "slogan", s(t, "declaration"), "intro", s(t, "intro"), "introPicList", arr(t, "declarationImgs"),
                "cityName", cityNameOfCommunity(i(t, "communityId")), "cmtName", cmtName(i(t, "communityId")),
                "communityName", cmtName(i(t, "communityId")), "contactsId", i(t, "leaderId"),
                "contactsName", s(t, "contactName"), "contactsPhone", s(t, "contactPhone"),
                "contactsPic", leader == null ? "" : s(leader, "avatar"), "wechatNo", s(t, "wechatNo"),
                "edit", viewer != 0 && has(arr(t, "adminIds"), viewer), "hide", i(t, "hide"),
                "memberCount", members.size(), "memberList", members, "profileFinished", s(t, "intro").isEmpty() ? 0 : 1,
                "called", viewer != 0 && has(arr(t, "calls"), viewer), "callUserList", callers,
                "lighted", viewer != 0 && has(arr(t, "lightedIds"), viewer), "lighting", i(t, "lighting") > 0,
                "tipCount", arr(t, "calls").size(), "sharedTitle", s(t, "name"), "sharedDesc", s(t, "declaration"),
                "sharedPic", s(t, "logo"), "sharedUrl", "{base}vendors/communityHome/index.html");
    }

    /** A member in the lists of people (KrPerson / follow items / colleagues). */
    protected JsonObject person(JsonObject m, int viewer) {
        boolean followed = viewer != 0 && follows(viewer, i(m, "id"));
        return obj("uid", i(m, "id"), "id", i(m, "id"), "mbrId", i(m, "id"), "memberId", i(m, "id"),
                "authorId", i(m, "id"), "authorName", s(m, "nick"), "name", s(m, "nick"), "nick", s(m, "nick"),
                "nickname", s(m, "nick"), "realName", s(m, "name"), "avatar", s(m, "avatar"), "slogan", s(m, "slogan"),
                "job", s(m, "job"), "phone", s(m, "phone"), "gender", "2".equals(s(m, "gender")) ? 2 : 1,
                "currLevel", i(m, "currLevel"), "cmtName", cmtName(i(m, "communityId")),
                "communityName", cmtName(i(m, "communityId")), "teamName", teamName(i(m, "teamId")),
                "companyName", teamName(i(m, "teamId")), "neighborType", s(m, "neighborType"),
                "followed", followed ? 1 : 0, "followCount", followerCount(i(m, "id")),
                "firstLetter", "#", "logo", s(m, "avatar"), "sex", "2".equals(s(m, "gender")) ? "女" : "男",
                "sayHiCount", sayHiCount(i(m, "id")), "sayHi", viewer != 0 && saidHi(viewer, i(m, "id")));
    }

    protected int sayHiCount(int to) {
        int n = 0;
        for (JsonElement e : state.list("greetings")) if (i(e.getAsJsonObject(), "to") == to) n++;
        return n;
    }

    protected boolean saidHi(int from, int to) {
        for (JsonElement e : state.list("greetings")) {
            JsonObject g = e.getAsJsonObject();
            if (i(g, "from") == from && i(g, "to") == to) return true;
        }
        return false;
    }

    /** Marks a growth task done once for the member and gives its score and points. */
    protected void doTask(JsonObject m, String code) {
        for (JsonElement e : state.list("levelTasks")) {
            JsonObject t = e.getAsJsonObject();
            if (!code.equals(s(t, "taskCode"))) continue;
            if (has(arr(t, "doneIds"), i(m, "id"))) return;
            arr(t, "doneIds").add(i(m, "id"));
            int score = i(m, "currScore") + i(t, "score");
            m.addProperty("currScore", score);
            m.addProperty("currLevel", Math.min(10, 1 + score / 200));
            m.addProperty("points", i(m, "points") + i(t, "points"));
            state.list("pointsLog").add(obj("memberId", i(m, "id"), "type", "INCOME", "title", s(t, "taskName"),
                    "points", i(t, "points"), "date", stubserver.State.now("yyyy-MM-dd HH:mm")));
            return;
        }
        throw stubserver.Reply.fail("任务不存在");
    }


    // ---- meeting rooms: a day has 48 half-hour slots, numbered 1..48 as the app's time picker draws them

    /** The slot numbers of "09:00-10:00,13:00-13:30" (or a list of such ranges). */
    protected static java.util.List<Integer> slots(String orderTime) {
        java.util.List<Integer> out = new java.util.ArrayList<>();
        if (orderTime == null || orderTime.trim().isEmpty()) throw stubserver.Reply.fail("请选择预订时段");
        for (String range : orderTime.split(",")) {
            String[] ends = range.trim().split("-");
            if (ends.length != 2) throw stubserver.Reply.fail("时段格式错误: " + range);
            int from = minutes(ends[0]);
            int to = minutes(ends[1]);
            if (to <= from || from % 30 != 0 || to % 30 != 0) throw stubserver.Reply.fail("时段格式错误: " + range);
            for (int m = from; m < to; m += 30) {
                if (out.contains(m / 30 + 1)) throw stubserver.Reply.fail("时段重复: " + range);
                out.add(m / 30 + 1);
            }
        }
        return out;
    }

    private static int minutes(String hhmm) {
        String[] p = hhmm.trim().split(":");
        try {
            int m = Integer.parseInt(p[0]) * 60 + (p.length > 1 ? Integer.parseInt(p[1]) : 0);
            if (m < 0 || m > 24 * 60) throw stubserver.Reply.fail("时间无效: " + hhmm);
            return m;
        } catch (NumberFormatException e) {
            throw stubserver.Reply.fail("时间无效: " + hhmm);
        }
    }

    protected static java.util.List<Integer> slotsOf(JsonObject reservation) {
        java.util.List<Integer> out = new java.util.ArrayList<>();
        for (JsonElement e : arr(reservation, "orderTime")) out.addAll(slots(e.getAsString()));
        return out;
    }

    /** The slots of the room taken on that day by live reservations (but the one left out), and today's half hours already over. */
    protected java.util.List<Integer> taken(int roomId, String date, int leaveOut) {
        java.util.List<Integer> out = new java.util.ArrayList<>();
        for (int sl = 1; sl <= ended(date); sl++) out.add(sl);
        for (JsonElement e : state.list("reservations")) {
            JsonObject r = e.getAsJsonObject();
            if (i(r, "roomId") == roomId && date.equals(s(r, "date")) && "RESERVED".equals(s(r, "state"))
                    && i(r, "id") != leaveOut) {
                out.addAll(slotsOf(r));
            }
        }
        java.util.Collections.sort(out);
        return out;
    }

    /** How many of the day's half hours are over: today's before the one going on, none on a later day. */
    protected static int ended(String date) {
        String[] hm = stubserver.State.now("yyyy-MM-dd H m").split(" ");
        return date.equals(hm[0]) ? Integer.parseInt(hm[1]) * 2 + Integer.parseInt(hm[2]) / 30 : 0;
    }

    protected static String date(String d) {
        if (d == null || d.trim().isEmpty()) return stubserver.State.now("yyyy-MM-dd");
        d = d.trim();
        if (d.matches("\\d{10,}")) return new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(Long.parseLong(d)));
        if (!d.matches("\\d{4}-\\d{2}-\\d{2}.*")) throw stubserver.Reply.fail("日期格式错误");
        return d.substring(0, 10);
    }

    protected static JsonArray strings(java.util.List<?> l) {
        JsonArray a = new JsonArray();
        for (Object o : l) a.add(String.valueOf(o));
        return a;
    }

    /** The way from one point to another as a perk shows it ("6.3km"): about 111 km a degree north, 85 east. */
    protected static String distance(double lat, double lng, double toLat, double toLng) {
        return String.format("%.1fkm", Math.sqrt(Math.pow((toLat - lat) * 111, 2) + Math.pow((toLng - lng) * 85, 2)));
    }

    /** Points a booking or a renewal takes: off the member's balance, with a line in the points log. */
    protected void usePoints(JsonObject member, int points, String title) {
        if (points <= 0) return;
        member.addProperty("points", i(member, "points") - points);
        state.list("pointsLog").add(obj("memberId", i(member, "id"), "type", "EXPENSES", "title", title,
                "points", -points, "date", State.now("yyyy-MM-dd HH:mm")));
    }

    /** What a point takes off a charge, in yuan. */
    protected static final int YUAN_A_POINT = 5;

    /** The price of some slots of a room and how the team's free hours and the member's points pay it, in numbers to charge by. */
    protected JsonObject charge(JsonObject room, int slotCount, JsonObject m) {
        int cost = slotCount * i(room, "pricePerHalfHour");
        JsonObject team = state.byId("teams", i(m, "teamId"));
        double freeLeft = team == null ? 0 : i(team, "freeQuota") - usedQuota(team);
        double hours = slotCount / 2.0;
        double quota = Math.min(freeLeft, hours);
        int afterQuota = (int) Math.round(cost * (hours - quota) / Math.max(hours, 0.5));
        int pointsNeed = afterQuota / YUAN_A_POINT;
        int points = Math.min(i(m, "points"), pointsNeed);
        int real = afterQuota - points * YUAN_A_POINT;
        return obj("cost", String.valueOf(cost), "realCost", String.valueOf(real), "priceSign", "¥",
                "feeDetail", i(room, "pricePerHalfHour") + "元/半小时 × " + slotCount,
                "freeQuota", String.valueOf(freeLeft), "deductQuota", String.valueOf(quota), "deductQuotaDown", String.valueOf(quota),
                "deductPoints", String.valueOf(points), "deductPointsDown", String.valueOf(points),
                "points", String.valueOf(i(m, "points")), "overCommunity", 0, "pointsRule", "5 元可用 1 积分抵扣");
    }

    /** The free hours a team has used, halves kept (each reservation takes its own quota): 2.5. */
    protected static double usedQuota(JsonObject team) {
        return d(team, "usedQuota");
    }

    /** RoomFeeBean: that charge with its hours and points lines worded as the booking page and its dialogs show them. */
    protected JsonObject fee(JsonObject room, int slotCount, JsonObject m) {
        JsonObject f = charge(room, slotCount, m);
        f.addProperty("deductQuota", quotaLine(f.get("deductQuota").getAsDouble()));
        f.addProperty("deductPoints", pointsLine(f.get("deductPoints").getAsInt()));
        f.add("deductQuotaDown", f.get("deductQuota"));
        f.add("deductPointsDown", f.get("deductPoints"));
        f.addProperty("freeQuota", "团队可用免费时长：" + hours(f.get("freeQuota").getAsDouble()));
        f.addProperty("points", "可用积分：" + s(f, "points"));
        return f;
    }

    /** The fee lines of free hours and points taken: "免费时长抵扣：1 小时", "积分抵扣：10 积分". */
    private static String quotaLine(double h) {
        return "免费时长抵扣：" + hours(h);
    }

    private static String pointsLine(int points) {
        return "积分抵扣：" + points + " 积分";
    }

    /** Hours as the fee lines show them: "2 小时", "0.5 小时". */
    private static String hours(double h) {
        return number(h) + " 小时";
    }

    /** Hours as a number: "2", "0.5". */
    protected static String number(double h) {
        return h == Math.rint(h) ? String.valueOf((long) h) : String.valueOf(h);
    }

    /** RoomDetailBean for a room on a day, with a reservation's own fields when one is given. */
    protected JsonObject roomDetail(JsonObject room, String date, JsonObject res) {
        JsonObject cmt = state.byId("communities", i(room, "communityId"));
        JsonArray imgs = new JsonArray();
        imgs.add(s(room, "pic"));
        JsonObject o = obj("roomId", i(room, "id"), "roomName", s(room, "name"), "address", s(cmt, "address"),
                "floor", s(room, "floor"), "galleryful", String.valueOf(i(room, "capacity")), "device", arr(room, "devices"),
                "imgUrl", imgs, "meetingDate", date, "normalPrice", String.valueOf(i(room, "pricePerHalfHour")),
                "peakPrice", String.valueOf(i(room, "pricePerHalfHour")), "peakTime", "09:00-18:00", "priceSign", "¥",
                "unavailTime", strings(taken(i(room, "id"), date, res == null ? 0 : i(res, "id"))));
        if (res != null) {
            JsonArray attendees = new JsonArray();
            for (JsonElement e : arr(res, "attendeeIds")) {
                JsonObject m = member(e.getAsInt());
                if (m != null) attendees.add(colleague(m));
            }
            int status = reservationItem(res).getAsJsonObject("useStatus").get("code").getAsInt() + 1; // 1 to come, 2 on, 3 over, 4 cancelled
            o.addProperty("status", status);
            o.addProperty("alertTime", s(res, "alertTime"));
            o.addProperty("meetingTheme", s(res, "theme"));
            o.add("orderTime", arr(res, "orderTime"));
            o.add("attendee", attendees);
            o.addProperty("cost", String.valueOf(slotsOf(res).size() * i(room, "pricePerHalfHour")));
            o.addProperty("realCost", String.valueOf(i(res, "cost")));
            o.addProperty("backMoney", refund(res));
            o.addProperty("deductQuotaDown", quotaLine(d(res, "quota")));
            o.addProperty("deductPointsDown", pointsLine(i(res, "points")));
            o.addProperty("pointsRule", "5 元可用 1 积分抵扣");
            o.addProperty("feeDetail", i(room, "pricePerHalfHour") + "元/半小时 × " + slotsOf(res).size());
            o.addProperty("createrUid", i(res, "memberId"));
            o.addProperty("createrName", memberName(i(res, "memberId")));
            o.addProperty("meetingDate", s(res, "date"));
        }
        return o;
    }

    /** What cancelling a reservation gives back, as the cancel message and a cancelled one's details word it: "60 元、2 积分、1.5 小时免费时长". */
    protected static String refund(JsonObject r) {
        return i(r, "cost") + " 元" + (r.has("points") && i(r, "points") > 0 ? "、" + i(r, "points") + " 积分" : "")
                + (d(r, "quota") > 0 ? "、" + number(d(r, "quota")) + " 小时免费时长" : "");
    }

    /** A colleague as MineColleaguesList items / attendees read it. */
    protected JsonObject colleague(JsonObject m) {
        JsonObject team = state.byId("teams", i(m, "teamId"));
        return obj("id", i(m, "id"), "name", s(m, "name"), "nick", s(m, "nick"), "nickname", s(m, "nick"),
                "avatar", s(m, "avatar"), "job", s(m, "job"), "phone", s(m, "phone"), "slogan", s(m, "slogan"),
                "isLeader", team != null && i(team, "leaderId") == i(m, "id") ? 1 : 0, "firstLetter", firstLetter(s(m, "name")),
                "checkStatus", false, "isTeamSelected", false, "mIsSelected", false, "isPrepareDel", false);
    }

    /**
     * The letter a name is filed under in the colleague lists: a Latin initial as it is, a Chinese
     * one by its pinyin (the GB2312 level-1 characters are in pinyin order), else "#".
     */
    protected static String firstLetter(String name) {
        if (name.isEmpty()) return "#";
        char first = Character.toUpperCase(name.charAt(0));
        if (first >= 'A' && first <= 'Z') return String.valueOf(first);
        byte[] gb = String.valueOf(first).getBytes(java.nio.charset.Charset.forName("GB2312"));
        if (gb.length < 2) return "#";
        int code = ((gb[0] & 0xff) << 8) | (gb[1] & 0xff);
        int[] starts = {0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE, 0xBBF7, 0xBFA6, 0xC0AC, 0xC2E8,
                0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6, 0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1, 0xD7FA};
        String letters = "ABCDEFGHJKLMNOPQRSTWXYZ";
        if (code < starts[0] || code >= starts[letters.length()]) return "#";
        for (int k = letters.length() - 1; k >= 0; k--) {
            if (code >= starts[k]) return String.valueOf(letters.charAt(k));
        }
        return "#";
    }

    /** The half hour a renewal of the reservation takes: the one after its last, when the day has it and it is free (else 0). */
    protected int renewal(JsonObject r) {
        java.util.List<Integer> sl = slotsOf(r);
        int next = sl.get(sl.size() - 1) + 1;
        return next > 48 || taken(i(r, "roomId"), s(r, "date"), i(r, "id")).contains(next) ? 0 : next;
    }

    /** Reservation.ItemsBean for the lists of reservations. */
    protected JsonObject reservationItem(JsonObject r) {
        JsonObject room = state.byId("rooms", i(r, "roomId"));
        java.util.List<Integer> sl = slotsOf(r);
        long day = time(s(r, "date"));
        long begin = day + (sl.isEmpty() ? 0 : (sl.get(0) - 1) * 30L * 60000);
        long end = day + (sl.isEmpty() ? 0 : sl.get(sl.size() - 1) * 30L * 60000);
        long now = System.currentTimeMillis();
        int code = "CANCELED".equals(s(r, "state")) ? 3 : now >= end ? 2 : now >= begin ? 1 : 0;
        String[] desc = {"待使用", "使用中", "已结束", "已取消"};
        java.util.Calendar cal = java.util.Calendar.getInstance();
        cal.setTimeInMillis(day);
        String[] week = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        String today = stubserver.State.now("yyyy-MM-dd");
        String tomorrow = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(now + 86400000L));
        return obj("id", i(r, "id"), "targetId", i(r, "roomId"), "targetName", room == null ? "" : s(room, "name"),
                "communityName", room == null ? "" : cmtName(i(room, "communityId")), "photoUrl", room == null ? "" : s(room, "pic"),
                "beginTime", String.valueOf(begin), "endTime", String.valueOf(end), "memberName", memberName(i(r, "memberId")),
                "memberId", i(r, "memberId"), "amount", i(r, "cost"), "priceSign", "¥", "renew", code == 1 && renewal(r) > 0 ? 1 : 0,
                "dayOfWeek", week[cal.get(java.util.Calendar.DAY_OF_WEEK) - 1],
                "todayTomorrow", today.equals(s(r, "date")) ? "今天" : tomorrow.equals(s(r, "date")) ? "明天" : "",
                "useStatus", obj("code", code, "desc", desc[code]), "meetingTheme", s(r, "theme"));
    }


    /** KrStoryListBean: community stories, paged. */
    protected JsonObject storyPage(Call c) {
        JsonArray all = new JsonArray();
        for (JsonElement e : state.list("stories")) {
            JsonObject st = e.getAsJsonObject();
            all.add(obj("newsId", i(st, "id"), "title", s(st, "title"), "newsDesc", s(st, "descr"),
                    "coverImg", s(st, "coverImg"), "jumpUrl", s(st, "jumpUrl"), "hot", i(st, "hot"),
                    "readCount", i(st, "readCount"), "read", c.member != null && has(arr(st, "readIds"), c.memberId()) ? 1 : 0));
        }
        return page(all, c.num("page", 1), c.num("pageSize", 10));
    }


    /**
     * The member's to-dos as TodoInfoBean (none when logged out), worked out from the member's state:
     * the team's unpaid bills, the member's booked rooms, visitors still to come, events signed up for.
     */
    protected JsonArray todoItems(stubserver.Call c) {
        JsonArray out = new JsonArray();
        if (c.member == null) return out;
        java.util.List<JsonObject> mine = new java.util.ArrayList<>();
        JsonObject team = state.byId("teams", i(c.member, "teamId"));
        for (JsonElement e : state.list("bills")) {
            JsonObject b = e.getAsJsonObject();
            if (team == null || i(b, "teamId") != i(team, "id") || !"UNPAID".equals(s(b, "status"))) continue;
            mine.add(obj("type", "BILL", "id", i(b, "id"), "title", "账单待支付",
                    "content", s(team, "name") + " " + s(b, "title") + "待支付", "date", s(b, "dueDate")));
        }
        for (JsonElement e : state.list("reservations")) {
            JsonObject r = e.getAsJsonObject();
            if (i(r, "memberId") != c.memberId() || !"RESERVED".equals(s(r, "state"))) continue;
            JsonObject room = state.byId("rooms", i(r, "roomId"));
            mine.add(obj("type", "MEETING", "id", i(r, "id"), "title", "会议提醒",
                    "content", (room == null ? "" : s(room, "name") + " ") + s(r, "theme"),
                    "date", s(r, "date") + " " + arr(r, "orderTime").get(0).getAsString()));
        }
        for (JsonElement e : state.list("visitors")) {
            JsonObject v = e.getAsJsonObject();
            if (i(v, "memberId") != c.memberId() || !s(v, "status").startsWith("WAITING")) continue;
            StringBuilder names = new StringBuilder();
            for (JsonElement p : arr(v, "visitors")) names.append(names.length() == 0 ? "" : "、").append(s(p.getAsJsonObject(), "visitorName"));
            mine.add(obj("type", "VISITER", "id", i(v, "id"), "title", "访客待到访", "content", names + " 将来访",
                    "date", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(v.get("start").getAsLong()))));
        }
        for (JsonElement e : state.list("events")) {
            JsonObject ev = e.getAsJsonObject();
            if (!has(arr(ev, "joinIds"), c.memberId())) continue;
            mine.add(obj("type", "ACTIVITY", "id", i(ev, "id"), "title", "活动提醒",
                    "content", s(ev, "title") + " " + s(ev, "date") + " " + s(ev, "begin") + " 开始", "date", s(ev, "date")));
        }
        for (int k = 0; k < mine.size(); k++) {
            JsonObject t = mine.get(k);
            out.add(obj("todoId", i(t, "id"), "todoType", s(t, "type"), "todoTitle", s(t, "title"),
                    "todoContent", s(t, "content"), "todoDate", s(t, "date"), "targetId", i(t, "id"),
                    "todoCount", mine.size(), "isFirst", k == 0, "isLast", k == mine.size() - 1, "lastTopMargin", 0));
        }
        return out;
    }

    /** The label of a reason code the invitation screen sends (seeded invitations hold labels already). */
    protected static String reasonDesc(String reason) {
        switch (reason) {
            case "INTERVIEW": return "面试";
            case "BUSINESS_TALK": return "商务会客";
            case "VISIT_COMMUNITY": return "参观社区";
            case "PRIVATE_VISIT": return "私人访问";
            case "OTHERS": return "其他";
            default: return reason;
        }
    }
}
