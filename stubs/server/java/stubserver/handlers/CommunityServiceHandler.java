// Part of the stand-in for the app's own server (api/gateway/mobile/..., see README "The stand-in server").
package stubserver.handlers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import stubserver.Beans;
import stubserver.Call;
import stubserver.Reply;
import stubserver.State;

/**
 * The endpoints of main.model.service.CommunityService: community home, to-dos, notices,
 * feedback, guest registration, events, talkpoint polls. (boardroom/list-param-data and
 * cmt/location/type/login are shared with MainService / ReserveMainService and served there.)
 */
public class CommunityServiceHandler extends Beans {

    @Override
    protected void register() {
        getAuth("community/home", c -> {
            int cmt = c.num("cmtId", i(c.member, "communityId"));
            JsonArray todos = todoItems(c);
            JsonArray talkpoints = new JsonArray();
            for (JsonElement e : state.list("talkpoints")) talkpoints.add(talkpoint(e.getAsJsonObject(), c.memberId()));
            JsonObject signTask = null;
            for (JsonElement e : state.list("levelTasks")) {
                if ("SIGN_IN".equals(s(e.getAsJsonObject(), "taskCode"))) signTask = e.getAsJsonObject();
            }
            JsonArray notices = new JsonArray();
            for (JsonElement e : state.list("notices")) {
                JsonObject n = e.getAsJsonObject();
                if (i(n, "communityId") == cmt) notices.add(notice(n, c.memberId()));
            }
            return obj("todoCount", todos.size(), "todoInfo", todos, "iconInfo", state.list("icons"),
                    "talkpoints", talkpoints, "signed", signTask != null && has(arr(signTask, "doneIds"), c.memberId()) ? 1 : 0,
                    "signScore", signTask == null ? 0 : i(signTask, "score"), "notices", notices);
        });
        getAuth("community/todo/page", c -> {
            JsonObject p = page(todoItems(c), c.num("page", 1), 10);
            return p;
        });
        getAuth("notice/page", c -> {
            int cmt = c.num("cmtId", i(c.member, "communityId"));
            JsonArray all = new JsonArray();
            for (JsonElement e : state.list("notices")) {
                JsonObject n = e.getAsJsonObject();
                if (i(n, "communityId") == cmt) all.add(notice(n, c.memberId()));
            }
            return page(all, c.num("page", 1), 10);
        });
        getAuth("notice/detail", c -> {
            JsonObject n = state.need("notices", c.needNum("noticeId"), "公告");
            JsonObject out = notice(n, c.memberId());
            out.addProperty("richText", s(n, "richText"));
            out.add("replies", new JsonArray());
            return out;
        });
        postAuth("notice/set-read", c -> {
            JsonObject n = state.need("notices", c.needNum("noticeId"), "公告");
            if (!has(arr(n, "readIds"), c.memberId())) arr(n, "readIds").add(c.memberId());
            return null;
        });
        postAuth("steward/cmt-question", c -> {
            addFeedback(c);
            return null;
        });
        postAuth("account/suggestion", c -> {
            String content = c.need("content");
            state.list("suggestions").add(obj("memberId", c.memberId(), "content", content,
                    "imgUrls", c.str("imgUrls", ""), "date", State.now("yyyy-MM-dd HH:mm")));
            return null;
        });
        get("cmt/visit/reasons", c -> {
            JsonArray reasons = new JsonArray();
            for (JsonElement e : state.list("visitReasons")) {
                JsonObject r = e.getAsJsonObject();
                reasons.add(obj("reasonCode", s(r, "code"), "reasonName", s(r, "name")));
            }
            return obj("reasons", reasons);
        });
        post("cmt/visit/save-visit-info", c -> {
            state.need("communities", c.needNum("communityId"), "社区");
            String tel = c.need("tel");
            if (!tel.matches("\\d{5,15}")) throw Reply.fail("请输入正确的手机号");
            boolean known = false;
            for (JsonElement e : state.list("visitReasons")) known |= c.need("reasonCode").equals(s(e.getAsJsonObject(), "code"));
            if (!known) throw Reply.fail("请选择来访事由");
            state.list("guestVisits").add(obj("communityId", c.num("communityId", 0), "name", c.need("name"), "tel", tel,
                    "reasonCode", c.str("reasonCode"), "time", c.str("time", State.now("yyyy-MM-dd HH:mm"))));
            return null;
        });

        // ---- events
        get("community/v1/home/activity/page", c -> eventPage(c, c.num("cmtId", 0), c.num("cityId", 0), c.num("page", 1), c.num("pageSize", 10)));
        get("activity/page", c -> eventPage(c, c.num("cmtId", 0), c.num("cityId", 0), c.num("page", 1), c.num("pageSize", 10)));
        get("activity/detail-info", c -> event(state.need("events", c.needNum("activityId"), "活动"), c.memberId()));
        get("activity/join-mbrs", c -> {
            JsonObject ev = state.need("events", c.needNum("activityId"), "活动");
            JsonArray all = new JsonArray();
            for (JsonElement e : arr(ev, "joinIds")) {
                JsonObject m = member(e.getAsInt());
                JsonObject p = person(m, c.memberId());
                p.addProperty("imgUrl", s(m, "avatar"));
                all.add(p);
            }
            return page(all, c.num("page", 1), 20);
        });
        postAuth("activity/join", c -> {
            JsonObject ev = state.need("events", c.needNum("activityId"), "活动");
            if (has(arr(ev, "joinIds"), c.memberId())) throw Reply.fail("您已报名该活动");
            if (arr(ev, "joinIds").size() >= i(ev, "maxPerson")) throw Reply.fail("报名人数已满");
            arr(ev, "joinIds").add(c.memberId());
            try {
                doTask(c.member, "JOIN_ACTIVITY");
            } catch (Reply.Failure ignored) {
                // no such task in the data
            }
            return null;
        });
        postAuth("activity/cancel", c -> {
            JsonObject ev = state.need("events", c.needNum("activityId"), "活动");
            if (!has(arr(ev, "joinIds"), c.memberId())) throw Reply.fail("您未报名该活动");
            remove(arr(ev, "joinIds"), c.memberId());
            return null;
        });
        get("tweet/source/list", c -> {
            String type = c.need("sourceType");
            int id = c.needNum("sourceId");
            // a talkpoint's dynamics carry it as their talkpoint, the others as their source
            JsonArray list = "TALKPOINT".equals(type) ? tweets(t -> i(t, "talkpointId") == id)
                    : tweets(t -> type.equals(s(t, "sourceType")) && i(t, "sourceId") == id);
            if ("hot".equalsIgnoreCase(c.str("sortBy", ""))) {
                java.util.List<JsonElement> l = new java.util.ArrayList<>();
                list.forEach(l::add);
                l.sort((x, y) -> arr(y.getAsJsonObject(), "tipIds").size() - arr(x.getAsJsonObject(), "tipIds").size());
                list = new JsonArray();
                for (JsonElement e : l) list.add(e);
            }
            String last = c.str("lastTweetId", "");
            if (!last.isEmpty() && !"0".equals(last)) return topicsAfter(list, last, 10, c.memberId());
            return topicPage(list, c.num("page", 1), 10, c.memberId());
        });
        postAuth("account/follow", c -> follow(c));

        // ---- talkpoints
        get("talkpoint/detail", c -> talkpoint(state.need("talkpoints", c.needNum("talkpointId"), "话题"), c.memberId()));
        postAuth("talkpoint/poll", c -> {
            int pollId = c.needNum("pollId");
            JsonObject tp = null;
            for (JsonElement e : state.list("talkpoints")) {
                JsonObject t = e.getAsJsonObject();
                if (t.has("poll") && !t.get("poll").isJsonNull() && i(t.getAsJsonObject("poll"), "id") == pollId) tp = t;
            }
            if (tp == null) throw Reply.fail("投票不存在");
            JsonObject poll = tp.getAsJsonObject("poll");
            if (has(arr(poll, "voterIds"), c.memberId())) throw Reply.fail("您已投过票");
            java.util.List<String> ids = c.all("optionIds");
            if (ids.isEmpty()) ids = c.all("optionIds[]");
            if (ids.isEmpty()) throw Reply.fail("请选择选项");
            if (ids.size() > Math.max(1, i(poll, "maxOption"))) throw Reply.fail("最多选择" + Math.max(1, i(poll, "maxOption")) + "项");
            for (String id : ids) {
                JsonObject opt = null;
                for (JsonElement e : arr(poll, "options")) if (String.valueOf(i(e.getAsJsonObject(), "id")).equals(id.trim())) opt = e.getAsJsonObject();
                if (opt == null) throw Reply.fail("选项不存在");
                arr(opt, "voterIds").add(c.memberId());
            }
            arr(poll, "voterIds").add(c.memberId());
            return obj("pollInfo", pollInfo(tp, c.memberId()));
        });
        get("talkpoint/user/follower-list", c -> {
            JsonObject tp = state.need("talkpoints", c.needNum("talkpointId"), "话题");
            JsonArray all = new JsonArray();
            for (JsonElement e : arr(tp, "followerIds")) all.add(followUser(member(e.getAsInt()), c.memberId(), i(tp, "createrUid")));
            return page(all, c.num("page", 1), 20);
        });
    }

