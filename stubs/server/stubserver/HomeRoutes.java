// Stand-in backend endpoints: see StubServer.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

class HomeRoutes {
    static void register(StubServer s) {
        // Records the app's version report; answers the latest version (url relative to the server).
        s.route("api/postVersion", req -> {
            s.user(req);
            s.record("postVersion " + req.p("version"));
            return StubServer.ok(s.state.getAsJsonObject("version"));
        });
        s.route("api/apk", req -> "stand-in apk".getBytes(StandardCharsets.UTF_8));
        s.route("api/adConfig", req -> {
            s.user(req);
            return StubServer.ok(s.state.getAsJsonObject("adConfig"));
        });
        // Unread chat messages of the watch's group for this user.
        s.route("api/chatUnread", req -> {
            JsonObject user = s.user(req);
            JsonObject unread = s.device(req, user).getAsJsonObject("unread");
            String openid = user.get("openid").getAsString();
            JsonObject extra = new JsonObject();
            extra.addProperty("count", unread != null && unread.has(openid) ? unread.get(openid).getAsInt() : 0);
            return StubServer.ok(extra);
        });
        // Watches the user administers (owned) and the others whose group the user is in.
        s.route("api/queryRelatedDevices", req -> {
            JsonObject user = s.user(req);
            JsonArray owned = new JsonArray();
            JsonArray group = new JsonArray();
            for (JsonObject d : s.devicesOf(user)) {
                (d.get("admin").equals(user.get("openid")) ? owned : group).add(d);
            }
            JsonObject extra = new JsonObject();
            extra.add("ownedDevices", owned);
            extra.add("chatGroupDevices", group);
            return StubServer.ok(extra);
        });
    }
}
