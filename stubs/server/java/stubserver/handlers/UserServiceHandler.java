// Part of the stand-in for the app's own server (api/gateway/mobile/..., see README "The stand-in server").
package stubserver.handlers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

import stubserver.Beans;
import stubserver.Call;
import stubserver.Reply;
import stubserver.State;

/**
 * The endpoints of user.model.service.UserService: the "me" tab (profile, labels, colleagues,
 * teams, reservations, visitors, prints, points, levels, interactions, notifications, company).
 * member/profile is served by MainServiceHandler, booking/reserve/rule/v1 by
 * ReserveMainServiceHandler, account/simple-mbrs by BlogServiceHandler.
 */
public class UserServiceHandler extends Beans {

    @Override
    protected void register() {
        // ---- profile
        postAuth("member/editProfile", c -> {
            String[][] fields = {{"imgUrl", "avatar"}, {"nick", "nick"}, {"birthday", "birthday"}, {"gender", "gender"},
                    {"hide", "hide"}, {"linkPhone", "linkPhone"}, {"slogan", "slogan"}, {"email", "email"}};
            boolean any = false;
            for (String[] f : fields) {
                String v = c.str(f[0]);
                if (v == null) continue;
                any = true;
                if (f[0].equals("nick") && v.trim().isEmpty()) throw Reply.fail("昵称不能为空");
                if (f[0].equals("email") && !v.isEmpty() && !v.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw Reply.fail("邮箱格式错误");
                if (f[0].equals("hide")) c.member.addProperty("hide", c.num("hide", 0));
                else c.member.addProperty(f[1], v.trim());
            }
            if (c.str("communityId") != null) {
                state.need("communities", c.num("communityId", 0), "社区");
                c.member.addProperty("communityId", c.num("communityId", 0));
                any = true;
            }
            if (c.str("customerId") != null) {
                JsonObject t = state.need("teams", c.num("customerId", 0), "公司");
                if (!has(arr(t, "memberIds"), c.memberId())) throw Reply.fail("您不是该公司成员");
                c.member.addProperty("teamId", i(t, "id"));
                any = true;
            }
            if (!any) throw Reply.fail("没有要修改的内容");
            return profileOf(c.member);
        });
        postAuth("account/editMemberInfo", c -> {
            if (c.str("job") != null) c.member.addProperty("job", c.str("job").trim());
            else if (c.str("industryId") != null) {
                state.need("industries", c.num("industryId", 0), "行业");
                c.member.addProperty("industryId", c.num("industryId", 0));
            } else if (c.str("hobbyId") != null) c.member.addProperty("hobbyId", c.str("hobbyId"));
            else throw Reply.fail("没有要修改的内容");
            return profileOf(c.member);
        });
        postAuth("account/edit-user", c -> {
            if (c.str("intro") != null) c.member.addProperty("intro", c.str("intro"));
            else if (c.str("job") != null) c.member.addProperty("job", c.str("job"));
            else if (!c.params.isEmpty()) {
                String avatar = "{base}vendors/img/avatar-upload-" + c.memberId() + ".png";
                c.member.addProperty("avatar", avatar);
                return obj("avatar", avatar, "imgUrl", avatar);
            } else throw Reply.fail("没有要修改的内容");
            return null;
        });
        postAuth("account/edit-user-name", c -> {
            c.member.addProperty("name", c.need("memberName"));
            return null;
        });
        postAuth("account/add-skill", c -> obj("skillId", addLabel(c.member, "skills", c.need("skillName"))));
        postAuth("account/add-interest", c -> obj("interId", addLabel(c.member, "interests", c.need("interName"))));
        postAuth("account/del-skill", c -> {
            delLabel(c.member, "skills", c.needNum("skillId"));
            return null;
        });
        postAuth("account/del-interest", c -> {
            delLabel(c.member, "interests", c.needNum("interId"));
            return null;
        });
        getAuth("account/find/industry", c -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : state.list("industries")) {
                JsonObject ind = e.getAsJsonObject();
                list.add(obj("industryId", i(ind, "id"), "name", s(ind, "name"), "selected", i(ind, "id") == i(c.member, "industryId")));
            }
            return obj("industry", list);
        });

        // ---- phone and WeChat
        getAuth("account/send-verify-code", c -> {
            String phone = c.need("phone");
            if (!phone.matches("\\d{5,15}")) throw Reply.fail("请输入正确的手机号");
            state.sendCode(c.str("areaCode", "86"), phone);
            return null;
        });
        postAuth("account/config/valid-old-phone", c -> {
            if (!c.need("phone").equals(s(c.member, "phone"))) throw Reply.fail("原手机号不正确");
            if (!state.takeCode(s(c.member, "areaCode"), s(c.member, "phone"), c.str("validCode"))) throw Reply.fail("验证码错误或已过期");
            c.member.addProperty("oldPhoneChecked", 1);
            return obj("areaCode", s(c.member, "areaCode"));
        });
        postAuth("account/config/update-phone", c -> {
            if (i(c.member, "oldPhoneChecked") != 1) throw Reply.fail("请先验证原手机号");
            changePhone(c, c.need("phone"), c.str("areaCode", "86"), c.str("validCode"));
            c.member.remove("oldPhoneChecked");
            return null;
        });
        postAuth("account/edit-user-phone", c -> {
            changePhone(c, c.need("phone"), s(c.member, "areaCode"), c.str("code"));
            return null;
        });
        postAuth("account/wechat/bind", c -> {
            String unionid = "wx-" + c.need("wxCode");
            for (JsonElement e : state.list("members")) {
                if (unionid.equals(s(e.getAsJsonObject(), "unionid")) && i(e.getAsJsonObject(), "id") != c.memberId()) {
                    throw Reply.fail("该微信已绑定其他账号");
                }
            }
            c.member.addProperty("unionid", unionid);
            c.member.addProperty("wechatNick", s(c.member, "nick"));
            return obj("unionid", unionid, "wechatNick", s(c.member, "nick"));
        });
        postAuth("account/wechat/unbind", c -> {
            if (s(c.member, "unionid").isEmpty()) throw Reply.fail("未绑定微信");
            c.member.addProperty("unionid", "");
            c.member.addProperty("wechatNick", "");
            return null;
        });

