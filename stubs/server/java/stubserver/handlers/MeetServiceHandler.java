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
 * The endpoints of member.model.service.MeetService that SquareService does not share: the meet
 * and discover homes, rankings, stories, team search and enterprise services.
 */
public class MeetServiceHandler extends Beans {

    /** The points log's title of a board's reward: given for last week, no earning of this week. */
    private static final String REWARD = "排行榜奖励";

    @Override
    protected void register() {
        // the feed tab asks for these logged out too: then they answer for the first community
        get("square/base-data", this::meetHome);
        get("member/v1/neighbor", this::meetHome);
        get("member/v1/ranking-list", c -> ranking(c, "score", false, c.num("page", 1), c.num("pageSize", 10)));
        get("user/level/ranking-list", c -> ranking(c, "score", false, c.num("page", 1), c.num("pageSize", 10)));
        get("shop/ranking/ranking-list", c -> ranking(c, "CONSUME_RANKING".equals(c.str("rankType")) ? "spent" : "earned",
                "true".equals(c.str("isLastWeek")), 1, c.num("pageSize", 10)));
        postAuth("shop/ranking/gain/ranking-list-reward", c -> {
            String type = c.need("rankType");
            JsonObject rank = ranking(c, "CONSUME_RANKING".equals(type) ? "spent" : "earned", true, 1, 100);
            int order = rank.getAsJsonObject("currUser").get("lastWeekOrderNo").getAsInt();
            if (order < 1 || order > 3) throw Reply.fail("上周未进入前三名，没有奖励");
            String key = "rankReward-" + type + "-" + State.now("yyyy-ww");
            if (c.member.has(key)) throw Reply.fail("奖励已领取");
            c.member.addProperty(key, 1);
            int points = (4 - order) * 50;
            c.member.addProperty("points", i(c.member, "points") + points);
            state.list("pointsLog").add(obj("memberId", c.memberId(), "type", "INCOME", "title", REWARD,
                    "points", points, "date", State.now("yyyy-MM-dd HH:mm")));
            return null;
        });
        get("shop/ranking/rule", c -> json("按本周获得的积分排名，每周一结算，上周前三名可领取 150/100/50 积分。"));
        get("enterprise/v1/kr-team", c -> {
            JsonArray teams = new JsonArray();
            for (JsonElement e : state.list("teams")) if (i(e.getAsJsonObject(), "hide") == 0) teams.add(team(e.getAsJsonObject(), c.memberId()));
            return obj("krTeams", teams);
        });
        get("enterprise/v1/enterprise-news", c -> storyPage(c));
        get("team/list/search", c -> {
            String q = c.str("searchStr", "");
            JsonArray all = new JsonArray();
            for (JsonElement e : state.list("teams")) {
                JsonObject t = e.getAsJsonObject();
                if (i(t, "hide") == 0 && (q.isEmpty() || s(t, "name").contains(q) || s(t, "declaration").contains(q))) {
                    all.add(team(t, c.memberId()));
                }
            }
            return page(all, 1, 50);
        });
        get("enterprise/v1/enterprise-service", c -> {
            int cityId = c.num("cityId", 0);
            JsonArray list = new JsonArray();
            for (JsonElement e : state.list("coupons")) {
                JsonObject cp = e.getAsJsonObject();
                if ("ENTERPRISESERVICE".equals(s(cp, "couponType")) && (cityId == 0 || i(cp, "cityId") == cityId)) {
                    list.add(coupon(cp, c.memberId()));
                }
            }
            return obj("enterpriseCoupon", list);
        });
        postAuth("square/customer-news/read", c -> {
            JsonObject st = state.need("stories", c.needNum("newsId"), "故事");
            if (!has(arr(st, "readIds"), c.memberId())) {
                arr(st, "readIds").add(c.memberId());
                st.addProperty("readCount", i(st, "readCount") + 1);
            }
            return null;
        });
    }

    /** MeetHomeBean: the newest neighbour and team of the member's community, and its teams. */
    private JsonObject meetHome(Call c) {
        int cmt = c.member != null ? i(c.member, "communityId") : i(state.list("communities").get(0).getAsJsonObject(), "id");
        JsonObject newestUser = null;
        JsonArray avatars = new JsonArray();
        for (JsonElement e : state.list("members")) {
            JsonObject m = e.getAsJsonObject();
            if (i(m, "communityId") != cmt || i(m, "id") == c.memberId() || "STEWARD".equals(s(m, "userType"))) continue;
            if (newestUser == null || i(m, "id") > i(newestUser, "id")) newestUser = m;
            avatars.add(s(m, "avatar"));
        }
        JsonObject newestTeam = null;
        JsonArray teams = new JsonArray();
        for (JsonElement e : state.list("teams")) {
            JsonObject t = e.getAsJsonObject();
            if (i(t, "communityId") != cmt || i(t, "hide") == 1) continue;
            teams.add(team(t, c.memberId()));
            if (newestTeam == null || s(t, "createTime").compareTo(s(newestTeam, "createTime")) > 0) newestTeam = t;
        }
        return obj("currCmtName", cmtName(cmt),
                "krNeighborUser", newestUser == null ? null : obj("neighborName", s(newestUser, "nick"), "avatar", s(newestUser, "avatar"),
                        "avatars", avatars, "comeDate", "本月"),
                "krNeighborTeam", newestTeam == null ? null : obj("neighborName", s(newestTeam, "name"), "avatar", s(newestTeam, "logo"),
                        "avatars", teamLogos(cmt),
                        "comeDate", s(newestTeam, "createTime")),
                "krTeams", teams);
    }