    private JsonObject notice(JsonObject n, int viewer) {
        JsonArray readers = new JsonArray();
        for (JsonElement e : arr(n, "readIds")) {
            JsonObject m = member(e.getAsInt());
            if (m != null) readers.add(obj("mbrId", i(m, "id"), "name", s(m, "nick"), "imgUrl", s(m, "avatar")));
        }
        return obj("noticeId", i(n, "id"), "noticeTitle", s(n, "title"), "noticeText", s(n, "title"), "typeName", s(n, "typeName"),
                "pDate", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(n.get("cDate").getAsLong())),
                "expired", 0, "readNum", readers.size(), "readPersons", readers,
                "createrName", s(n, "createrName"), "cDate", n.get("cDate").getAsLong(), "replyNum", 0,
                "noticeStatus", has(arr(n, "readIds"), viewer) ? 1 : 0, "read", has(arr(n, "readIds"), viewer) ? 1 : 0);
    }

    private JsonObject eventPage(Call c, int cmt, int city, int page, int pageSize) {
        JsonArray all = new JsonArray();
        for (JsonElement e : state.list("events")) {
            JsonObject ev = e.getAsJsonObject();
            JsonObject community = state.byId("communities", i(ev, "communityId"));
            if (cmt != 0 && i(ev, "communityId") != cmt) continue;
            if (cmt == 0 && city != 0 && i(community, "cityId") != city) continue;
            all.add(event(ev, c.memberId()));
        }
        return page(all, page, pageSize);
    }

    /** Feedback to the steward (also used by FeedbackApi's list). */
    private void addFeedback(Call c) {
        String content = c.str("content", "").trim();
        // the photos come as a JSON array of {"imgUrl": ...}
        JsonArray imgs = new JsonArray();
        String sent = c.str("imgUrls", "").trim();
        if (!sent.isEmpty()) {
            try {
                for (JsonElement e : new com.google.gson.JsonParser().parse(sent).getAsJsonArray()) imgs.add(s(e.getAsJsonObject(), "imgUrl"));
            } catch (RuntimeException e) {
                throw Reply.fail("图片格式错误");
            }
        }
        if (content.isEmpty() && imgs.size() == 0) throw Reply.fail("请填写问题描述或上传图片");
        // a new ticket is submitted (1); the steward moves it to processed (2) and resolved (3)
        state.list("feedbacks").add(obj("id", state.nextId("feedbacks"), "memberId", c.memberId(), "content", content,
                "imgs", imgs, "date", State.now("yyyy-MM-dd HH:mm"), "status", 1, "progress", new JsonArray()));
    }

    /** FollowResultBean: follows or unfollows a member; the counts follow from the state. */
    protected JsonObject follow(Call c) {
        int target = c.needNum("authorId");
        if (member(target) == null) throw Reply.fail("用户不存在");
        if (target == c.memberId()) throw Reply.fail("不能关注自己");
        int followed = c.num("followed", 1);
        JsonArray following = arr(c.member, "following");
        if (followed == 1) {
            if (!has(following, target)) {
                following.add(target);
                JsonArray log = state.list("followLog");   // a follower is logged once, by the latest follow
                for (int k = log.size() - 1; k >= 0; k--) {
                    JsonObject f = log.get(k).getAsJsonObject();
                    if (i(f, "from") == c.memberId() && i(f, "to") == target) log.remove(k);
                }
                log.add(obj("from", c.memberId(), "to", target, "date", State.now("yyyy-MM-dd HH:mm")));
            }
        } else {
            remove(following, target);
        }
        int now = has(following, target) ? 1 : 0;
        return obj("followed", now, "followCount", followerCount(target));
    }
}