        // ---- colleagues and teams
        getAuth("booking/invitee/list", c -> colleagues(myTeam(c), false));
        getAuth("team/colleague/list", c -> colleagues(team(c), false));
        getAuth("user/memberList", c -> colleagues(team(c), false));
        getAuth("user/managerList", c -> colleagues(team(c), true));
        getAuth("booking/invitee/history", c -> {
            List<Integer> ids = new ArrayList<>();
            for (JsonElement e : state.list("reservations")) {
                JsonObject r = e.getAsJsonObject();
                if (i(r, "memberId") != c.memberId()) continue;
                for (JsonElement a : arr(r, "attendeeIds")) if (a.getAsInt() != c.memberId() && !ids.contains(a.getAsInt())) ids.add(a.getAsInt());
            }
            JsonArray items = new JsonArray();
            for (int id : ids) if (member(id) != null) items.add(colleague(member(id)));
            return obj("items", items);
        });
        getAuth("account/colleague/leader-list", c -> {
            JsonObject t = myTeam(c);
            JsonArray items = new JsonArray();
            for (JsonElement e : arr(t, "adminIds")) items.add(colleague(member(e.getAsInt())));
            double unpaid = 0;
            for (JsonElement e : state.list("bills")) {
                JsonObject b = e.getAsJsonObject();
                if (i(b, "teamId") == i(t, "id") && "UNPAID".equals(s(b, "status"))) unpaid += Double.parseDouble(s(b, "amount"));
            }
            return obj("items", items, "notPaidMoney", String.format("%.2f", unpaid));
        });
        postAuth("account/colleague/create", c -> {
            JsonObject t = adminTeam(c);
            String phone = c.need("phone");
            if (!phone.matches("\\d{5,15}")) throw Reply.fail("请输入正确的手机号");
            JsonObject m = state.memberByPhone(phone);
            if (m != null && has(arr(t, "memberIds"), i(m, "id"))) throw Reply.fail("该同事已在团队中");
            if (m == null) {
                m = obj("id", state.nextId("members"), "phone", phone, "areaCode", "86", "name", c.need("name"),
                        "nick", c.need("name"), "avatar", "", "gender", "", "birthday", "", "slogan", "", "email", "",
                        "linkPhone", phone, "job", "", "communityId", i(t, "communityId"), "industryId", i(t, "industryId"),
                        "currLevel", 1, "currScore", 0, "points", 0, "odlLevel", 1, "userType", "MEMBER", "alreadyDone", 0,
                        "hide", 0, "permissions", new JsonArray(), "skills", new JsonArray(), "interests", new JsonArray(),
                        "following", new JsonArray(), "cards", new JsonArray(), "neighborType", "COLLEAGUE");
                state.list("members").add(m);
            }
            m.addProperty("teamId", i(t, "id"));
            arr(t, "memberIds").add(i(m, "id"));
            if (c.num("isLeader", 0) == 1) arr(t, "adminIds").add(i(m, "id"));
            return null;
        });
        postAuth("account/colleague/edit", c -> {
            JsonObject t = adminTeam(c);
            JsonObject m = colleagueIn(t, c.needNum("memberId"));
            if (c.str("name") != null) m.addProperty("name", c.str("name"));
            if (c.str("phone") != null) {
                JsonObject other = state.memberByPhone(c.str("phone"));
                if (other != null && other != m) throw Reply.fail("该手机号已被使用");
                m.addProperty("phone", c.str("phone"));
            }
            remove(arr(t, "adminIds"), i(m, "id"));
            if (c.num("isLeader", 0) == 1 || i(t, "leaderId") == i(m, "id")) arr(t, "adminIds").add(i(m, "id"));
            return null;
        });
        postAuth("account/colleague/delete", c -> {
            JsonObject t = adminTeam(c);
            JsonObject m = colleagueIn(t, c.needNum("memberId"));
            if (i(t, "leaderId") == i(m, "id")) throw Reply.fail("不能删除团队负责人");
            remove(arr(t, "memberIds"), i(m, "id"));
            remove(arr(t, "adminIds"), i(m, "id"));
            m.addProperty("teamId", 0);
            return null;
        });
        getAuth("team/team-list", c -> teamList(c, false));
        getAuth("team/chief-team-list", c -> teamList(c, true));
        getAuth("team/team-detail", c -> teamEdit(team(c), c.memberId()));
        postAuth("team/edit", c -> {
            JsonObject t = adminTeam(c);
            String[][] fields = {{"teamName", "name"}, {"slogan", "declaration"}, {"contactsName", "contactName"},
                    {"contactsPhone", "contactPhone"}, {"wechatNo", "wechatNo"}, {"intro", "intro"}, {"imgUrl", "logo"}};
            for (String[] f : fields) {
                String v = c.str(f[0]);
                if (v == null) continue;
                if (f[0].equals("teamName") && v.trim().isEmpty()) throw Reply.fail("团队名称不能为空");
                t.addProperty(f[1], v.trim());
            }
            if (c.str("introPic") != null) {
                JsonArray pics = new JsonArray();
                for (String u : c.str("introPic").split(",")) if (!u.trim().isEmpty()) pics.add(u.trim());
                t.add("declarationImgs", pics);
            }
            if (c.str("contactsId") != null) colleagueIn(t, c.num("contactsId", 0));
            if (c.str("contactsId") != null) t.addProperty("contactId", c.num("contactsId", 0));
            return teamEdit(t, c.memberId());
        });
        postAuth("team/upload-pic", c -> {
            JsonObject t = adminTeam(c);
            for (String u : c.need("imgUrls").split(",")) if (!u.trim().isEmpty()) arr(t, "declarationImgs").add(u.trim());
            return json(String.join(",", strings(arr(t, "declarationImgs"))));
        });
        postAuth("team/hide-team", c -> {
            JsonObject t = adminTeam(c);
            t.addProperty("hide", c.num("hide", 0) == 1 ? 1 : 0);
            return null;
        });
        getAuth("team/quota/presented/list/v1", c -> {
            JsonObject t = team(c);
            JsonArray items = new JsonArray();
            items.add(obj("quotaType", 1, "quotaTypeDesc", "会议室赠送时长", "totalQuota", String.valueOf(i(t, "freeQuota")),
                    "usedQuota", number(usedQuota(t)), "remainQuota", number(i(t, "freeQuota") - usedQuota(t)),
                    "usefulTime", State.now("yyyy-MM") + "-01 至 " + java.time.YearMonth.parse(State.now("yyyy-MM")).atEndOfMonth(), "expired", 0,
                    "usedPoints", "0", "totalPoints", "0", "remainPoints", "0"));
            JsonObject p = page(items, c.num("page", 1), c.num("pageSize", 10));
            JsonArray log = new JsonArray();
            for (JsonElement e : state.list("freeQuotaLog")) {
                JsonObject l = e.getAsJsonObject();
                if (i(l, "teamId") == i(t, "id")) {
                    log.add(obj("title", s(l, "title"), "hours", s(l, "hours"), "date", s(l, "date"),
                            "memberName", memberName(i(l, "memberId"))));
                }
            }
            p.add("freeLimitData", log);
            return p;
        });

