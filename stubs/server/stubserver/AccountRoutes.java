// Stand-in backend endpoints: see StubServer.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class AccountRoutes {
    static void register(StubServer s) {
        // Account + password login; answers the user's openid, access token, name and phone.
        s.route("api/login", req -> {
            for (JsonElement e : s.state.getAsJsonArray("users")) {
                JsonObject u = e.getAsJsonObject();
                if (u.get("account").getAsString().equals(req.p("account"))) {
                    if (!u.get("password").getAsString().equals(req.p("password"))) {
                        throw new StubServer.ApiError(1003, "密码错误");
                    }
                    JsonObject data = new JsonObject();
                    for (String key : new String[]{"openid", "accesstoken", "name", "phone"}) {
                        data.add(key, u.get(key));
                    }
                    JsonObject extra = new JsonObject();
                    extra.add("data", data);
                    return StubServer.ok(extra);
                }
            }
            throw new StubServer.ApiError(1004, "账号不存在");
        });
        // The user's watches, each with identity "admin" or "member".
        s.route("api/deviceList", req -> {
            JsonObject user = s.user(req);
            String openid = user.get("openid").getAsString();
            JsonArray list = new JsonArray();
            for (JsonObject d : s.devicesOf(user)) {
                JsonObject item = d.deepCopy();
                item.remove("members");
                item.remove("settings");
                item.addProperty("identity", openid.equals(d.get("admin").getAsString()) ? "admin" : "member");
                list.add(item);
            }
            JsonObject extra = new JsonObject();
            extra.add("data", list);
            return StubServer.ok(extra);
        });
    }
}
