// Part of the stand-in for the app's own server (api/gateway/mobile/..., see README "The stand-in server").
package stubserver.handlers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import stubserver.Beans;
import stubserver.Reply;

/**
 * The endpoints of main.service.FeedbackApi: the member's feedback to the steward and its
 * handling. member/mbr-profile is served by SquareServiceHandler.
 */
public class FeedbackApiHandler extends Beans {

    @Override
    protected void register() {
        getAuth("steward/feedback/list", c -> {
            JsonArray all = new JsonArray();
            for (int k = state.list("feedbacks").size() - 1; k >= 0; k--) {
                JsonObject f = state.list("feedbacks").get(k).getAsJsonObject();
                if (i(f, "memberId") == c.memberId()) all.add(feedback(f));
            }
            return page(all, c.num("page", 1), 10);
        });
        getAuth("steward/feedback/detail", c -> {
            JsonObject f = state.need("feedbacks", c.needNum("questionId"), "反馈");
            if (i(f, "memberId") != c.memberId()) throw Reply.fail("无权查看该反馈");
            JsonObject out = feedback(f);
            JsonArray progress = new JsonArray();
            for (JsonElement e : arr(f, "progress")) {
                JsonObject p = e.getAsJsonObject().deepCopy();
                if (!p.has("handlerImg")) p.addProperty("handlerImg", "");
                progress.add(p);
            }
            out.add("progress", progress);
            return out;
        });
    }

    private JsonObject feedback(JsonObject f) {
        return obj("questionId", i(f, "id"), "questionDesc", s(f, "content"), "questionTime", s(f, "date"),
                "status", i(f, "status"), "questionImg", arr(f, "imgs"), "progress", arr(f, "progress"));
    }
}
