// Stand-in backend endpoints: see StubServer.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class MoreRoutes {
    static void register(StubServer s) {
        s.route("api/deviceSettings", req -> StubServer.ok(s.device(req, s.user(req)).getAsJsonObject("settings").deepCopy()));
        s.route("api/setDeviceSetting", req -> {
            JsonObject settings = s.device(req, s.user(req)).getAsJsonObject("settings");
            String key = req.p("key");
            if (key == null || !settings.has(key)) throw new StubServer.ApiError(1003, "不支持的设置");
            settings.addProperty(key, req.i("value", 0));
            return StubServer.ok();
        });
        s.route("api/deviceCommand", req -> {
            JsonObject d = s.device(req, s.user(req));
            String command = req.p("command");
            if (!"find".equals(command) && !"shutdown".equals(command) && !"reset".equals(command)) {
                throw new StubServer.ApiError(1003, "不支持的指令");
            }
            s.record(command + ":" + d.get("imei").getAsString());
            return StubServer.ok();
        });
        s.route("api/unbindDevice", req -> {
            JsonObject user = s.user(req);
            JsonObject d = s.device(req, user);
            String openid = user.get("openid").getAsString();
            JsonArray left = new JsonArray();
            if (openid.equals(d.get("admin").getAsString())) {
                // The admin's unbinding drops every member; the others hear of it.
                for (JsonElement m : d.getAsJsonArray("members")) {
                    if (m.getAsString().equals(openid)) continue;
                    JsonObject msg = new JsonObject();
                    msg.addProperty("type", "unbind");
                    msg.addProperty("imei", d.get("imei").getAsString());
                    msg.addProperty("name", d.get("name").getAsString());
                    JsonObject push = new JsonObject();
                    push.addProperty("type", "accountMessage");
                    push.add("message", msg);
                    s.publish(m.getAsString(), push.toString());
                }
            } else {
                for (JsonElement m : d.getAsJsonArray("members")) {
                    if (!m.getAsString().equals(openid)) left.add(m);
                }
            }
            d.add("members", left);
            return StubServer.ok();
        });
    }
}
