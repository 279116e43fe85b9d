// Part of the stand-in for the app's own server (api/gateway/mobile/..., see README "The stand-in server").
package stubserver.handlers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import stubserver.Beans;
import stubserver.Call;
import stubserver.Reply;
import stubserver.State;

/**
 * The endpoints of member.model.service.SquareService: the community feed (dynamics, replies,
 * tips), talkpoints, follows, teams and people of the square. MeetService declares many of the same
 * paths; they are served here once. (account/follow is served by CommunityServiceHandler.)
 */
public class SquareServiceHandler extends Beans {

    @Override
    protected void register() {
        // ---- dynamics
        get("member/v1/tweet/list", c -> {
            String filter = c.str("topicFilter", "");
            // FOLLOWED: the dynamics of the members one follows; MY_COMMUNITY: of the members of one's community
            JsonArray list = tweets(t -> !blocked(c, t) && (!"FOLLOWED".equalsIgnoreCase(filter)
                    || c.member != null && follows(c.memberId(), i(t, "authorId")))
                    && (!"MY_COMMUNITY".equalsIgnoreCase(filter) || c.member != null && member(i(t, "authorId")) != null
                    && i(member(i(t, "authorId")), "communityId") == i(c.member, "communityId")));
            if ("hot".equalsIgnoreCase(c.str("sortBy", ""))) list = byTips(list);
            String last = c.str("lastTweetId", "0");
            if (!"0".equals(last)) return topicsAfter(list, last, c.num("pageSize", 10), c.memberId());
            return topicPage(list, c.num("page", 1), c.num("pageSize", 10), c.memberId());
        });
        get("square/topic/list", c -> {
            JsonArray list = tweets(t -> !blocked(c, t));
            if (c.num("topicSort", 0) == 1) list = byTips(list);
            String last = c.str("lastTopicId", "");
            if (!last.isEmpty() && !"0".equals(last)) return topicsAfter(list, last, c.num("pageSize", 10), c.memberId());
            return topicPage(list, c.num("page", 1), c.num("pageSize", 10), c.memberId());
        });
        get("tweet/user/list", c -> {
            int uid = c.num("uid", c.memberId());
            if (member(uid) == null) throw Reply.fail("用户不存在");
            return topicPage(tweets(t -> i(t, "authorId") == uid), c.num("page", 1), c.num("pageSize", 10), c.memberId());
        });
        get("tweet/detail", c -> {
            JsonObject t = tweet(c.need("topicId"));
            JsonArray tippers = new JsonArray();
            for (JsonElement e : arr(t, "tipIds")) {
                JsonObject m = member(e.getAsInt());
                if (m != null) tippers.add(obj("uid", i(m, "id"), "nick", s(m, "nick"), "avatar", s(m, "avatar")));
            }
            return obj("topic", topic(t, c.memberId()), "tipUserList", tippers);
        });
        postAuth("tweet/create", c -> {
            String content = c.str("content", "").trim();
            JsonArray imgs = new JsonArray();
            // the app sends the uploaded pictures as a JSON array of {"imgUrl": ...}
            if (c.str("imgUrls", "").trim().startsWith("[")) {
                for (JsonElement e : new com.google.gson.JsonParser().parse(c.str("imgUrls")).getAsJsonArray()) imgs.add(s(e.getAsJsonObject(), "imgUrl"));
            } else for (String u : c.str("imgUrls", "").split(",")) if (!u.trim().isEmpty()) imgs.add(u.trim());
            if (content.isEmpty() && imgs.size() == 0) throw Reply.fail("请输入内容");
            if (content.length() > 2000) throw Reply.fail("内容不能超过 2000 字");
            String type = "NONE".equalsIgnoreCase(c.str("sourceType", "")) ? "" : c.str("sourceType", "");
            int source = c.num("sourceId", 0);
            int talkpoint = 0;
            if ("TALKPOINT".equalsIgnoreCase(type)) {
                state.need("talkpoints", source, "话题");
                talkpoint = source;
                type = "";
                source = 0;
            } else if (!type.isEmpty() && source != 0 && sourceOf(type, source).get("sourceTitle").getAsString().isEmpty()) {
                throw Reply.fail("来源不存在");
            }
            JsonObject t = obj("id", state.nextId("tweets"), "authorId", c.memberId(), "content", content, "imgs", imgs,
                    "date", State.now("yyyy-MM-dd HH:mm"), "tipIds", new JsonArray(), "talkpointId", talkpoint,
                    "sourceType", type, "sourceId", source, "deleted", 0, "reports", new JsonArray());
            state.list("tweets").add(t);
            try {
                doTask(c.member, "POST_TWEET");
            } catch (Reply.Failure ignored) {
                // the data has no such task
            }
            return topic(t, c.memberId());
        });
        postAuth("topic/delete", c -> {
            JsonObject t = tweet(c.need("topicId"));
            if (i(t, "authorId") != c.memberId()) throw Reply.fail("只能删除自己的动态");
            t.addProperty("deleted", 1);
            return null;
        });
        postAuth("topic/tip", c -> {
            JsonObject t = tweet(c.need("topicId"));
            if (has(arr(t, "tipIds"), c.memberId())) throw Reply.fail("已经点过赞了");
            arr(t, "tipIds").add(c.memberId());
            if (!t.has("tipDates")) t.add("tipDates", new JsonObject());
            t.getAsJsonObject("tipDates").addProperty(String.valueOf(c.memberId()), State.now("yyyy-MM-dd HH:mm:ss.SSS"));
            return null;
        });
        postAuth("topic/cancle-tip", c -> {
            JsonObject t = tweet(c.need("topicId"));
            if (!has(arr(t, "tipIds"), c.memberId())) throw Reply.fail("还没有点赞");
            remove(arr(t, "tipIds"), c.memberId());
            return null;
        });
        postAuth("topic/block", c -> {
            int author = c.needNum("authorId");
            if (member(author) == null) throw Reply.fail("用户不存在");
            if (!has(arr(c.member, "blocked"), author)) arr(c.member, "blocked").add(author);
            return null;
        });
        postAuth("tweet/common/report", c -> {
            int target = c.needNum("targetId");
            String type = c.str("targetType", "TWEET");
            if ("TWEET".equalsIgnoreCase(type)) tweet(String.valueOf(target));
            state.list("reports").add(obj("targetId", target, "targetType", type, "warnType", c.num("warnType", 0),
                    "memberId", c.memberId(), "date", State.now("yyyy-MM-dd HH:mm")));
            return null;
        });

        // ---- replies
        get("topic/reply/list", c -> {
            JsonObject t = tweet(c.need("topicId"));
            int last = (int) Double.parseDouble(c.str("lastReplyId", "0"));
            int size = c.num("pageSize", 20);
            JsonArray items = new JsonArray();
            for (JsonElement e : state.list("replies")) {
                JsonObject r = e.getAsJsonObject();
                if (i(r, "tweetId") == i(t, "id") && i(r, "id") > last && items.size() < size) items.add(reply(r, c.memberId()));
            }
            return obj("items", items);
        });
        postAuth("topic/reply/create-reply", c -> {
            JsonObject t = tweet(c.need("topicId"));
            String content = c.need("content");
            boolean toReply = "REPLY".equals(c.str("replyType", ""));   // TOPIC answers the dynamic itself
            int at = toReply ? c.num("atUid", 0) : 0;
            if (at != 0 && member(at) == null) throw Reply.fail("用户不存在");
            JsonObject r = obj("id", state.nextId("replies"), "tweetId", i(t, "id"), "authorId", c.memberId(),
                    "content", content, "date", State.now("yyyy-MM-dd HH:mm"), "atUid", at, "tipIds", new JsonArray(),
                    "targetId", toReply ? c.num("targetId", 0) : 0);
            state.list("replies").add(r);
            return reply(r, c.memberId());
        });
        postAuth("topic/reply/delete", c -> {
            JsonObject r = replyRecord(c.need("replyId"));
            if (i(r, "authorId") != c.memberId()) throw Reply.fail("只能删除自己的评论");
            state.list("replies").remove(r);
            return null;
        });
        postAuth("topic/reply/tip", c -> {
            JsonObject r = replyRecord(c.need("replyId"));
            if (has(arr(r, "tipIds"), c.memberId())) throw Reply.fail("已经点过赞了");
            arr(r, "tipIds").add(c.memberId());
            return null;
        });
        postAuth("topic/reply/cancle-tip", c -> {
            JsonObject r = replyRecord(c.need("replyId"));
            remove(arr(r, "tipIds"), c.memberId());
            return null;
        });
        postAuth("reply/complain", c -> {
            replyRecord(c.need("replyId"));
            state.list("reports").add(obj("targetId", c.num("replyId", 0), "targetType", "REPLY",
                    "warnType", c.num("warnType", 0), "memberId", c.memberId()));
            return null;
        });
        postAuth("reply/answer/complain", c -> {
            state.list("reports").add(obj("targetId", c.needNum("answerId"), "targetType", "ANSWER",
                    "warnType", c.num("warnType", 0), "memberId", c.memberId()));
            return null;
        });

        // ---- talkpoints
        get("member/v1/talk/points", this::talkpointSquare);
        get("talkpoint/square/list", this::talkpointSquare);
        get("talkpoint/random-list", this::talkpointSquare);
        get("talkpoint/list", c -> {
            String q = c.str("searchTitle", "");
            JsonArray all = new JsonArray();
            for (JsonElement e : state.list("talkpoints")) {
                JsonObject tp = e.getAsJsonObject();
                if (q.isEmpty() || s(tp, "title").contains(q) || s(tp, "descr").contains(q)) all.add(talkpoint(tp, c.memberId()));
            }
            return page(all, c.num("page", 1), c.num("pageSize", 10));
        });
        getAuth("talkpoint/user/follow-list", c -> {
            JsonArray all = new JsonArray();
            for (JsonElement e : state.list("talkpoints")) {
                JsonObject tp = e.getAsJsonObject();
                if (has(arr(tp, "followerIds"), c.memberId())) all.add(talkpoint(tp, c.memberId()));
            }
            return page(all, c.num("page", 1), c.num("pageSize", 10));
        });
        postAuth("talkpoint/user/follow", c -> {
            JsonObject tp = state.need("talkpoints", c.needNum("talkpointId"), "话题");
            if (c.num("followed", 1) == 1) {
                if (!has(arr(tp, "followerIds"), c.memberId())) arr(tp, "followerIds").add(c.memberId());
            } else {
                remove(arr(tp, "followerIds"), c.memberId());
            }
            return null;
        });
        postAuth("talkpoint/create", c -> {
            String title = c.need("title");
            for (JsonElement e : state.list("talkpoints")) {
                // The app offers to open an existing title's talkpoint on code 2, with its id.
                if (title.equals(s(e.getAsJsonObject(), "title")))
                    throw new Reply.Failure(2, "话题已存在", obj("talkpointId", i(e.getAsJsonObject(), "id")));
            }
            JsonObject tp = obj("id", state.nextId("talkpoints"), "title", title, "descr", c.str("descr", ""),
                    "coverImg", c.str("imgUrl", ""), "createrUid", c.memberId(), "followerIds", new JsonArray(), "stick", 0, "poll", null);
            arr(tp, "followerIds").add(c.memberId());
            List<String> options = new ArrayList<>(c.all("optionNames"));
            options.addAll(c.all("optionNames[]"));
            if (!c.str("pollTitle", "").isEmpty()) {
                if (options.size() < 2) throw Reply.fail("投票至少需要两个选项");
                JsonArray opts = new JsonArray();
                int k = 1;
                for (String o : options) opts.add(obj("id", k++, "content", o, "voterIds", new JsonArray()));
                int pollId = 0;
                for (JsonElement e : state.list("talkpoints")) {
                    JsonObject other = e.getAsJsonObject();
                    if (other.has("poll") && !other.get("poll").isJsonNull()) pollId = Math.max(pollId, i(other.getAsJsonObject("poll"), "id"));
                }
                tp.add("poll", obj("id", pollId + 1, "title", c.str("pollTitle"), "options", opts, "voterIds", new JsonArray(),
                        "maxOption", Math.max(1, c.num("maxOption", 1)), "expireTime", c.str("expireTime", "")));
            }
            state.list("talkpoints").add(tp);
            return obj("talkpointId", i(tp, "id"));
        });

        // ---- people and follows
        get("member/mbr-profile", c -> {
            JsonObject m = member(c.needNum("mbrId"));
            if (m == null) throw Reply.fail("用户不存在");
            JsonArray tps = new JsonArray();
            for (JsonElement e : state.list("talkpoints")) {
                JsonObject tp = e.getAsJsonObject();
                if (has(arr(tp, "followerIds"), i(m, "id"))) tps.add(obj("talkpointId", i(tp, "id"), "talkpointTitle", s(tp, "title")));
            }
            JsonObject team = state.byId("teams", i(m, "teamId"));
            return obj("memberId", i(m, "id"), "name", s(m, "nick"), "avatar", s(m, "avatar"), "slogan", s(m, "slogan"),
                    "gender", "2".equals(s(m, "gender")) ? 2 : 1, "currLevel", i(m, "currLevel"),
                    "cmtName", cmtName(i(m, "communityId")), "followCount", followerCount(i(m, "id")),
                    "followed", c.member != null && follows(c.memberId(), i(m, "id")) ? 1 : 0,
                    "team", team == null ? null : obj("teamId", i(team, "id"), "teamName", s(team, "name"), "teamLogo", s(team, "logo")),
                    "talkpoints", tps, "neighborType", s(m, "neighborType"));
        });
        getAuth("account/follow-list", c -> followPage(c, true));
        getAuth("account/follower-list", c -> followPage(c, false));
        get("user/cometList", c -> {
            int cmt = c.num("cmtId", 0);
            JsonArray all = new JsonArray();
            List<JsonObject> people = members(m -> cmt == 0 || i(m, "communityId") == cmt);
            // userType 1: the newest residents first; 2: the most followed first
            if (c.num("userType", 1) == 2) people.sort((x, y) -> followerCount(i(y, "id")) - followerCount(i(x, "id")));
            else people.sort((x, y) -> i(y, "id") - i(x, "id"));
            for (JsonObject m : people) all.add(person(m, c.memberId()));
            return page(all, c.num("page", 1), c.num("pageSize", 10));
        });
        get("user/square/cometList", c -> {
            JsonArray all = new JsonArray();
            for (JsonObject m : members(m -> true)) all.add(person(m, c.memberId()));
            return page(all, 1, c.num("count", 10));
        });
        postAuth("user/say-hi", c -> {
            int to = c.needNum("welcomeId");
            if (member(to) == null) throw Reply.fail("用户不存在");
            state.list("greetings").add(obj("from", c.memberId(), "to", to, "date", State.now("yyyy-MM-dd HH:mm")));
            return null;
        });

        // ---- teams
        get("team/comet-team-list", c -> teamPage(c, c.num("cmtId", 0), c.num("page", 1), c.num("pageSize", 10), c.num("teamType", 1)));
        get("team/square/comet-team-list", c -> teamPage(c, 0, 1, 10, 1));
        get("team/detail", c -> team(state.need("teams", c.needNum("teamId"), "团队"), c.memberId()));
        get("user/team-member-list", c -> {
            JsonObject t = state.need("teams", c.needNum("teamId"), "团队");
            JsonArray all = new JsonArray();
            for (JsonElement e : arr(t, "memberIds")) {
                JsonObject p = person(member(e.getAsInt()), c.memberId());
                p.addProperty("showInfo", true);
                all.add(p);
            }
            return page(all, c.num("page", 1), 20);
        });
        postAuth("team/call", c -> {
            JsonObject t = state.need("teams", c.needNum("teamId"), "团队");
            if (c.num("callType", 1) == 1) {
                if (!has(arr(t, "calls"), c.memberId())) arr(t, "calls").add(c.memberId());
            } else {
                remove(arr(t, "calls"), c.memberId());
            }
            return null;
        });
        postAuth("team/lighting", c -> {
            JsonObject t = state.need("teams", c.needNum("teamId"), "团队");
            if (has(arr(t, "lightedIds"), c.memberId())) throw Reply.fail("今天已经点亮过了");
            arr(t, "lightedIds").add(c.memberId());
            t.addProperty("lighting", i(t, "lighting") + 1);
            return null;
        });
        get("coupon/collector-list", c -> {
            JsonObject cp = state.need("coupons", c.needNum("couponId"), "福利");
            JsonArray all = new JsonArray();
            for (JsonElement e : arr(cp, "collectorIds")) all.add(person(member(e.getAsInt()), c.memberId()));
            return page(all, c.num("page", 1), 20);
        });
        get("square/banner-team-talkpoint", c -> {
            JsonArray banners = new JsonArray();
            for (JsonElement e : state.list("banners")) {
                JsonObject b = e.getAsJsonObject();
                banners.add(obj("imgUrl", s(b, "img"), "targetType", "H5", "targetUrl", s(b, "targetUrl")));
            }
            JsonArray tps = new JsonArray();
            for (JsonElement e : state.list("talkpoints")) tps.add(talkpoint(e.getAsJsonObject(), c.memberId()));
            JsonArray teams = new JsonArray();
            for (JsonElement e : state.list("teams")) if (i(e.getAsJsonObject(), "hide") == 0) teams.add(team(e.getAsJsonObject(), c.memberId()));
            return obj("banners", banners, "talkpoints", tps, "teams", teams);
        });
    }