        // ---- company
        getAuth("account/company/info", c -> {
            JsonObject t = myTeam(c);
            JsonObject ind = state.byId("industries", i(t, "industryId"));
            return obj("companyId", String.valueOf(i(t, "id")), "companyName", t.has("legalName") ? s(t, "legalName") : s(t, "name"),
                    "shortName", t.has("shortName") ? s(t, "shortName") : s(t, "name"),
                    "industryId", i(t, "industryId"), "industry", ind == null ? "" : s(ind, "name"), "introduce", s(t, "intro"),
                    "linkName", s(t, "contactName"), "linkPhone", s(t, "contactPhone"), "logo", s(t, "logo"),
                    "licenseImg", s(t, "licenseImg"), "verifyStatus", i(t, "verifyStatus"), "failedReason", "");
        });
        postAuth("account/company/base/eidt", c -> {
            JsonObject t = adminTeam(c);
            if (c.str("industryId") != null && c.num("industryId", 0) != 0) {
                state.need("industries", c.num("industryId", 0), "行业");
                t.addProperty("industryId", c.num("industryId", 0));
            }
            if (c.str("introduce") != null) t.addProperty("intro", c.str("introduce"));
            if (c.str("linkName") != null) t.addProperty("contactName", c.str("linkName"));
            if (c.str("linkPhone") != null) t.addProperty("contactPhone", c.str("linkPhone"));
            return null;
        });
        postAuth("account/company/verification/eidt", c -> {
            JsonObject t = adminTeam(c);
            String name = c.need("companyName");
            t.addProperty("legalName", name);
            if (c.str("shortName") != null) t.addProperty("shortName", c.str("shortName"));
            // the pictures are kept like the other uploads and served back at their address
            for (String part : new String[]{"logo", "licenseImg"}) {
                Object[] file = c.files.get(part);
                if (file == null) continue;
                String key = "company/" + part + "-" + i(t, "id") + "-" + System.nanoTime() + ".jpg";
                state.keepUpload(key, (String) file[0], (byte[]) file[1]);
                t.addProperty(part, "{base}" + key);
            }
            t.addProperty("verifyStatus", 1);
            return null;
        });
        getAuth("member/user-customers", c -> {
            JsonObject m = member(c.num("uid", c.memberId()));
            if (m == null) throw Reply.fail("用户不存在");
            JsonArray companies = new JsonArray();
            for (JsonElement e : state.list("teams")) {
                JsonObject t = e.getAsJsonObject();
                if (has(arr(t, "memberIds"), i(m, "id"))) {
                    companies.add(obj("customerId", i(t, "id"), "customerName", s(t, "name"), "communityId", i(t, "communityId"),
                            "communityName", cmtName(i(t, "communityId"))));
                }
            }
            return obj("customers", companies, "communityId", i(m, "communityId"), "communityName", cmtName(i(m, "communityId")));
        });

        // ---- reservations
        getAuth("appointment/list", c -> {
            // listType: the kind of space, BOARDROOM (meeting rooms) or the mobile stations
            String type = c.str("listType", "BOARDROOM");
            JsonArray all = new JsonArray();
            if (type.isEmpty() || "BOARDROOM".equalsIgnoreCase(type)) {
                for (JsonElement e : reservationsNewestFirst()) {
                    JsonObject r = e.getAsJsonObject();
                    if (i(r, "memberId") == c.memberId() || has(arr(r, "attendeeIds"), c.memberId())) all.add(reservationItem(r));
                }
            } else {
                for (JsonElement e : state.list("stations")) {
                    JsonObject st = e.getAsJsonObject();
                    for (JsonElement be : arr(st, "bookings")) {
                        JsonObject b = be.getAsJsonObject();
                        if (i(b, "memberId") != c.memberId()) continue;
                        long day = time(s(b, "date"));
                        int code = "CANCELED".equals(s(b, "state")) ? 3 : day + 86400000L < System.currentTimeMillis() ? 2 : 0;
                        all.add(obj("id", i(b, "id"), "targetId", i(st, "id"), "targetName", cmtName(i(st, "communityId")) + " 移动工位",
                                "communityName", cmtName(i(st, "communityId")), "photoUrl", s(st, "pic"),
                                "beginTime", String.valueOf(day + 9 * 3600000L), "endTime", String.valueOf(day + 18 * 3600000L),
                                "memberName", s(c.member, "nick"), "memberId", c.memberId(), "amount", i(st, "price"), "priceSign", "¥",
                                "renew", 0, "dayOfWeek", "", "todayTomorrow", "",
                                "useStatus", obj("code", code, "desc", code == 3 ? "已取消" : code == 2 ? "已结束" : "待使用")));
                    }
                }
            }
            return page(all, c.num("page", 1), c.num("pageSize", 10));
        });
        getAuth("team/appointment/list", c -> {
            JsonObject t = team(c);
            JsonArray all = new JsonArray();
            for (JsonElement e : reservationsNewestFirst()) {
                JsonObject r = e.getAsJsonObject();
                if (i(r, "teamId") == i(t, "id")) all.add(reservationItem(r));
            }
            return page(all, c.num("page", 1), c.num("pageSize", 10));
        });
        getAuth("booking/reserve/detail", c -> {
            JsonObject r = reservation(c, false);
            return roomDetail(state.byId("rooms", i(r, "roomId")), s(r, "date"), r);
        });
        postAuth("booking/theme/edit", c -> {
            reservation(c, true).addProperty("theme", c.need("meetingTheme"));
            return null;
        });
        postAuth("booking/attendee/edit", c -> {
            JsonObject r = reservation(c, true);
            JsonArray ids = new JsonArray();
            ids.add(c.memberId());
            for (String a : c.str("attendeeIds", "").split(",")) {
                if (!a.trim().matches("\\d+")) continue;
                int id = Integer.parseInt(a.trim());
                if (member(id) == null) throw Reply.fail("参会人不存在");
                if (id != c.memberId()) ids.add(id);
            }
            r.add("attendeeIds", ids);
            return null;
        });
        getAuth("appointment/findCencelData", c -> {
            JsonObject r = reservation(c, true);
            return obj("msg", "取消后将退还 " + refund(r) + "，确定取消吗？");
        });
        postAuth("appointment/cancel/meetingroom", c -> {
            JsonObject r = reservation(c, true);
            if (!"RESERVED".equals(s(r, "state"))) throw Reply.fail("该预订已取消");
            if (reservationItem(r).getAsJsonObject("useStatus").get("code").getAsInt() != 0) throw Reply.fail("会议已开始，不能取消");
            r.addProperty("state", "CANCELED");
            if (r.has("points") && i(r, "points") > 0) c.member.addProperty("points", i(c.member, "points") + i(r, "points"));
            JsonObject t = state.byId("teams", i(r, "teamId"));
            if (t != null && r.has("quota")) t.addProperty("usedQuota", Math.max(0, usedQuota(t) - d(r, "quota")));
            return obj("id", i(r, "id"), "leftNum", 0, "reserveState", 0);
        });
        getAuth("appointment/findRenewData", c -> {
            JsonObject r = reservation(c, true);
            JsonObject room = state.byId("rooms", i(r, "roomId"));
            JsonObject fee = charge(room, 1, c.member), shown = fee(room, 1, c.member);
            return obj("duration", 30, "freeQuota", Double.parseDouble(fee.get("freeQuota").getAsString()),
                    "totalCost", Integer.parseInt(fee.get("cost").getAsString()), "reserveMonth", s(r, "date").substring(0, 7),
                    "deductQuota", shown.get("deductQuota"), "deductPoints", shown.get("deductPoints"), "points", shown.get("points"),
                    "realCost", fee.get("realCost"), "freeQuotaNew", shown.get("freeQuota"));
        });
        postAuth("appointment/renew", c -> {
            JsonObject r = reservation(c, true);
            if (!"RESERVED".equals(s(r, "state"))) throw Reply.fail("该预订已取消");
            int next = renewal(r);
            if (next == 0) throw Reply.fail("后续时段已被预订，无法续订");
            int m = (next - 1) * 30;
            JsonArray times = arr(r, "orderTime");
            String last = times.get(times.size() - 1).getAsString();
            times.set(times.size() - 1, new JsonPrimitive(last.substring(0, last.indexOf('-')) + String.format("-%02d:%02d", (m + 30) / 60, (m + 30) % 60)));
            JsonObject room = state.byId("rooms", i(r, "roomId"));
            JsonObject fee = charge(room, 1, c.member);
            r.addProperty("cost", i(r, "cost") + Integer.parseInt(fee.get("realCost").getAsString()));
            double had = d(r, "quota"), quota = had + Double.parseDouble(fee.get("deductQuota").getAsString());
            r.addProperty("quota", quota);
            JsonObject t = state.byId("teams", i(r, "teamId"));
            if (t != null) t.addProperty("usedQuota", usedQuota(t) + quota - had);
            int points = Integer.parseInt(fee.get("deductPoints").getAsString());
            r.addProperty("points", i(r, "points") + points);
            usePoints(c.member, points, "续订" + s(room, "name") + "抵扣");
            return null;
        });

