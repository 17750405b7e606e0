// Stand-in backend endpoints: see StubServer.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

class LocationRoutes {
    static void register(StubServer s) {
        s.route("api/queryBattery", req -> {
            JsonObject battery = new JsonObject();
            battery.add("battery", battery(s.device(req, s.user(req))).get("battery"));
            return StubServer.ok(battery);
        });
        s.route("api/queryLastLocus", req -> {
            JsonObject d = s.device(req, s.user(req));
            JsonObject o = new JsonObject();
            if (d.has("location")) o.add("location", d.get("location"));
            return StubServer.ok(o);
        });
        s.route("api/queryLastLocus2", req -> {
            JsonObject d = s.device(req, s.user(req));
            JsonObject o = battery(d).deepCopy();
            if (d.has("location")) o.add("lastLocation", d.get("location"));
            return StubServer.ok(o);
        });
        // The watch answers with where it is now ("now"); one without it can't be reached.
        s.route("api/locateNow", req -> {
            JsonObject d = s.device(req, s.user(req));
            String imei = d.get("imei").getAsString();
            s.record("locate " + imei);
            if (!d.has("now")) throw new StubServer.ApiError(2001, "手表不在线，定位失败");
            JsonObject fix = d.getAsJsonObject("now").deepCopy();
            fix.addProperty("id", imei + "-" + System.currentTimeMillis());
            fix.addProperty("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            d.add("location", fix);
            for (JsonElement m : d.getAsJsonArray("members")) {
                s.publish(m.getAsString(), "{\"type\":\"deviceNowLocation\",\"imei\":\"" + imei + "\"}");
            }
            JsonObject o = new JsonObject();
            o.add("location", fix);
            return StubServer.ok(o);
        });
        s.route("api/queryRails", req -> {
            JsonObject d = s.device(req, s.user(req));
            JsonObject o = new JsonObject();
            o.add("rails", d.has("rails") ? d.get("rails") : new JsonArray());
            return StubServer.ok(o);
        });
    }

    private static JsonObject battery(JsonObject device) {
        return device.has("battery") ? device.getAsJsonObject("battery") : new JsonObject();
    }
}