    private JsonArray teamLogos(int cmt) {
        JsonArray a = new JsonArray();
        for (JsonElement e : state.list("teams")) {
            JsonObject t = e.getAsJsonObject();
            if (i(t, "communityId") == cmt && i(t, "hide") == 0) a.add(s(t, "logo"));
        }
        return a;
    }

    /** The ranking of members by growth score or points, with the asking member's own place. */
    private JsonObject ranking(Call c, String by, boolean lastWeek, int page, int pageSize) {
        List<JsonObject> people = new ArrayList<>();
        for (JsonElement e : state.list("members")) {
            JsonObject m = e.getAsJsonObject();
            if (!"STEWARD".equals(s(m, "userType"))) people.add(m);
        }
        java.util.Map<Integer, Integer> value = new java.util.HashMap<>();
        for (JsonObject m : people) value.put(i(m, "id"), "score".equals(by) ? i(m, "currScore") : 0);
        // the previous week's board is the one kept when that week closed (data.json "lastWeekRanking")
        JsonObject closed = lastWeek ? state.obj("lastWeekRanking").getAsJsonObject(by) : null;
        if (closed != null) {
            for (JsonObject m : people) value.put(i(m, "id"), i(closed, s(m, "id")));
        } else if (!"score".equals(by)) {
            // this week's board counts this week's entries (the week starts on Monday)
            String monday = java.time.LocalDate.now().with(java.time.DayOfWeek.MONDAY).toString();
            for (JsonElement e : state.list("pointsLog")) {
                JsonObject l = e.getAsJsonObject();
                int p = i(l, "points");
                if (s(l, "date").compareTo(monday) < 0 || REWARD.equals(s(l, "title"))) continue;
                if (value.containsKey(i(l, "memberId")) && ("spent".equals(by) ? p < 0 : p > 0)) {
                    value.put(i(l, "memberId"), value.get(i(l, "memberId")) + Math.abs(p));
                }
            }
        }
        people.sort((x, y) -> value.get(i(y, "id")) - value.get(i(x, "id")));
        JsonArray all = new JsonArray();
        JsonObject me = null;
        for (int k = 0; k < people.size(); k++) {
            JsonObject m = people.get(k);
            JsonObject row = obj("uid", i(m, "id"), "name", s(m, "nick"), "avatar", s(m, "avatar"), "slogan", s(m, "slogan"),
                    "gender", "2".equals(s(m, "gender")) ? 0 : 1, "currLevel", i(m, "currLevel"), "score", value.get(i(m, "id")),
                    "orderNo", k + 1, "neighbor", c.member != null && i(m, "communityId") == i(c.member, "communityId"),
                    "neighborType", s(m, "neighborType"), "rewardDesc", k < 3 ? (3 - k) * 50 + "积分" : "",
                    "followed", c.member != null && follows(c.memberId(), i(m, "id")) ? 1 : 0);
            // a member with nothing counted is on no list: no place, no reward
            boolean ranked = value.get(i(m, "id")) > 0;
            if (ranked) all.add(row);
            if (i(m, "id") == c.memberId()) {
                me = row.deepCopy();
                me.addProperty("lastWeekOrderNo", ranked ? k + 1 : 0);
                me.addProperty("rankDesc", ranked ? "第 " + (k + 1) + " 名" : "");
                // 1: hold the place (top three), 2: climb, else not on the list yet
                me.addProperty("buttonValue", !ranked ? 0 : k < 3 ? 1 : 2);
                // last week's top three see their result once, until the reward is taken
                me.addProperty("showPopup", ranked && k < 3 && !c.member.has("rankReward-" + c.str("rankType", "") + "-" + State.now("yyyy-ww")));
            }
        }
        if (me != null && !lastWeek && !"score".equals(by)) {
            // one's place last week and its result come from the board kept when that week closed
            JsonObject last = ranking(c, by, true, 1, 100).getAsJsonObject("currUser");
            me.addProperty("lastWeekOrderNo", i(last, "lastWeekOrderNo"));
            me.add("showPopup", last.get("showPopup"));
        }
        JsonObject p = page(all, page, pageSize);
        p.add("currUser", me);
        p.addProperty("dataDate", State.now("yyyy-MM-dd"));
        p.addProperty("endTime", System.currentTimeMillis() + 7L * 86400000);
        p.addProperty("lastWeekRange", lastWeek ? "上周" : "本周");
        return p;
    }
}
