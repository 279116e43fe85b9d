// Part of the stand-in for the app's own server (api/gateway/mobile/..., see README "The stand-in server").
package stubserver.handlers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import stubserver.Beans;
import stubserver.Call;
import stubserver.Reply;

/**
 * The endpoints of user.model.service.AccountCancelService: whether the account may be cancelled
 * (data 1 it may, 2 only by force, 5 it may not; the message says why) and the cancellation.
 */
public class AccountCancelServiceHandler extends Beans {

    @Override
    protected void register() {
        getAuth("account/cancel/check", c -> {
            int verdict = verdict(c);
            c.message = message(c, verdict);
            return json(verdict);
        });
        postAuth("account/cancel/submit", c -> {
            if (verdict(c) == 5) throw Reply.fail(message(c, 5));
            int id = c.memberId();
            for (JsonElement e : state.list("teams")) {
                JsonObject t = e.getAsJsonObject();
                remove(arr(t, "memberIds"), id);
                remove(arr(t, "adminIds"), id);
                remove(arr(t, "calls"), id);
            }
            for (JsonElement e : state.list("members")) remove(arr(e.getAsJsonObject(), "following"), id);
            for (JsonElement e : state.list("reservations")) {
                JsonObject r = e.getAsJsonObject();
                if (i(r, "memberId") == id && "RESERVED".equals(s(r, "state"))) r.addProperty("state", "CANCELED");
            }
            for (JsonElement e : state.list("tweets")) {
                if (i(e.getAsJsonObject(), "authorId") == id) e.getAsJsonObject().addProperty("deleted", 1);
            }
            state.list("members").remove(c.member);
            c.message = "账号已注销";
            return null;
        });
    }

    private int verdict(Call c) {
        for (JsonElement e : state.list("teams")) {
            JsonObject t = e.getAsJsonObject();
            if (i(t, "leaderId") == c.memberId() && arr(t, "memberIds").size() > 1) return 5;
        }
        for (JsonElement e : state.list("reservations")) {
            JsonObject r = e.getAsJsonObject();
            if (i(r, "memberId") == c.memberId() && "RESERVED".equals(s(r, "state"))
                    && reservationItem(r).getAsJsonObject("useStatus").get("code").getAsInt() < 2) return 2;
        }
        return 1;
    }

    private String message(Call c, int verdict) {
        switch (verdict) {
            case 5: return "您是团队负责人，请先转让负责人后再注销";
            case 2: return "您还有未使用的会议室预订，注销后将一并取消";
            default: return "注销后账号数据将被删除且无法恢复";
        }
    }
}