    private boolean blocked(Call c, JsonObject t) {
        return c.member != null && has(arr(c.member, "blocked"), i(t, "authorId"));
    }

    private static JsonArray byTips(JsonArray list) {
        List<JsonElement> l = new ArrayList<>();
        list.forEach(l::add);
        l.sort((x, y) -> arr(y.getAsJsonObject(), "tipIds").size() - arr(x.getAsJsonObject(), "tipIds").size());
        JsonArray out = new JsonArray();
        for (JsonElement e : l) out.add(e);
        return out;
    }

    private JsonObject tweet(String id) {
        int n;
        try {
            n = (int) Double.parseDouble(id);
        } catch (NumberFormatException e) {
            throw Reply.fail("动态不存在");
        }
        JsonObject t = state.byId("tweets", n);
        if (t == null || i(t, "deleted") == 1) throw Reply.fail("动态不存在或已删除");
        return t;
    }

    private JsonObject replyRecord(String id) {
        JsonObject r;
        try {
            r = state.byId("replies", (int) Double.parseDouble(id));
        } catch (NumberFormatException e) {
            r = null;
        }
        if (r == null) throw Reply.fail("评论不存在");
        return r;
    }

    /** TalkpointListBean: mine (followed or created) and the others, plus all of them. */
    private JsonObject talkpointSquare(Call c) {
        JsonArray mine = new JsonArray();
        JsonArray others = new JsonArray();
        JsonArray all = new JsonArray();
        // newest first ("TIME"), or the most followed first ("HOT")
        List<JsonObject> order = new ArrayList<>();
        for (JsonElement e : state.list("talkpoints")) order.add("TIME".equalsIgnoreCase(c.str("sortBy", "")) ? 0 : order.size(), e.getAsJsonObject());
        if ("HOT".equalsIgnoreCase(c.str("sortBy", ""))) order.sort((a, b) -> arr(b, "followerIds").size() - arr(a, "followerIds").size());
        for (JsonObject tp : order) {
            JsonObject bean = talkpoint(tp, c.memberId());
            all.add(bean);
            if (c.member != null && (has(arr(tp, "followerIds"), c.memberId()) || i(tp, "createrUid") == c.memberId())) mine.add(bean);
            else others.add(bean);
        }
        JsonObject p = page(all, c.num("page", 1), c.num("pageSize", 10));
        p.add("talkpoints", p.remove("items"));
        p.add("mine", mine);
        p.addProperty("mineTotalCount", mine.size());
        p.add("others", others);
        p.addProperty("othersTotalCount", others.size());
        return p;
    }