        // ---- visitors and prints
        getAuth("visitor/my-list", c -> visitorPage(c, v -> i(v, "memberId") == c.num("uid", c.memberId())));
        getAuth("visitor/team-list", c -> {
            JsonObject t = team(c);
            JsonObject p = visitorPage(c, v -> i(v, "teamId") == i(t, "id"));
            p.add("companyVisitorData", p.get("items"));
            return p;
        });
        getAuth("user/print/list", c -> printPage(c, p -> i(p, "memberId") == c.memberId()));
        getAuth("team/print/list", c -> {
            JsonObject t = team(c);
            return printPage(c, p -> i(p, "teamId") == i(t, "id"));
        });

        // ---- levels, points, shop
        getAuth("user/level/detail", c -> levelDetail(c, true));
        getAuth("user/level/duiba-points/detail", c -> levelDetail(c, false));
        getAuth("community/v1/do-task/add/points", c -> {
            doTask(c.member, c.need("code"));
            return null;
        });
        getAuth("shop/duiba-points/details", c -> {
            // the app sends the first moment of the month ("yyyy-MM-01 00:00:00"): the month is its "yyyy-MM"
            String month = c.str("date", "");
            if (month.length() > 7) month = month.substring(0, 7);
            String status = c.str("revenueStatus", "");
            JsonArray all = new JsonArray();
            for (JsonElement e : state.list("pointsLog")) {
                JsonObject l = e.getAsJsonObject();
                if (i(l, "memberId") != c.memberId()) continue;
                if (!month.isEmpty() && !s(l, "date").startsWith(month)) continue;
                if (!status.isEmpty() && !status.equalsIgnoreCase(s(l, "type"))) continue;
                all.add(obj("ctime", s(l, "date"), "operatStatusDesc", s(l, "title"),
                        "points", (i(l, "points") > 0 ? "+" : "") + i(l, "points")));
            }
            return page(all, c.num("page", 1), c.num("pageSize", 20));
        });
        getAuth("account/vp/list", c -> {
            JsonArray logs = new JsonArray();
            int k = 0;
            for (JsonElement e : state.list("pointsLog")) {
                JsonObject l = e.getAsJsonObject();
                k++;
                if (i(l, "memberId") != c.memberId()) continue;
                logs.add(obj("logId", String.valueOf(k), "cTime", s(l, "date"), "descr", s(l, "title"), "val", String.valueOf(i(l, "points")),
                        "source", s(l, "type"), "sourceId", "", "resourceDescr", s(l, "title")));
            }
            return obj("ownPoint", i(c.member, "points"), "logList", logs);
        });
        getAuth("shop/auto-login-url", c -> json("{base}vendors/shop/index.html?uid=" + c.memberId()));
        getAuth("shop/goods/goods-detail", c -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : state.list("rechargeGoods")) {
                JsonObject g = e.getAsJsonObject();
                list.add(obj("id", String.valueOf(i(g, "id")), "price", s(g, "price"), "points", i(g, "points"),
                        "givePoints", i(g, "points") / 10, "isShow", false, "firstDiscountDesc", ""));
            }
            return obj("voList", list, "myPoints", i(c.member, "points"), "desc", "1 元可兑换 10 积分");
        });
        get("shop/goods/show-data", c -> {
            JsonArray a = new JsonArray();
            for (JsonElement e : state.list("pointsLog")) {
                JsonObject l = e.getAsJsonObject();
                if ("RECHARGE".equals(s(l, "type"))) a.add(memberName(i(l, "memberId")) + " 充值了 " + i(l, "points") + " 积分");
            }
            if (a.size() == 0) a.add("充值积分可用于预订会议室和兑换福利");
            return a;
        });
        get("shop/goods/rule", c -> json("1. 积分充值后不可退还；2. 积分可抵扣会议室费用；3. 充值请联系社区管家线下办理。"));
        getAuth("shop/goods/recharge", c -> {
            JsonObject cmt = communityOf(c.member);
            JsonObject steward = cmt == null || arr(cmt, "stewardIds").size() == 0 ? null : member(arr(cmt, "stewardIds").get(0).getAsInt());
            return obj("contact", steward == null ? "" : s(steward, "nick") + " " + s(steward, "linkPhone"),
                    "tips", "请联系社区管家办理积分充值");
        });

        // ---- activities, welfare
        getAuth("activity/my-activity", c -> {
            JsonArray all = new JsonArray();
            for (JsonElement e : state.list("events")) {
                JsonObject ev = e.getAsJsonObject();
                if (has(arr(ev, "joinIds"), c.memberId())) all.add(event(ev, c.memberId()));
            }
            return page(all, c.num("page", 1), 10);
        });
        getAuth("coupon/collect/list", c -> {
            int last = c.num("lastCollectId", 0);
            JsonArray items = new JsonArray();
            int unpublished = 0;
            for (JsonElement e : state.list("coupons")) {
                JsonObject cp = e.getAsJsonObject();
                if (!has(arr(cp, "collectorIds"), c.memberId())) continue;
                if (i(cp, "unpublished") == 1) unpublished = 1;
                JsonObject bean = coupon(cp, c.memberId());
                if (last == 0 || bean.get("collectId").getAsInt() > last) items.add(bean);
            }
            return obj("items", items, "page", 1, "pageSize", 20, "hasUnpublished", unpublished, "tags", new JsonArray());
        });
        postAuth("coupon/collect/delete-unpublish", c -> {
            for (JsonElement e : state.list("coupons")) {
                JsonObject cp = e.getAsJsonObject();
                if (i(cp, "unpublished") == 1) remove(arr(cp, "collectorIds"), c.memberId());
            }
            return null;
        });

        // ---- interactions
        getAuth("account/reply-list", c -> dynamicLog(c, true, false));
        getAuth("account/own-reply-list", c -> dynamicLog(c, false, false));
        getAuth("account/tip-list", c -> dynamicLog(c, true, true));
        getAuth("account/follower-log", c -> {
            JsonArray all = new JsonArray();
            List<JsonObject> logs = new ArrayList<>();
            for (JsonElement e : state.list("followLog")) {
                JsonObject f = e.getAsJsonObject();
                if (i(f, "to") == c.memberId() && member(i(f, "from")) != null) logs.add(f);
            }
            for (int k = logs.size() - 1; k >= 0; k--) {
                JsonObject f = logs.get(k);
                f.addProperty("read", 1);
                JsonObject p = person(member(i(f, "from")), c.memberId());
                p.addProperty("ctimeStr", s(f, "date"));
                all.add(p);
            }
            return page(all, c.num("page", 1), 20);
        });
        getAuth("tweet/tip-tweet-list", c ->
                topicPage(tweets(t -> has(arr(t, "tipIds"), c.memberId())), c.num("page", 1), 10, c.memberId()));
        get("topic/person/list", c -> {
            int author = c.needNum("aothorId");
            return topicsAfter(tweets(t -> i(t, "authorId") == author), c.str("lastTopicId", ""), c.num("pageSize", 10), c.memberId());
        });
        getAuth("account/user/msgs", c -> {
            JsonArray msgs = new JsonArray();
            // the comments to me and the likes on my dynamics not read yet (reading reply-list / tip-list marks them)
            int replies = 0;
            int tips = 0;
            int replier = 0, tipper = 0;   // the newest unread commenter and liker, and when
            String replied = "", tipped = "";
            JsonArray repliers = new JsonArray(), tippers = new JsonArray();   // who made them, each once
            for (JsonElement e : state.list("tweets")) {
                JsonObject t = e.getAsJsonObject();
                if (i(t, "authorId") != c.memberId()) continue;
                for (JsonElement tp : arr(t, "tipIds")) {
                    if (tp.getAsInt() != c.memberId() && member(tp.getAsInt()) != null && !has(arr(t, "seenTipIds"), tp.getAsInt())) {
                        tips++;
                        if (!has(tippers, tp.getAsInt())) tippers.add(tp.getAsInt());
                        String d = tipDate(t, tp);
                        if (d.compareTo(tipped) >= 0) { tipped = d; tipper = tp.getAsInt(); }
                    }
                }
            }
            for (JsonElement re : state.list("replies")) {
                JsonObject r = re.getAsJsonObject();
                if (toMe(r, c.memberId()) && i(r, "read") == 0) {
                    replies++;
                    if (!has(repliers, i(r, "authorId"))) repliers.add(i(r, "authorId"));
                    if (s(r, "date").compareTo(replied) >= 0) { replied = s(r, "date"); replier = i(r, "authorId"); }
                }
            }
            msgs.add(obj("dotType", "REPLY", "dotNum", replies, "dotMaker", memberName(replier), "dotMakerIds", repliers, "ctimeStr", replied));
            msgs.add(obj("dotType", "TIP", "dotNum", tips, "dotMaker", memberName(tipper), "dotMakerIds", tippers,
                    "ctimeStr", toMinute(tipped)));
            int follows = 0;
            JsonArray makers = new JsonArray();
            int follower = 0;
            String followed = "";   // who the newest unread follower (the last one logged) is, and when followed
            for (JsonElement e : state.list("followLog")) {
                JsonObject f = e.getAsJsonObject();
                if (i(f, "to") == c.memberId() && i(f, "read") == 0) {
                    follows++;
                    makers.add(i(f, "from"));   // follow() logs a follower once
                    follower = i(f, "from");
                    followed = s(f, "date");
                }
            }
            msgs.add(obj("dotType", "FOLLOW", "dotNum", follows, "dotMaker", makers.size() == 0 ? "" : memberName(follower),
                    "dotMakerIds", makers, "ctimeStr", followed));
            // my unread notifications (reading notification/page marks them) and the newest one's title
            int notices = 0;
            String notice = "", noticed = "";
            for (JsonElement e : state.list("notifications")) {
                JsonObject n = e.getAsJsonObject();
                if (i(n, "memberId") == c.memberId() && i(n, "read") == 0) {
                    notices++;
                    if (s(n, "date").compareTo(noticed) >= 0) { noticed = s(n, "date"); notice = s(n, "title"); }
                }
            }
            msgs.add(obj("dotType", "NOTIFICATION", "dotNum", notices, "dotMaker", notice, "dotMakerIds", new JsonArray(), "ctimeStr", noticed));
            return obj("userMsg", msgs);
        });
        getAuth("notification/page", c -> {
            java.util.TreeMap<String, JsonObject> rows = new java.util.TreeMap<>(java.util.Collections.reverseOrder());
            for (JsonElement e : state.list("notifications")) {
                JsonObject n = e.getAsJsonObject();
                if (i(n, "memberId") != c.memberId()) continue;
                n.addProperty("read", 1);
                String type = s(n, "type");
                rows.put(newestFirst(s(n, "date"), i(n, "id")), obj("id", i(n, "id"), "notificationId", i(n, "id"), "title", s(n, "title"), "content", s(n, "content"),
                        "ctimeStr", s(n, "date"), "ctime", s(n, "date"), "imgUrl", s(n, "imgUrl"), "cmtId", i(c.member, "communityId"),
                        "jumpType", "BILL".equals(type) ? 2 : "LINK".equals(type) ? 1 : 0, "jumpId", i(n, "targetId"), "jumpUrl", s(n, "jumpUrl"), "type", type));
            }
            JsonArray all = new JsonArray();
            for (JsonObject n : rows.values()) all.add(n);
            return page(all, c.num("page", 1), 20);
        });

        // ---- yearly report
        getAuth("user/year-report", this::yearReport);
    }

    // ---- helpers

    /**
     * ReportBean: what the member did in the report's year (the config's reportYear, as a yearly
     * report is about one year), counted from the server's records: door openings
     * (the earliest arrival), sign-ins and points earned, rooms booked (and the longest booking),
     * dynamics posted, liked and replied to, and what others gave back (likes, replies, new fans).
     */
    private JsonObject yearReport(Call c) {
        String year = s(state.obj("config"), "reportYear");
        int me = c.memberId();
        String earliest = null;
        for (JsonElement e : state.list("doorLog")) {
            JsonObject d = e.getAsJsonObject();
            if (i(d, "memberId") != me || !s(d, "time").startsWith(year)) continue;
            if (earliest == null || s(d, "time").substring(11).compareTo(earliest.substring(11)) < 0) earliest = s(d, "time");
        }
        String signName = "";
        for (JsonElement e : state.list("levelTasks")) {
            if ("SIGN_IN".equals(s(e.getAsJsonObject(), "taskCode"))) signName = s(e.getAsJsonObject(), "taskName");
        }
        int signs = 0;
        int score = 0;
        for (JsonElement e : state.list("pointsLog")) {
            JsonObject l = e.getAsJsonObject();
            if (i(l, "memberId") != me || !s(l, "date").startsWith(year) || i(l, "points") <= 0) continue;
            score += i(l, "points");
            if (s(l, "title").equals(signName)) signs++;
        }
        int bookings = 0;
        JsonObject longest = null;
        for (JsonElement e : state.list("reservations")) {
            JsonObject r = e.getAsJsonObject();
            if (i(r, "memberId") != me || !s(r, "date").startsWith(year) || "CANCELED".equals(s(r, "state"))) continue;
            bookings++;
            if (longest == null || slotsOf(r).size() > slotsOf(longest).size()) longest = r;
        }
        int tweets = 0;
        int tips = 0;
        int beLiked = 0;
        List<Integer> myTweets = new ArrayList<>();
        for (JsonElement e : state.list("tweets")) {
            JsonObject t = e.getAsJsonObject();
            if (i(t, "deleted") == 1 || !s(t, "date").startsWith(year)) continue;
            if (has(arr(t, "tipIds"), me)) tips++;
            if (i(t, "authorId") != me) continue;
            tweets++;
            myTweets.add(i(t, "id"));
            for (JsonElement tp : arr(t, "tipIds")) if (tp.getAsInt() != me) beLiked++;
        }
        int replies = 0;
        int replied = 0;
        for (JsonElement e : state.list("replies")) {
            JsonObject r = e.getAsJsonObject();
            if (!s(r, "date").startsWith(year)) continue;
            if (i(r, "authorId") == me) replies++;
            else if (myTweets.contains(i(r, "tweetId"))) replied++;
        }
        int fans = 0;
        for (JsonElement e : state.list("followLog")) {
            JsonObject f = e.getAsJsonObject();
            if (i(f, "to") == me && s(f, "date").startsWith(year)) fans++;
        }
        return obj("nick", s(c.member, "nick"), "ctime", dayOf(s(c.member, "registerDate")),
                "openDoorDate", earliest == null ? "" : dayOf(earliest), "openDoorTime", earliest == null ? "" : earliest.substring(11, 16),
                "signTimes", signs, "sumUserScore", score, "scheduleTimes", bookings,
                "longestUsedMeeting", longest == null ? "" : dayOf(s(longest, "date")),
                "tweetCount", tweets, "tipCount", tips, "replyCount", replies, "repliedCount", replied,
                "beLikedCount", beLiked, "fansCount", fans);
    }

    /** "2026-03-09 ..." as "2026年3月9日"; "" stays "". */
    private static String dayOf(String date) {
        if (date.length() < 10) return date;
        return Integer.parseInt(date.substring(0, 4)) + "年" + Integer.parseInt(date.substring(5, 7)) + "月"
                + Integer.parseInt(date.substring(8, 10)) + "日";
    }

    private JsonObject profileOf(JsonObject m) {
        m.addProperty("alreadyDone", MainServiceHandler.alreadyDone(m));
        JsonArray communities = new JsonArray();
        for (JsonElement e : state.list("communities")) {
            JsonObject cmt = e.getAsJsonObject();
            communities.add(obj("communityId", i(cmt, "id"), "communityName", s(cmt, "name"), "selected", i(cmt, "id") == i(m, "communityId")));
        }
        JsonObject user = userBean(m);
        user.addProperty("intro", s(m, "intro"));
        return obj("user", user, "communities", communities, "alreadyDone", i(m, "alreadyDone"));
    }

    private static JsonArray labels(JsonObject m, String field) {
        JsonArray a = arr(m, field);
        for (int k = 0; k < a.size(); k++) {
            if (a.get(k).isJsonPrimitive()) a.set(k, obj("id", k + 1, "name", a.get(k).getAsString()));
        }
        return a;
    }

    private static int addLabel(JsonObject m, String field, String name) {
        JsonArray a = labels(m, field);
        int max = 0;
        for (JsonElement e : a) {
            if (s(e.getAsJsonObject(), "name").equals(name.trim())) throw Reply.fail("标签已存在");
            max = Math.max(max, i(e.getAsJsonObject(), "id"));
        }
        if (a.size() >= 10) throw Reply.fail("最多添加 10 个标签");
        a.add(obj("id", max + 1, "name", name.trim()));
        return max + 1;
    }

    private static void delLabel(JsonObject m, String field, int id) {
        JsonArray a = labels(m, field);
        for (int k = 0; k < a.size(); k++) {
            if (i(a.get(k).getAsJsonObject(), "id") == id) {
                a.remove(k);
                return;
            }
        }
        throw Reply.fail("标签不存在");
    }

    private void changePhone(Call c, String phone, String area, String code) {
        if (!phone.matches("\\d{5,15}")) throw Reply.fail("请输入正确的手机号");
        JsonObject other = state.memberByPhone(phone);
        if (other != null) throw Reply.fail("该手机号已注册");
        if (!state.takeCode(area, phone, code)) throw Reply.fail("验证码错误或已过期");
        c.member.addProperty("phone", phone);
        c.member.addProperty("areaCode", area);
    }

    private JsonObject myTeam(Call c) {
        JsonObject t = state.byId("teams", i(c.member, "teamId"));
        if (t == null) throw Reply.fail("您还没有加入团队");
        return t;
    }

    /** The team named by teamId (else the member's own); the member must belong to it. */
    private JsonObject team(Call c) {
        int id = c.num("teamId", 0);
        JsonObject t = id == 0 ? myTeam(c) : state.need("teams", id, "团队");
        if (!has(arr(t, "memberIds"), c.memberId())) throw Reply.fail("您不是该团队成员");
        return t;
    }

    private JsonObject adminTeam(Call c) {
        JsonObject t = team(c);
        if (!has(arr(t, "adminIds"), c.memberId())) throw Reply.fail("只有团队管理员可以操作");
        return t;
    }

    private JsonObject colleagueIn(JsonObject t, int id) {
        if (!has(arr(t, "memberIds"), id)) throw Reply.fail("该成员不在团队中");
        return member(id);
    }

    private JsonObject colleagues(JsonObject t, boolean adminsOnly) {
        JsonArray items = new JsonArray();
        for (JsonElement e : arr(t, adminsOnly ? "adminIds" : "memberIds")) {
            JsonObject m = member(e.getAsInt());
            if (m != null) items.add(colleague(m));
        }
        return obj("items", items, "teamId", i(t, "id"), "teamName", s(t, "name"));
    }

    /** TeamInfoBeanList items / EditTeamInfoBean. */
    private JsonObject teamEdit(JsonObject t, int viewer) {
        return obj("teamId", i(t, "id"), "teamName", s(t, "name"), "customerName", s(t, "name"), "logo", s(t, "logo"),
                "slogan", s(t, "declaration"), "intro", s(t, "intro"), "introPic", String.join(",", strings(arr(t, "declarationImgs"))),
                "cityName", cityNameOfCommunity(i(t, "communityId")), "cmtName", cmtName(i(t, "communityId")),
                "communityId", i(t, "communityId"), "communityName", cmtName(i(t, "communityId")),
                "contactsId", t.has("contactId") ? i(t, "contactId") : i(t, "leaderId"), "contactsName", s(t, "contactName"),
                "contactsPhone", s(t, "contactPhone"), "wechatNo", s(t, "wechatNo"), "hide", i(t, "hide"),
                "prefect", !s(t, "intro").isEmpty() && !s(t, "logo").isEmpty(), "isCheck", has(arr(t, "adminIds"), viewer),
                "called", has(arr(t, "calls"), viewer));
    }

    private JsonObject teamList(Call c, boolean chief) {
        JsonArray items = new JsonArray();
        for (JsonElement e : state.list("teams")) {
            JsonObject t = e.getAsJsonObject();
            if (chief ? has(arr(t, "adminIds"), c.memberId()) : has(arr(t, "memberIds"), c.memberId())) items.add(teamEdit(t, c.memberId()));
        }
        return obj("items", items);
    }

    private static List<String> strings(JsonArray a) {
        List<String> l = new ArrayList<>();
        for (JsonElement e : a) l.add(e.getAsString());
        return l;
    }

    private JsonArray reservationsNewestFirst() {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : state.list("reservations")) l.add(e.getAsJsonObject());
        l.sort((x, y) -> (s(y, "date") + y.get("orderTime")).compareTo(s(x, "date") + x.get("orderTime")));
        JsonArray a = new JsonArray();
        for (JsonObject r : l) a.add(r);
        return a;
    }

    /** The reservation named by reserveId; own=true: only its maker may change it. */
    private JsonObject reservation(Call c, boolean own) {
        JsonObject r = state.need("reservations", c.needNum("reserveId"), "预订");
        boolean mine = i(r, "memberId") == c.memberId();
        if (own ? !mine : !mine && !has(arr(r, "attendeeIds"), c.memberId()) && i(r, "teamId") != i(c.member, "teamId")) {
            throw Reply.fail("无权操作该预订");
        }
        return r;
    }

    private JsonObject visitorPage(Call c, java.util.function.Predicate<JsonObject> which) {
        JsonArray all = new JsonArray();
        for (JsonElement e : state.list("visitors")) {
            JsonObject v = e.getAsJsonObject();
            if (!which.test(v)) continue;
            JsonObject invitor = member(i(v, "memberId"));
            JsonArray list = new JsonArray();
            for (JsonElement p : arr(v, "visitors")) {
                JsonObject pv = p.getAsJsonObject();
                list.add(obj("visitorName", s(pv, "visitorName"), "visitorPhone", s(pv, "visitorPhone"), "wechatAvatar", ""));
            }
            String st = s(v, "status");
            all.add(obj("id", i(v, "id"), "visitorStatus", st, "visitorStatusDesc",
                    "WAITING_SIGN".equals(st) ? "待到访" : "ALREADY_SIGN".equals(st) ? "已签到" : "ALREADY_ENTRANCE".equals(st) ? "已到访" : "LEAVED".equals(st) ? "已离开" : "已取消",
                    "startTime", v.get("start").getAsLong(), "endTime", v.get("end").getAsLong(),
                    "invitorName", s(invitor, "nick"), "invitorPhone", s(invitor, "phone"), "floor", s(v, "floor"),
                    "communityName", cmtName(i(v, "communityId")), "invitationReason", s(v, "reason"),
                    "invitationReasonDesc", reasonDesc(s(v, "reason")), "invitationType", s(v, "type"),
                    "invitationTypeDesc", "INTERVIEW".equals(s(v, "type")) ? "面试" : "拜访",
                    "ctimeStr", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(v.get("ctime").getAsLong())),
                    "visitorNum", list.size(), "refuseNum", 0, "visitorList", list));
        }
        return page(all, c.num("page", 1), c.num("pageSize", 10));
    }

    private JsonObject printPage(Call c, java.util.function.Predicate<JsonObject> which) {
        JsonArray all = new JsonArray();
        for (JsonElement e : state.list("prints")) {
            JsonObject p = e.getAsJsonObject();
            if (!which.test(p)) continue;
            all.add(obj("cost", s(p, "cost"), "ctime", time(s(p, "date")), "month", s(p, "date").substring(0, 7),
                    "descr", s(p, "fileName") + " " + i(p, "pages") + "页 " + s(p, "color"),
                    "printer", memberName(i(p, "memberId"))));
        }
        JsonObject page = page(all, c.num("page", 1), c.num("pageSize", 10));
        page.add("printListData", page.get("items"));
        return page;
    }

    /** LevelBean / PointsTaskBean: the growth tasks and how far the member is. */
    private JsonObject levelDetail(Call c, boolean growth) {
        JsonArray subs = new JsonArray();
        int finished = 0;
        for (JsonElement e : state.list("levelTasks")) {
            JsonObject t = e.getAsJsonObject();
            boolean done = has(arr(t, "doneIds"), c.memberId());
            if (done) finished++;
            subs.add(obj("subTaskCode", s(t, "taskCode"), "subTaskName", s(t, "taskName"), "jumpCode", s(t, "jumpCode"),
                    "rule", "完成可得 " + i(t, growth ? "score" : "points") + (growth ? " 成长值" : " 积分"),
                    "processesFraction", (done ? 1 : 0) + "/1", "finishCount", done ? 1 : 0, "status", done ? 3 : 1,
                    "subGrowth", i(t, growth ? "score" : "points")));
        }
        JsonArray tasks = new JsonArray();
        tasks.add(obj("taskName", "日常任务", "taskType", 1, "imgUrl", "{base}vendors/img/task.png", "growth", 0,
                "finished", finished == subs.size() ? 1 : 0, "subTasks", subs));
        int score = i(c.member, "currScore");
        int better = 0;
        int all = 0;
        for (JsonElement e : state.list("members")) {
            all++;
            if (i(e.getAsJsonObject(), "currScore") < score) better++;
        }
        return obj("currLevel", i(c.member, "currLevel"), "currScore", growth ? score : i(c.member, "points"), "leftScore", 200 - score % 200,
                "surpassPersent", (better * 100 / Math.max(1, all)) + "%", "tasks", tasks);
    }

    /** When a member liked a dynamic, to the millisecond ("" for a seeded like without a date, a seeded one to the minute). */
    private static String tipDate(JsonObject t, JsonElement who) {
        return s(t.has("tipDates") ? t.getAsJsonObject("tipDates") : null, who.getAsString());
    }

    /** A row's key in a reverse-ordered map, so rows come newest first and, of one time, the later id first. */
    private static String newestFirst(String date, int id) {
        return date + String.format("#%09d", id);
    }

    /** A like's time as the screens show it, to the minute: "2026-12-05 15:30". */
    private static String toMinute(String date) {
        return date.substring(0, Math.min(16, date.length()));
    }

    /**
     * MyReplyListBean: the comments made to the member (toMe), the member's own replies, or the
     * tips on the member's dynamics (tips), newest first; lastDynamicLogId asks for the rows after that one.
     */
    private JsonObject dynamicLog(Call c, boolean toMe, boolean tips) {
        // by when (a like to the millisecond, shown to the minute), then by id: later first (newestFirst)
        java.util.TreeMap<String, JsonObject> rows = new java.util.TreeMap<>(java.util.Collections.reverseOrder());
        int last = (int) Double.parseDouble(c.str("lastDynamicLogId", "0"));
        for (JsonElement e : state.list("tweets")) {
            JsonObject t = e.getAsJsonObject();
            JsonObject author = member(i(t, "authorId"));
            JsonObject source = obj("sourceId", i(t, "id"), "sourceMbrId", i(t, "authorId"), "souceMbrName", s(author, "nick"),
                    "content", s(t, "content"), "imgUrl", arr(t, "imgs").size() > 0 ? arr(t, "imgs").get(0).getAsString() : "",
                    "sourceType", "TOPIC", "deleted", i(t, "deleted"), "ctime", time(s(t, "date")));
            if (tips) {
                if (i(t, "authorId") != c.memberId()) continue;
                for (JsonElement tp : arr(t, "tipIds")) {
                    JsonObject who = member(tp.getAsInt());
                    int logId = i(t, "id") * 1000 + tp.getAsInt();
                    if (who == null || tp.getAsInt() == c.memberId()) continue;
                    if (!has(arr(t, "seenTipIds"), tp.getAsInt())) arr(t, "seenTipIds").add(tp.getAsInt());
                    String d = tipDate(t, tp);
                    rows.put(newestFirst(d, logId), obj("dynamicLogId", logId, "authorId", i(who, "id"), "authorName", s(who, "nick"), "avatar", s(who, "avatar"),
                            "content", "赞了你的动态", "ctime", time(d), "ctimeStr", toMinute(d), "actId", 2,
                            "rAuthorId", c.memberId(), "rAuthorName", s(c.member, "nick"), "source", source, "target", null));
                }
                continue;
            }
            for (JsonElement re : state.list("replies")) {
                JsonObject r = re.getAsJsonObject();
                if (i(r, "tweetId") != i(t, "id")) continue;
                boolean match = toMe ? toMe(r, c.memberId()) : i(r, "authorId") == c.memberId();
                if (!match) continue;
                if (toMe) r.addProperty("read", 1);
                JsonObject who = member(i(r, "authorId"));
                // what the comment answered: another comment, or (targetId 0) the dynamic itself
                JsonObject answered = i(r, "targetId") == 0 ? null : state.byId("replies", i(r, "targetId"));
                rows.put(newestFirst(s(r, "date"), i(r, "id")), obj("dynamicLogId", i(r, "id"), "authorId", i(who, "id"), "authorName", s(who, "nick"), "avatar", s(who, "avatar"),
                        "content", s(r, "content"), "ctime", time(s(r, "date")), "ctimeStr", s(r, "date"), "actId", i(r, "id"),
                        "rAuthorId", i(t, "authorId"), "rAuthorName", s(author, "nick"), "source", source,
                        "target", answered == null ? null : obj("targetId", i(answered, "id"), "targetMbrId", i(answered, "authorId"),
                                "targetMbrName", memberName(i(answered, "authorId")), "content", s(answered, "content"), "targetType", "ANSWER",
                                "deleted", 0, "ctime", time(s(answered, "date")), "pTargetId", i(t, "id"))));
            }
        }
        JsonArray items = new JsonArray();
        boolean after = last == 0;
        for (JsonObject row : rows.values()) {
            if (after) items.add(row);
            after |= i(row, "dynamicLogId") == last;
        }
        return obj("items", items);
    }
}
