// Part of the stand-in for the app's own server (api/gateway/mobile/..., see README "The stand-in server").
package stubserver.handlers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import stubserver.Beans;
import stubserver.Call;
import stubserver.Reply;
import stubserver.State;

/** The endpoints of main.model.service.MainService: start, account, home, visitors, cards. */
public class MainServiceHandler extends Beans {

    @Override
    protected void register() {
        // ---- start and account
        get("common/config", c -> state.obj("config"));
        get("common/check-update", c -> {
            JsonObject u = state.obj("update").deepCopy();
            // The update library sends the app's version as "version"; the app's own calls carry
            // it in the User-Agent ("package/version (...)").
            String version = c.str("version");
            if (version == null && c.userAgent != null && c.userAgent.contains("/")) {
                version = c.userAgent.substring(c.userAgent.indexOf('/') + 1).split(" ")[0];
            }
            boolean newer = version != null && compareVersions(s(u, "newVersion"), version) > 0;
            u.addProperty("hasUpdate", newer ? 1 : 0);
            JsonObject library = new JsonObject();
            library.addProperty("update", newer ? "Yes" : "No");
            library.addProperty("new_version", s(u, "newVersion"));
            library.addProperty("apk_file_url", s(u, "downUrl"));
            library.addProperty("update_log", s(u, "message"));
            library.addProperty("target_size", s(u, "appSize"));
            library.addProperty("constraint", i(u, "forced") == 1);
            Reply.alsoTopLevel(library);
            return u;
        });
        get("common/community/location", this::location);
        get("common/get-verify-code", c -> {
            String phone = phone(c.str("phone"));
            state.sendCode(c.str("areaCode", "86"), phone);
            return null;
        });
        post("common/login", c -> {
            String phone = phone(c.str("phone"));
            String area = c.str("areaCode", "86");
            if (!state.takeCode(area, phone, c.str("code"))) throw Reply.fail("验证码错误或已过期");
            JsonObject m = state.memberByPhone(phone);
            if (m == null) m = newMember(phone, area);
            return login(m);
        });
        get("common/wechat/bind/check", c -> {
            // In this stub the unionid is built straight from wxCode, so the same code always
            // finds the same member. WeChat's own sign-in works differently: its code is a
            // one-time value that a server trades with WeChat for the account's unionid.
            String unionid = "wx-" + c.need("wxCode");
            JsonObject bound = null;
            for (JsonElement e : state.list("members")) {
                if (unionid.equals(s(e.getAsJsonObject(), "unionid"))) bound = e.getAsJsonObject();
            }
            JsonObject out = obj("unionid", unionid, "user", bound == null ? null : userBean(bound));
            if (bound != null) out.add("tag", tags(bound));
            if (bound != null) out.addProperty("accessToken", state.openSession(i(bound, "id")));
            return out;
        });
        post("common/wechat/bind", c -> {
            String phone = phone(c.str("phone"));
            String area = c.str("areaCode", "86");
            String unionid = c.need("unionid");
            if (!state.takeCode(area, phone, c.str("smsCode"))) throw Reply.fail("验证码错误或已过期");
            JsonObject m = state.memberByPhone(phone);
            if (m == null) m = newMember(phone, area);
            m.addProperty("unionid", unionid);
            m.addProperty("wechatNick", s(m, "nick"));
            return login(m);
        });
        postAuth("common/op/scan/login", c -> {
            // the console's login waiting for a member, by the uuid its QR code shows
            JsonObject login = known("consoleLogins", "uuid", c.need("ssoToken"), "二维码已失效，请刷新后重试");
            if (i(login, "memberId") != 0) throw Reply.fail("二维码已失效，请刷新后重试");
            login.addProperty("memberId", c.memberId());
            state.list("hits").add(obj("hitType", "SCAN_LOGIN", "targetId", c.memberId()));
            return null;
        });
        post("common/statistics/hits", c -> {
            state.list("hits").add(obj("hitType", c.need("hitType"), "targetId", c.num("targetId", 0),
                    "memberId", c.memberId(), "time", State.now("yyyy-MM-dd HH:mm")));
            return null;
        });

        // ---- the four tabs' session upkeep
        getAuth("member/profile", c -> profile(c.member));
        getAuth("user/permission/list", c -> obj("menuAuthCodes", userBean(c.member).get("menuAuthCodes")));
        getAuth("account/user/dots", this::dots);
        getAuth("user/level/level-data", c -> obj("currLevel", i(c.member, "currLevel"),
                "currScore", i(c.member, "currScore"), "odlLevel", i(c.member, "odlLevel"), "points", i(c.member, "points")));
        postAuth("user/level/level-data-clean", c -> {
            c.member.addProperty("odlLevel", c.num("currLevel", i(c.member, "currLevel")));
            return null;
        });
        postAuth("user/level/task/trigger", c -> {
            doTask(c.member, c.need("taskCode"));
            return null;
        });

        // ---- home
        get("community/v1/home/info", c -> {
            JsonArray todos = todoItems(c);
            JsonObject signTask = null;
            for (JsonElement e : state.list("levelTasks")) {
                if ("SIGN_IN".equals(s(e.getAsJsonObject(), "taskCode"))) signTask = e.getAsJsonObject();
            }
            return obj("todoCount", todos.size(), "todoInfo", todos, "iconInfo", state.list("icons"),
                    "signed", signTask != null && c.member != null && has(arr(signTask, "doneIds"), c.memberId()) ? 1 : 0,
                    "signScore", signTask == null ? 0 : i(signTask, "score"));
        });
        get("community/v1/home/rotational/banner/new", c -> {
            int cityId = c.num("cityId", 0);
            JsonArray banners = new JsonArray();
            for (JsonElement e : state.list("banners")) {
                JsonObject b = e.getAsJsonObject();
                if (cityId == 0 || i(b, "cityId") == cityId) {
                    banners.add(obj("bannerId", i(b, "id"), "imgUrl", s(b, "img"), "bgImgUrl", s(b, "bg"), "targetUrl", s(b, "targetUrl")));
                }
            }
            JsonArray activityNews = new JsonArray();
            for (JsonElement e : state.list("events")) {
                JsonObject ev = e.getAsJsonObject();
                if (cityId == 0 || cityOf(i(ev, "communityId")) == cityId) {
                    activityNews.add(obj("id", i(ev, "id"), "title", s(ev, "title"), "descr", s(ev, "date") + " " + s(ev, "begin")));
                }
            }
            JsonArray couponNews = new JsonArray();
            for (JsonElement e : state.list("coupons")) {
                JsonObject cp = e.getAsJsonObject();
                if (cityId == 0 || i(cp, "cityId") == cityId) {
                    couponNews.add(obj("id", i(cp, "id"), "title", s(cp, "title"), "descr", s(cp, "merchantName")));
                }
            }
            return obj("banners", banners, "activityNews", activityNews, "couponNews", couponNews);
        });
        get("community/v1/home/activity/recommend", c -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : state.list("events")) {
                JsonObject ev = e.getAsJsonObject();
                if (inPlace(c, i(ev, "communityId"))) out.add(event(ev, c.memberId()));
            }
            return out;
        });
        get("community/v1/home/welfare/recommend", c -> {
            JsonArray out = new JsonArray();
            int cityId = c.num("cityId", 0);
            for (JsonElement e : state.list("coupons")) {
                JsonObject cp = e.getAsJsonObject();
                if ((cityId == 0 || i(cp, "cityId") == cityId) && "USERLIFE".equals(s(cp, "couponType"))) out.add(coupon(cp, c.memberId()));
            }
            return out;
        });
        get("community/v1/home/welfare/page", c -> {
            int cityId = c.num("cityId", 0);
            int tagId = c.num("tagId", 0);
            String type = c.str("couponType", "");
            JsonArray all = new JsonArray();
            for (JsonElement e : state.list("coupons")) {
                JsonObject cp = e.getAsJsonObject();
                if ((cityId == 0 || i(cp, "cityId") == cityId) && (tagId == 0 || has(arr(cp, "tags"), tagId))
                        && (type.isEmpty() || type.equals(s(cp, "couponType")))) {
                    all.add(coupon(cp, c.memberId()));
                }
            }
            // sortType as WelfareSortView numbers it: 1 newest, 2 hottest, 3 nearest
            int sort = c.num("sortType", 1);
            double lat = degrees(c.str("latitude"));
            double lng = degrees(c.str("longitude"));
            java.util.List<JsonObject> l = new java.util.ArrayList<>();
            for (JsonElement e : all) {
                JsonObject bean = e.getAsJsonObject();
                if (lat != 0 || lng != 0) {
                    bean.addProperty("distance", distance(lat, lng, degrees(s(bean, "latitude")), degrees(s(bean, "longitude"))));
                }
                l.add(bean);
            }
            if (sort == 2) l.sort((x, y) -> i(y, "hotValue") - i(x, "hotValue"));
            else if (sort == 3) l.sort((x, y) -> Double.compare(degrees(s(x, "distance").replace("km", "")), degrees(s(y, "distance").replace("km", ""))));
            else l.sort((x, y) -> i(y, "couponId") - i(x, "couponId"));
            all = new JsonArray();
            for (JsonObject e : l) all.add(e);
            JsonObject p = page(all, c.num("page", 1), c.num("pageSize", 10));
            JsonArray tags = new JsonArray();
            for (JsonElement e : state.list("couponTags")) {
                JsonObject t = e.getAsJsonObject();
                tags.add(obj("tagId", i(t, "id"), "tagName", s(t, "name"), "select", i(t, "id") == tagId));
            }
            p.add("tags", tags);
            p.addProperty("hasUnpublished", 0);
            return p;
        });
        get("community/v1/kr-dynamic", c -> storyPage(c));
        get("boardroom/list-param-data", c -> cityLocations(c));
        get("community/detail", c -> {
            JsonObject cmt = state.need("communities", c.needNum("cmtId"), "社区");
            JsonArray stewards = new JsonArray();
            for (JsonElement e : arr(cmt, "stewardIds")) {
                JsonObject m = member(e.getAsInt());
                stewards.add(obj("mbrId", i(m, "id"), "name", s(m, "nick"), "awatar", s(m, "avatar"), "phone", s(m, "linkPhone"),
                        "areaCode", s(m, "areaCode"), "introduce", s(m, "introduce"), "status", 1, "type", 1, "flag", true));
            }
            return obj("cmtId", i(cmt, "id"), "cmtName", s(cmt, "name"), "communityAddress", s(cmt, "address"),
                    "zipCode", s(cmt, "zipCode"), "wifiInfo", arr(cmt, "wifi"), "parkInfo", arr(cmt, "parkInfo"),
                    "subwayInfo", arr(cmt, "subwayInfo"), "communityImgs", arr(cmt, "imgs"), "expressInfo", arr(cmt, "express"),
                    "stewards", stewards, "latitude", s(cmt, "latitude"), "longitude", s(cmt, "longitude"));
        });
        get("member/v1/thumbnail", c -> {
            JsonArray coupons = new JsonArray();
            for (JsonElement e : state.list("coupons")) {
                JsonObject cp = e.getAsJsonObject();
                coupons.add(obj("type", "COUPON", "title", s(cp, "title"), "thumbnailImg", s(cp, "coverImg")));
            }
            JsonArray events = new JsonArray();
            for (JsonElement e : state.list("events")) {
                JsonObject ev = e.getAsJsonObject();
                events.add(obj("type", "ACTIVITY", "title", s(ev, "title"), "thumbnailImg", s(ev, "img")));
            }
            JsonArray points = new JsonArray();
            points.add(obj("type", "POINTS", "title", c.member == null ? "积分商城" : "我的积分 " + i(c.member, "points"),
                    "thumbnailImg", "{base}vendors/img/points.png"));
            return obj("couponThumbnail", obj("couponThumbnailList", coupons, "activityThumbnailList", events,
                    "pointsThumbnailList", points));
        });
        getAuth("des-util/encry", c -> {
            int uid = c.num("uid", c.memberId());
            return json(Base64.getEncoder().encodeToString(("member:" + uid + ":" + State.now("yyyyMMddHHmm"))
                    .getBytes(StandardCharsets.UTF_8)));
        });
        getAuth("print/password", c -> obj("password", String.format("%04d", (c.memberId() * 7919) % 10000)));

        // ---- membership cards
        getAuth("card/list", c -> obj("cards", arr(c.member, "cards")));
        postAuth("card/bind", c -> {
            String code = c.need("outerCode");
            for (JsonElement e : state.list("members")) {
                for (JsonElement card : arr(e.getAsJsonObject(), "cards")) {
                    if (code.equals(s(card.getAsJsonObject(), "outerCode"))) throw Reply.fail("该会员卡已被绑定");
                }
            }
            if (!code.matches("[A-Za-z0-9]{4,20}")) throw Reply.fail("会员卡号无效");
            int max = 0;
            for (JsonElement e : state.list("members")) {
                for (JsonElement card : arr(e.getAsJsonObject(), "cards")) max = Math.max(max, i(card.getAsJsonObject(), "cardId"));
            }
            JsonObject card = obj("cardId", max + 1, "outerCode", code, "bindTime", State.now("yyyy-MM-dd"));
            arr(c.member, "cards").add(card);
            return obj("card", card);
        });
        postAuth("card/unbind", c -> {
            int id = c.needNum("cardId");
            JsonArray cards = arr(c.member, "cards");
            for (int k = 0; k < cards.size(); k++) {
                if (i(cards.get(k).getAsJsonObject(), "cardId") == id) {
                    cards.remove(k);
                    return null;
                }
            }
            throw Reply.fail("会员卡不存在");
        });

        // ---- visitors
        getAuth("visitor/list/cmt-floors", c -> {
            JsonObject cmt = state.need("communities", c.num("communityId", i(c.member, "communityId")), "社区");
            return obj("floors", arr(cmt, "floors"), "startTime", 8.0, "endTime", 20.0,
                    "closeDate", System.currentTimeMillis() + 30L * 24 * 3600 * 1000);
        });
        postAuth("visitor/invitation", c -> {
            JsonArray visitors = new JsonArray();
            // a WeChat card invitation names no visitors: they fill themselves in from the card
            boolean card = "WECHAT".equals(c.str("invitationType", ""));
            String list = card ? c.str("visitorListStr", "[]") : c.need("visitorListStr");
            try {
                for (JsonElement e : new com.google.gson.JsonParser().parse(list).getAsJsonArray()) visitors.add(e);
            } catch (RuntimeException e) {
                throw Reply.fail("访客信息格式错误");
            }
            if (visitors.size() == 0 && !card) throw Reply.fail("请填写访客");
            long start = visitTime(c.need("startTime"));
            long end = visitTime(c.need("endTime"));
            if (end <= start) throw Reply.fail("离开时间需晚于到访时间");
            int id = state.nextId("visitors");
            state.list("visitors").add(obj("id", id, "memberId", c.memberId(), "teamId", c.num("teamId", i(c.member, "teamId")),
                    "communityId", c.num("communityId", i(c.member, "communityId")), "floor", c.str("floor", ""),
                    "type", c.str("invitationType", "VISIT"), "reason", c.str("invitationReason", ""), "status", "WAITING_SIGN",
                    "start", start, "end", end, "ctime", System.currentTimeMillis(),
                    "entranceType", c.str("entranceType", "QRCODE"), "visitors", visitors));
            return obj("id", id, "shareData", share(id));
        });
        getAuth("visitor/detail", c -> visitorDetail(state.need("visitors", c.needNum("id"), "访客邀请"), c));
        postAuth("visitor/receive-in", c -> visitorStatus(c, "ALREADY_SIGN", "ALREADY_ENTRANCE"));
        postAuth("visitor/cancel", c -> visitorStatus(c, "WAITING_.*|ALREADY_ACCEPT", "CANCEL"));
        postAuth("visitor/send-out", c -> visitorStatus(c, "ALREADY_ENTRANCE", "LEAVED"));

        // ---- doors (third-party door devices)
        // a door's printed QR link: answers the door's open link, which carries the device id
        getAuth("qrcode/open-door", c -> json("{base}api/gateway/mobile/qrcode/open-door?deviceId=" + c.need("deviceId") + "&from=bralerel"));
        getAuth("qrcode/app-open-door", c -> {
            known("doors", "deviceId", c.need("deviceId"), "未找到该门禁设备");
            state.list("doorLog").add(obj("memberId", c.memberId(), "deviceId", c.str("deviceId"), "time", State.now("yyyy-MM-dd HH:mm")));
            return json("开门成功");
        });
        postAuth("ydd/bind-user", c -> {
            if (!c.member.has("yddAcct")) c.member.addProperty("yddAcct", "ydd" + (100000 + c.memberId()));
            return obj("yddAcct", s(c.member, "yddAcct"), "userId", String.valueOf(c.memberId()),
                    "ctime", State.now("yyyy-MM-dd HH:mm:ss"), "utime", State.now("yyyy-MM-dd HH:mm:ss"));
        });
        getAuth("ydd/unlock-driver", c -> {
            known("drivers", "sn", c.need("sn"), "未找到该售货机");
            if (!c.member.has("yddAcct")) throw Reply.fail("请先绑定门禁账号");
            return null;
        });
    }

    /** The entry of the list whose field holds value; an unknown one fails with the message. */
    private JsonObject known(String list, String field, String value, String message) {
        for (JsonElement e : state.list(list)) {
            if (value.equals(s(e.getAsJsonObject(), field))) return e.getAsJsonObject();
        }
        throw Reply.fail(message);
    }

    // ---- account helpers

    private static String phone(String phone) {
        if (phone == null || !phone.trim().matches("\\d{5,15}")) throw Reply.fail("请输入正确的手机号");
        return phone.trim();
    }

    private JsonObject newMember(String phone, String area) {
        int id = state.nextId("members");
        JsonObject m = obj("id", id, "phone", phone, "areaCode", area, "name", "", "nick", "会员" + phone.substring(phone.length() - 4),
                "avatar", "", "gender", "", "birthday", "", "slogan", "", "email", "", "linkPhone", phone, "job", "",
                "communityId", 11, "teamId", 0, "industryId", 0, "currLevel", 1, "currScore", 0, "points", 0, "odlLevel", 1,
                "userType", "MEMBER", "alreadyDone", 0, "hide", 0, "unionid", "", "wechatNick", "",
                "permissions", json(new JsonArray()), "skills", json(new JsonArray()), "interests", json(new JsonArray()),
                "following", json(new JsonArray()), "cards", json(new JsonArray()), "neighborType", "NEIGHBOR");
        arr(m, "permissions").add("ActivityBase");
        arr(m, "permissions").add("ChatBase");
        arr(m, "permissions").add("TweetBase");
        state.list("members").add(m);
        return m;
    }

    /** LoginBean; the server also sets the accessToken cookie from it. */
    private JsonObject login(JsonObject m) {
        m.addProperty("alreadyDone", alreadyDone(m));
        return obj("accessToken", state.openSession(i(m, "id")), "user", userBean(m));
    }

    private JsonObject tags(JsonObject m) {
        JsonObject cmt = communityOf(m);
        return obj("cityTag", cmt == null ? "" : "city_" + i(cmt, "cityId"), "communityTag", "cmt_" + i(m, "communityId"),
                "companyTag", "team_" + i(m, "teamId"), "genderTag", "gender_" + s(m, "gender"),
                "leaderTag", "leader_" + i(userBean(m), "leader"));
    }

    /** MemberInfoBean. */
    /** 1 once the member's profile is complete (the fields the profile screen counts), else 0. */
    static int alreadyDone(JsonObject m) {
        for (String f : new String[]{"avatar", "nick", "slogan", "gender", "birthday", "linkPhone", "email"}) {
            if (s(m, f).isEmpty()) return 0;
        }
        return i(m, "communityId") == 0 ? 0 : 1;
    }

    protected JsonObject profile(JsonObject m) {
        m.addProperty("alreadyDone", alreadyDone(m));
        JsonArray communities = new JsonArray();
        for (JsonElement e : state.list("communities")) {
            JsonObject cmt = e.getAsJsonObject();
            communities.add(obj("communityId", i(cmt, "id"), "communityName", s(cmt, "name"),
                    "selected", i(cmt, "id") == i(m, "communityId")));
        }
        JsonObject user = userBean(m);
        user.addProperty("intro", s(m, "intro"));
        return obj("user", user, "communities", communities, "alreadyDone", i(m, "alreadyDone"));
    }

    private JsonObject dots(Call c) {
        int id = c.memberId();
        int unpaid = 0;
        for (JsonElement e : state.list("bills")) {
            JsonObject b = e.getAsJsonObject();
            if (i(b, "teamId") == i(c.member, "teamId") && "UNPAID".equals(s(b, "status"))) unpaid++;
        }
        int meetings = 0;
        for (JsonElement e : state.list("reservations")) {
            JsonObject r = e.getAsJsonObject();
            if (i(r, "memberId") == id && "RESERVED".equals(s(r, "state"))) meetings++;
        }
        int visitors = 0;
        for (JsonElement e : state.list("visitors")) {
            JsonObject v = e.getAsJsonObject();
            if (i(v, "memberId") == id && s(v, "status").startsWith("WAITING")) visitors++;
        }
        int notices = 0;
        for (JsonElement e : state.list("notifications")) {
            JsonObject n = e.getAsJsonObject();
            if (i(n, "memberId") == id && i(n, "read") == 0) notices++;
        }
        int activities = 0;
        for (JsonElement e : state.list("events")) if (has(arr(e.getAsJsonObject(), "joinIds"), id)) activities++;
        int replies = 0;
        int tips = 0;
        for (JsonElement e : state.list("tweets")) {
            JsonObject t = e.getAsJsonObject();
            if (i(t, "authorId") != id) continue;
            for (JsonElement tp : arr(t, "tipIds")) if (tp.getAsInt() != id && !has(arr(t, "seenTipIds"), tp.getAsInt())) tips++;
        }
        for (JsonElement r : state.list("replies")) if (toMe(r.getAsJsonObject(), id) && i(r.getAsJsonObject(), "read") == 0) replies++;
        int follows = 0;
        for (JsonElement e : state.list("followLog")) {
            JsonObject f = e.getAsJsonObject();
            if (i(f, "to") == id && i(f, "read") == 0) follows++;
        }
        return obj("billNum", unpaid, "meetingNum", meetings, "visiterNum", visitors, "notificationNum", notices,
                "activityNum", activities, "replyNum", replies, "tipNum", tips, "followNum", follows,
                "updateTime", System.currentTimeMillis());
    }

    // ---- places

    private int cityOf(int communityId) {
        JsonObject cmt = state.byId("communities", communityId);
        return cmt == null ? 0 : i(cmt, "cityId");
    }

    private boolean inPlace(Call c, int communityId) {
        int cmt = c.num("communityId", 0);
        int city = c.num("cityId", 0);
        if (cmt != 0) return cmt == communityId;
        return city == 0 || cityOf(communityId) == city;
    }

    /** LocationBean: the community nearest to the given point. */
    private JsonObject location(Call c) {
        double lat = parse(c.str("latitude"));
        double lng = parse(c.str("longitude"));
        JsonObject best = null;
        double bestD = Double.MAX_VALUE;
        for (JsonElement e : state.list("communities")) {
            JsonObject cmt = e.getAsJsonObject();
            double d = Math.pow(parse(s(cmt, "latitude")) - lat, 2) + Math.pow(parse(s(cmt, "longitude")) - lng, 2);
            if (d < bestD) {
                bestD = d;
                best = cmt;
            }
        }
        if (c.member != null && (c.str("latitude") == null || c.str("latitude").isEmpty())) best = communityOf(c.member);
        JsonObject city = state.byId("cities", i(best, "cityId"));
        return obj("cityId", i(city, "id"), "cityName", s(city, "name"), "communityId", i(best, "id"),
                "communityName", s(best, "name"), "id", i(best, "id"), "name", s(best, "name"));
    }

    private static double degrees(String s) {
        try {
            return s == null || s.isEmpty() ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double parse(String s) {
        try {
            return s == null || s.isEmpty() ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            throw Reply.fail("定位信息无效");
        }
    }

    /** CityLocationBean: cities with their communities, the member's own selected. */
    private JsonObject cityLocations(Call c) {
        int selCmt = c.member == null ? 0 : i(c.member, "communityId");
        int selCity = cityOf(selCmt);
        JsonArray items = new JsonArray();
        int cityIndex = 0;
        int selCityIndex = 0;
        int selCmtIndex = 0;
        for (JsonElement ce : state.list("cities")) {
            JsonObject city = ce.getAsJsonObject();
            JsonArray cmts = new JsonArray();
            int index = 0;
            for (JsonElement e : state.list("communities")) {
                JsonObject cmt = e.getAsJsonObject();
                if (i(cmt, "cityId") != i(city, "id")) continue;
                boolean sel = i(cmt, "id") == selCmt;
                if (sel) {
                    selCityIndex = cityIndex;
                    selCmtIndex = index;
                }
                cmts.add(obj("id", i(cmt, "id"), "name", s(cmt, "name"), "address", s(cmt, "address"),
                        "cityId", i(city, "id"), "cityName", s(city, "name"), "index", index, "cityIndex", cityIndex,
                        "selected", sel));
                index++;
            }
            items.add(obj("id", i(city, "id"), "name", s(city, "name"), "communitys", cmts,
                    "selectedCommunityId", i(city, "id") == selCity ? selCmt : 0, "isSelected", i(city, "id") == selCity));
            cityIndex++;
        }
        return obj("selectedCityId", selCity, "selectedCommunityId", selCmt, "selectedCityIndex", selCityIndex,
                "selectedCommunityIndex", selCmtIndex, "items", items);
    }

    // ---- visitors

    private static long visitTime(String s) {
        try {
            if (s.matches("\\d{10,}")) return Long.parseLong(s);
            return new java.text.SimpleDateFormat(s.length() > 16 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd HH:mm").parse(s).getTime();
        } catch (java.text.ParseException e) {
            throw Reply.fail("时间格式错误");
        }
    }

    /** The invitation's WeChat card: data.json's visitorShare, its pages opened at this invitation. */
    private JsonObject share(int id) {
        JsonObject share = state.obj("visitorShare").deepCopy();
        share.addProperty("pageUrl", s(share, "pageUrl") + id);
        share.addProperty("lowerPageUrl", s(share, "lowerPageUrl") + id);
        return share;
    }

    private static String statusDesc(String status) {
        switch (status) {
            case "WAITING_SIGN": return "待到访";
            case "ALREADY_SIGN": return "已签到";
            case "ALREADY_ENTRANCE": return "已到访";
            case "LEAVED": return "已离开";
            case "CANCEL": return "已取消";
            default: return status;
        }
    }

    protected JsonObject visitorDetail(JsonObject v, Call c) {
        if (i(v, "memberId") != c.memberId() && i(v, "teamId") != i(c.member, "teamId")) throw Reply.fail("无权查看该邀请");
        JsonArray list = new JsonArray();
        for (JsonElement e : arr(v, "visitors")) {
            JsonObject p = e.getAsJsonObject();
            list.add(obj("visitorName", s(p, "visitorName"), "visitorPhone", s(p, "visitorPhone"),
                    "visitorStatus", s(v, "status"), "visitorStatusDesc", statusDesc(s(v, "status")), "wechatAvatar", ""));
        }
        return obj("id", i(v, "id"), "uid", i(v, "memberId"), "ctime", v.get("ctime").getAsLong(),
                "communityName", cmtName(i(v, "communityId")), "floor", s(v, "floor"), "invitationType", s(v, "type"),
                "invitationTypeDesc", "INTERVIEW".equals(s(v, "type")) ? "面试" : "拜访", "invitationReasonDesc", reasonDesc(s(v, "reason")),
                "visitorStatus", s(v, "status"), "visitorStatusDesc", statusDesc(s(v, "status")),
                "entranceType", s(v, "entranceType"), "startTime", v.get("start").getAsLong(), "endTime", v.get("end").getAsLong(),
                "shareData", share(i(v, "id")), "visitorList", list, "visitorRefuseList", json(new JsonArray()));
    }

    private JsonObject visitorStatus(Call c, String from, String to) {
        JsonObject v = state.need("visitors", c.needNum("id"), "访客邀请");
        if (i(v, "memberId") != c.memberId()) throw Reply.fail("无权操作该邀请");
        if (!s(v, "status").matches(from)) throw Reply.fail("当前状态为" + statusDesc(s(v, "status")) + "，不能操作");
        v.addProperty("status", to);
        if ("CANCEL".equals(to)) v.addProperty("cancelReason", c.str("cancelReason", ""));
        return obj("visitorStatus", to, "visitorStatusDesc", statusDesc(to));
    }

    /** Compares dotted version numbers part by part ("1.10" is newer than "1.9", "1.0.0" is "1.0"). */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int k = 0; k < Math.max(x.length, y.length); k++) {
            int p = k < x.length ? Integer.parseInt(x[k].replaceAll("\\D", "0")) : 0;
            int q = k < y.length ? Integer.parseInt(y[k].replaceAll("\\D", "0")) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }
}