    private List<JsonObject> members(java.util.function.Predicate<JsonObject> which) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : state.list("members")) {
            JsonObject m = e.getAsJsonObject();
            if (!"STEWARD".equals(s(m, "userType")) && i(m, "hide") == 0 && which.test(m)) out.add(m);
        }
        return out;
    }

    /** FollowBean: whom the member follows, or who follows the member, after lastAuthorId. */
    private JsonObject followPage(Call c, boolean following) {
        int who = c.num("mbrId", 0) == 0 ? c.memberId() : c.num("mbrId", 0);
        JsonObject m = member(who);
        if (m == null) throw Reply.fail("用户不存在");
        List<JsonObject> people = new ArrayList<>();
        if (following) {
            for (JsonElement e : arr(m, "following")) if (member(e.getAsInt()) != null) people.add(member(e.getAsInt()));
        } else {
            for (JsonElement e : state.list("members")) if (has(arr(e.getAsJsonObject(), "following"), who)) people.add(e.getAsJsonObject());
        }
        int last = (int) Double.parseDouble(c.str("lastAuthorId", "0"));
        JsonArray items = new JsonArray();
        boolean on = last == 0;
        for (JsonObject p : people) {
            if (on && items.size() < c.num("pageSize", 20)) {
                JsonObject bean = person(p, c.memberId());
                bean.addProperty("ctimeStr", followDate(following ? who : i(p, "id"), following ? i(p, "id") : who));
                items.add(bean);
            }
            if (i(p, "id") == last) on = true;
        }
        return obj("items", items, "page", 1, "pageSize", c.num("pageSize", 20), "totalCount", people.size());
    }

    private String followDate(int from, int to) {
        for (JsonElement e : state.list("followLog")) {
            JsonObject f = e.getAsJsonObject();
            if (i(f, "from") == from && i(f, "to") == to) return s(f, "date");
        }
        return "";
    }

    /** Teams of the community (all for 0): teamType 1 the newest first, 2 the most cheered first. */
    private JsonObject teamPage(Call c, int cmt, int page, int pageSize, int teamType) {
        java.util.List<JsonObject> shown = new java.util.ArrayList<>();
        for (JsonElement e : state.list("teams")) {
            JsonObject t = e.getAsJsonObject();
            if (i(t, "hide") == 0 && (cmt == 0 || i(t, "communityId") == cmt)) shown.add(t);
        }
        if (teamType == 2) {
            shown.sort((a, b) -> arr(b, "calls").size() != arr(a, "calls").size()
                    ? arr(b, "calls").size() - arr(a, "calls").size() : i(b, "lighting") - i(a, "lighting"));
        } else {
            shown.sort((a, b) -> s(b, "createTime").compareTo(s(a, "createTime")));
        }
        JsonArray all = new JsonArray();
        for (JsonObject t : shown) all.add(team(t, c.memberId()));
        return page(all, page, pageSize);
    }
}
