/* Stand-in for the GHome server (a game's server, not rebuilt): one small HTTP server on loopback. */
package ghomeserver;

import android.util.Base64;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Answers the SDK's calls with {code, message, data}: the app configuration (the appId,
 * orientation and log_enable it holds), handshake, logout, login verify (userid and ticket from
 * the posted token; an empty token is refused), order (a new gorder_id for the product asked for)
 * and pay verify (code "0" when the purchase data parses and its signature matches it).
 */
public class GHomeServer {
    public static final String CONFIGURATION_URL = "/v1/gameplus/app/configuration";
    public static final String HANDSHAKE_URL = "/v1/gameplus/handshake";
    public static final String LOGOUT_URL = "/v1/gameplus/logout";
    public static final String LOGIN_URL = "/v1/gchannel/third/account/huaweinew/verifyusertoken";
    public static final String PAY_ORDER_URL = "/v1/gchannel/huaweinewpay/order";
    public static final String PAY_ORDER_VERIFY_URL = "/v1/gchannel/huaweinewpay/verify";

    public volatile String appId;
    public volatile int orientation;
    public volatile int logEnable;
    private final AtomicInteger orders = new AtomicInteger();
    private HttpServer server;

    public GHomeServer(String appId, int orientation, int logEnable) {
        this.appId = appId;
        this.orientation = orientation;
        this.logEnable = logEnable;
    }

    /** Starts on a free loopback port and returns the server's address, such as http://127.0.0.1:port. */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        JSONObject answer;
        try {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            exchange.getRequestBody().transferTo(body);
            answer = answer(exchange.getRequestURI().getPath(), parseForm(body.toString("UTF-8")));
        } catch (Exception e) {
            answer = reply("-1", "server error: " + e.getMessage(), new JSONObject());
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JSONObject answer(String path, Map<String, String> form) throws Exception {
        switch (path) {
            case CONFIGURATION_URL:
                JSONObject config = new JSONObject().put("orientation", orientation).put("log_enable", logEnable);
                if (appId != null) {
                    config.put("appId", appId);
                }
                return reply("0", "ok", config);
            case HANDSHAKE_URL:
                return reply("0", "ok", new JSONObject().put("time", System.currentTimeMillis()));
            case LOGOUT_URL:
                return reply("0", "ok", new JSONObject());
            case LOGIN_URL:
                String token = form.get("token");
                if (token == null || token.isEmpty()) {
                    return reply("1001", "登录验证失败：token为空", new JSONObject());
                }
                String userid = "u" + md5(token).substring(0, 12);
                return reply("0", "ok", new JSONObject().put("userid", userid)
                        .put("ticket", md5(userid + System.nanoTime())).put("phone", "").put("activation", "0"));
            case PAY_ORDER_URL:
                String product = form.containsKey("productid") ? form.get("productid") : form.get("itemname");
                return reply("0", "ok", new JSONObject().put("productid", product)
                        .put("gorder_id", "G" + System.currentTimeMillis() + "-" + orders.incrementAndGet()));
            case PAY_ORDER_VERIFY_URL:
                String data = form.get("inAppPurchaseData");
                new JSONObject(data);
                if (!sha256(data).equals(form.get("inAppPurchaseDataSignature"))) {
                    return reply("1002", "签名校验失败", new JSONObject());
                }
                return reply("0", "ok", new JSONObject());
            default:
                return reply("404", "unknown path " + path, new JSONObject());
        }
    }

    private static JSONObject reply(String code, String message, JSONObject data) {
        try {
            return new JSONObject().put("code", code).put("message", message).put("data", data);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> parseForm(String body) throws Exception {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static String md5(String s) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private static String sha256(String s) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(digest, Base64.NO_WRAP);
    }
}
