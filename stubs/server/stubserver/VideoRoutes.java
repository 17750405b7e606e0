// Stand-in backend endpoints for video calls: members who may call, renewal, call accounts, durations and hang-ups.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

class VideoRoutes {
    private static int nextVideoId = 1;

    static void register(StubServer s) {
        s.route("api/videoFamilies", req -> {
            JsonObject d = s.device(req, s.user(req));
            JsonArray allowed = video(d).getAsJsonArray("checked");
            JsonArray checked = new JsonArray();
            JsonArray unchecked = new JsonArray();
            for (JsonElement m : d.getAsJsonArray("members")) {
                JsonObject u = s.userByOpenid(m.getAsString());
                JsonObject bean = new JsonObject();
                bean.addProperty("uuid", m.getAsString());
                bean.addProperty("name", u == null ? m.getAsString() : u.get("name").getAsString());
                (allowed.contains(m) ? checked : unchecked).add(bean);
            }
            JsonObject o = new JsonObject();
            o.add("checked_uuid_list", checked);
            o.add("unchecked_uuid_list", unchecked);
            return StubServer.ok(o);
        });
        s.route("api/updateVideoFamilies", req -> {
            JsonObject d = s.device(req, s.user(req));
            JsonArray checked = video(d).getAsJsonArray("checked");
            for (String uuid : String.valueOf(req.p("uuids")).split(",")) {
                if (!StubServer.isMember(d, uuid)) {
                    throw new StubServer.ApiError(1003, "成员不存在");
                }
                JsonPrimitive p = new JsonPrimitive(uuid);
                checked.remove(p);
                if ("add".equals(req.p("option"))) {
                    checked.add(p);
                }
            }
            return StubServer.ok();
        });
        s.route("api/videoRenew", req -> {
            JsonObject v = video(s.device(req, s.user(req)));
            JsonObject o = new JsonObject();
            o.add("video_endtime", v.get("endtime"));
            o.add("video_permanent", v.get("permanent"));
            return StubServer.ok(o);
        });
        s.route("api/requestVideoAccount", req -> {
            JsonObject user = s.user(req);
            JsonObject d = s.device(req, user);
            int type = d.get("supportVideoCall").getAsInt();
            if (type == 0) {
                throw new StubServer.ApiError(1101, "该手表未开通视频通话服务");
            }
            JsonObject v = video(d);
            String imei = d.get("imei").getAsString();
            String videoId = "v" + nextVideoId++;
            s.record("video_call " + imei + " " + videoId);
            JsonObject o = new JsonObject();
            o.addProperty("video_type", type);
            o.addProperty("video_id", videoId);
            o.addProperty("imei", imei);
            o.add("limit_time", v.get("limit_time"));
            o.add("wait_time", v.get("wait_time"));
            o.addProperty("distinguishability_width", 320);
            o.addProperty("distinguishability_heiger", 240);
            if (type == 1) {
                o.addProperty("channelID", "ch-" + imei);
                o.addProperty("app_uid", 1000 + d.getAsJsonArray("members").size());
                o.addProperty("appid", "agora-stub-app");
                o.addProperty("token", "tk-" + videoId);
            } else {
                o.addProperty("deviceUserName", "imei-" + imei);
                o.addProperty("username", "user-" + user.get("openid").getAsString());
                o.add("password", user.get("accesstoken"));
                o.addProperty("appkey", "juphoon-stub-key");
            }
            return StubServer.ok(o);
        });
        s.route("api/submitVideoDuration", req -> {
            JsonObject d = s.device(req, s.user(req));
            s.record("video_duration " + d.get("imei").getAsString() + " " + req.p("video_id") + " "
                    + req.i("total_duration", 0) + " " + req.i("wait_duration", 0));
            return StubServer.ok();
        });
        s.route("api/handUpVideo", req -> {
            JsonObject d = s.device(req, s.user(req));
            s.record("video_hand_up " + d.get("imei").getAsString() + " " + req.p("video_id"));
            return StubServer.ok();
        });
    }

    /** The watch's video service data; a watch without any gets an empty one. */
    private static JsonObject video(JsonObject d) {
        if (!d.has("video")) {
            JsonObject v = new JsonObject();
            v.add("checked", new JsonArray());
            v.addProperty("endtime", "");
            v.addProperty("permanent", 0);
            v.addProperty("limit_time", 300);
            v.addProperty("wait_time", 30);
            d.add("video", v);
        }
        return d.getAsJsonObject("video");
    }
}
