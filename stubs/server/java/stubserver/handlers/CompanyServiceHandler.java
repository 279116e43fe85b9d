// Part of the stand-in for the app's own server (api/gateway/mobile/..., see README "The stand-in server").
package stubserver.handlers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import stubserver.Beans;

/**
 * The endpoints of company.model.service.CompanyService: perks (welfare coupons) and the discover
 * home. community/v1/home/welfare/page is served by MainServiceHandler, tweet/source/list and
 * activity/page by CommunityServiceHandler; getLaifu goes to a partner's own URL.
 */
public class CompanyServiceHandler extends Beans {

    @Override
    protected void register() {
        get("coupon/detail", c -> {
            JsonObject cp = state.byId("coupons", c.needNum("couponId"));
            if (cp == null) throw new stubserver.Reply.Failure(-301, "福利不存在"); // the code the perk screen closes on
            return coupon(cp, c.memberId());
        });
        postAuth("coupon/collect", c -> {
            JsonObject cp = state.need("coupons", c.needNum("couponId"), "福利");
            if (has(arr(cp, "collectorIds"), c.memberId())) throw stubserver.Reply.fail("您已收藏该福利");
            arr(cp, "collectorIds").add(c.memberId());
            return null;
        });
        postAuth("coupon/cancel-collect", c -> {
            JsonObject cp = state.need("coupons", c.needNum("couponId"), "福利");
            if (!has(arr(cp, "collectorIds"), c.memberId())) throw stubserver.Reply.fail("您未收藏该福利");
            remove(arr(cp, "collectorIds"), c.memberId());
            return null;
        });
        post("coupon/count-press", c -> {
            JsonObject cp = state.need("coupons", c.needNum("couponId"), "福利");
            cp.addProperty("useCount", i(cp, "useCount") + 1);
            cp.addProperty("hotValue", i(cp, "hotValue") + 1);
            return null;
        });
        get("coupon/city/list", c -> {
            JsonArray cities = new JsonArray();
            int mine = 0;
            if (c.member != null) {
                JsonObject cmt = communityOf(c.member);
                mine = cmt == null ? 0 : i(cmt, "cityId");
            }
            for (JsonElement e : state.list("cities")) {
                JsonObject city = e.getAsJsonObject();
                cities.add(obj("cityId", i(city, "id"), "name", s(city, "name"), "select", i(city, "id") == mine));
            }
            return obj("cityList", cities);
        });
        get("square/discovery", c -> {
            int cityId = c.num("cityId", 0);
            JsonArray banners = new JsonArray();
            for (JsonElement e : state.list("banners")) {
                JsonObject b = e.getAsJsonObject();
                if (cityId == 0 || i(b, "cityId") == cityId) {
                    banners.add(obj("bannerId", i(b, "id"), "imgUrl", s(b, "img"), "targetUrl", s(b, "targetUrl")));
                }
            }
            JsonArray events = new JsonArray();
            for (JsonElement e : state.list("events")) {
                JsonObject ev = e.getAsJsonObject();
                JsonObject cmt = state.byId("communities", i(ev, "communityId"));
                if (cityId == 0 || i(cmt, "cityId") == cityId) events.add(obj("id", i(ev, "id"), "title", s(ev, "title"), "descr", s(ev, "date")));
            }
            JsonArray coupons = new JsonArray();
            for (JsonElement e : state.list("coupons")) {
                JsonObject cp = e.getAsJsonObject();
                if (cityId == 0 || i(cp, "cityId") == cityId) coupons.add(obj("id", i(cp, "id"), "title", s(cp, "title"), "descr", s(cp, "merchantName")));
            }
            return obj("banners", banners, "activityNews", events, "couponNews", coupons);
        });
    }
}
