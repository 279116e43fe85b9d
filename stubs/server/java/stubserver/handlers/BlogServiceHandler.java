// Part of the stand-in for the app's own server (api/gateway/mobile/..., see README "The stand-in server").
package stubserver.handlers;

import com.google.gson.JsonObject;

import stubserver.Beans;

/** The endpoint of common.api.BlogService: short profiles of some members (the chat block list). */
public class BlogServiceHandler extends Beans {

    @Override
    protected void register() {
        getAuth("account/simple-mbrs", c -> {
            JsonObject map = new JsonObject();
            java.util.List<String> ids = new java.util.ArrayList<>(c.all("memberIds[]"));
            ids.addAll(c.all("memberIds"));
            for (String id : ids) {
                JsonObject m = id.matches("\\d+") ? member(Integer.parseInt(id)) : null;
                if (m == null) continue;
                map.add(id, obj("id", i(m, "id"), "nick", s(m, "nick"), "avatar", s(m, "avatar"), "job", s(m, "job"),
                        "communityName", cmtName(i(m, "communityId")), "companyName", teamName(i(m, "teamId")),
                        "deleted", 0, "status", 1));
            }
            return obj("memberMap", map);
        });
    }
}
