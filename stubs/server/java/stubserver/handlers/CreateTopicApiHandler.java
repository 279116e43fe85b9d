// Part of the stand-in for the app's own server (api/gateway/mobile/..., see README "The stand-in server").
package stubserver.handlers;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import stubserver.Beans;
import stubserver.Reply;
import stubserver.State;

/** The endpoint of main.service.CreateTopicApi: a dynamic posted with its pictures as multipart. */
public class CreateTopicApiHandler extends Beans {

    @Override
    protected void register() {
        postAuth("topic/create-topic", c -> {
            String content = c.str("content", "").trim();
            int cluster = c.num("clusterId", 0);
            if (cluster != 0) state.need("talkpoints", cluster, "话题");
            JsonArray imgs = new JsonArray();
            int k = 0;
            for (Map.Entry<String, List<String>> p : c.params.entrySet()) {
                for (String v : p.getValue()) {
                    if (v.startsWith("file:")) imgs.add("{base}vendors/img/upload-" + state.nextId("tweets") + "-" + (k++) + ".png");
                }
            }
            if (content.isEmpty() && imgs.size() == 0) throw Reply.fail("请输入内容");
            JsonObject t = obj("id", state.nextId("tweets"), "authorId", c.memberId(), "content", content, "imgs", imgs,
                    "date", State.now("yyyy-MM-dd HH:mm"), "tipIds", new JsonArray(), "talkpointId", cluster,
                    "sourceType", "", "sourceId", 0, "deleted", 0, "reports", new JsonArray());
            state.list("tweets").add(t);
            return topic(t, c.memberId());
        });
    }
}
