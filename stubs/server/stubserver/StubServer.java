// Stand-in for the app's backend (HTTP + JSON) and its MQTT push broker; state comes from server-data.json.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import io.moquette.broker.Server;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;

public class StubServer {

    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    public static class ApiError extends RuntimeException {
        final int code;

        public ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public static class Req {
        public final String path;
        final Map<String, String> params = new HashMap<>();

        Req(String path) {
            this.path = path;
        }

        public String p(String name) {
            return params.get(name);
        }

        public int i(String name, int def) {
            String v = params.get(name);
            return v == null || v.isEmpty() ? def : Integer.parseInt(v);
        }
    }

    public JsonObject state;
    public final List<String> commands = Collections.synchronizedList(new ArrayList<String>());
    private final Map<String, Handler> routes = new HashMap<>();
    private final Gson gson = new Gson();
    private HttpServer http;
    private Server broker;

    public StubServer() {
        reset();
        AccountRoutes.register(this);
        HomeRoutes.register(this);
        MoreRoutes.register(this);
        LocationRoutes.register(this);
        VideoRoutes.register(this);
    }

    /** Reloads the state from the data file and forgets the recorded commands. */
    public synchronized void reset() {
        InputStream in = StubServer.class.getResourceAsStream("/server-data.json");
        state = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        commands.clear();
    }

    public void start(int httpPort, int mqttPort) throws IOException {
        Properties props = new Properties();
        props.setProperty("host", "localhost");
        props.setProperty("port", String.valueOf(mqttPort));
        props.setProperty("websocket_port", "disabled");
        props.setProperty("allow_anonymous", "true");
        props.setProperty("persistence_enabled", "false");
        props.setProperty("data_path", new File(System.getProperty("java.io.tmpdir"), "stub-broker").getPath());
        broker = new Server();
        broker.startServer(props);
        http = HttpServer.create(new InetSocketAddress("localhost", httpPort), 0);
        http.createContext("/", ex -> {
            byte[] out;
            int status = 200;
            try {
                Req req = new Req(ex.getRequestURI().getPath().replaceFirst("^/", ""));
                parse(ex.getRequestURI().getRawQuery(), req.params);
                parse(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), req.params);
                Handler h = routes.get(req.path);
                Object result;
                if (h == null) {
                    status = 404;
                    result = error(404, "no such endpoint: " + req.path);
                } else {
                    synchronized (this) {
                        try {
                            result = h.handle(req);
                        } catch (ApiError e) {
                            result = error(e.code, e.getMessage());
                        }
                    }
                }
                out = (result instanceof byte[]) ? (byte[]) result : gson.toJson(result).getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().add("Content-Type", result instanceof byte[] ? "application/octet-stream" : "application/json; charset=utf-8");
            } catch (Exception e) {
                status = 500;
                out = gson.toJson(error(500, String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
            }
            ex.sendResponseHeaders(status, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        });
        http.start();
    }

    public void stop() {
        if (http != null) http.stop(0);
        try {
            if (broker != null) broker.stopServer();
        } catch (RuntimeException ignored) {
            // a broker that never started has nothing to stop
        }
        http = null;
        broker = null;
    }

    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** Publishes a push JSON on the topic of the user with this openid. */
    public void publish(String openid, String json) {
        broker.internalPublish(MqttMessageBuilders.publish().topicName(openid).retained(false)
                .qos(MqttQoS.AT_MOST_ONCE).payload(Unpooled.copiedBuffer(json.getBytes(StandardCharsets.UTF_8))).build(), "stub-server");
    }

    public void record(String command) {
        commands.add(command);
    }

    public static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("message", "ok");
        return o;
    }

    public static JsonObject ok(JsonObject extra) {
        JsonObject o = ok();
        for (Map.Entry<String, JsonElement> e : extra.entrySet()) o.add(e.getKey(), e.getValue());
        return o;
    }

    static JsonObject error(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }

    public JsonObject userByOpenid(String openid) {
        for (JsonElement e : state.getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("openid").getAsString().equals(openid)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The user whose openid and access token match the request's, else error 1001. */
    public JsonObject user(Req req) {
        JsonObject u = req.p("openid") == null ? null : userByOpenid(req.p("openid"));
        if (u == null || !u.get("accesstoken").getAsString().equals(req.p("accesstoken"))) {
            throw new ApiError(1001, "登录已失效，请重新登录");
        }
        return u;
    }

    public JsonObject deviceByImei(String imei) {
        for (JsonElement e : state.getAsJsonArray("devices")) {
            if (e.getAsJsonObject().get("imei").getAsString().equals(imei)) return e.getAsJsonObject();
        }
        return null;
    }

    public static boolean isMember(JsonObject device, String openid) {
        for (JsonElement m : device.getAsJsonArray("members")) {
            if (m.getAsString().equals(openid)) return true;
        }
        return false;
    }

    /** The device named by the request's "imei" that this user is bound to, else error 1002. */
    public JsonObject device(Req req, JsonObject user) {
        JsonObject d = req.p("imei") == null ? null : deviceByImei(req.p("imei"));
        if (d == null || !isMember(d, user.get("openid").getAsString())) {
            throw new ApiError(1002, "设备不存在或未绑定");
        }
        return d;
    }

    public List<JsonObject> devicesOf(JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : state.getAsJsonArray("devices")) {
            if (isMember(e.getAsJsonObject(), user.get("openid").getAsString())) list.add(e.getAsJsonObject());
        }
        return list;
    }

    private static void parse(String query, Map<String, String> into) throws IOException {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** Runs the server by itself: ports from the arguments, else 8089 and 1883. */
    public static void main(String[] args) throws IOException {
        StubServer s = new StubServer();
        s.start(args.length > 0 ? Integer.parseInt(args[0]) : 8089, args.length > 1 ? Integer.parseInt(args[1]) : 1883);
        System.out.println("stub server on http://localhost:" + (args.length > 0 ? args[0] : "8089") + "/");
    }
}
