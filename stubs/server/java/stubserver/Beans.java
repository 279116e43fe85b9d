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
        } else if ("TEAM".equals(type)) {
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
                    "optionRate", votes == 0 ? "0%" : (n * 100 / votes) + "%",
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
        return obj("couponId", i(c, "id"), "collectId", collected ? i(c, "id") * 1000 + viewer : 0, "publish", 1,
                "couponType", s(c, "couponType"), "coverImg", s(c, "coverImg"), "homeRecommendImg", s(c, "coverImg"),
                "describe", s(c, "describe"), "descr", s(c, "describe"), "couponDetail", s(c, "describe"),
                "shareUrl", "{base}vendors/event/index.html", "jumpUrl", "", "distance", "1.2km",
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
        int tips = 0;
        for (JsonElement e : state.list("tweets")) {
            JsonObject tw = e.getAsJsonObject();
            if ("TEAM".equals(s(tw, "sourceType")) && i(tw, "sourceId") == i(t, "id")) tips += arr(tw, "tipIds").size();
        }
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
                "tipCount", tips, "sharedTitle", s(t, "name"), "sharedDesc", s(t, "declaration"),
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
                "firstLetter", "#");
    }
}
