/*
 * Backend stand-in: one small HTTP server on 127.0.0.1 (port from an argument), a plain stand-in
 * for the app's backend server. It serves the REST API the app's RestApi calls, with the
 * envelope the client reads (resStatus, resMessage, results): userprofile GET and POST, couponcode
 * GET and POST, couponcode/usecoupons, getfreeaccess, and firmware/update, whose link points at a
 * firmware package it serves (FirmwarePackage). Profiles and coupons are kept per user,
 * the user taken from the id token; a missing or expired token gets 401. On the same port it is
 * the Cognito user pool (UserPool), told apart by the X-Amz-Target header.
 * Run: java -cp <test class path> standin.Backend 8765
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class Backend {
    public static final String POOL_ID = "us-east-1_insideride";
    private static final long COUPON_DAYS = 30;
    private static Backend running;

    private final Tokens tokens = new Tokens("http://127.0.0.1/" + POOL_ID);
    private final Map<String, JsonObject> profiles = new ConcurrentHashMap<>();
    private final Map<String, Long> couponExpiry = new ConcurrentHashMap<>();
    private final Map<String, String> couponOwner = new ConcurrentHashMap<>();
    private final UserPool pool = new UserPool(POOL_ID, tokens, this::newProfile);
    private final SecureRandom random = new SecureRandom();

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
        System.out.println("[backend stand-in] serving on 127.0.0.1:" + args[0]);
    }

    /** Starts the stand-in on the port once; later calls return the one already serving. */
    public static synchronized Backend start(int port) throws IOException {
        if (running != null) return running;
        Backend backend = new Backend();
        HttpServer server;
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (BindException e) {
            throw new IOException("port " + port + " is taken", e);
        }
        server.createContext("/", backend::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        running = backend;
        return backend;
    }

    /** The reset code the user pool last "sent" to a user. */
    public String resetCode(String username) {
        return pool.resetCode(username);
    }

    /** Sets how long the tokens issued from now on last. */
    public void setTokenLifetimeSeconds(int seconds) {
        tokens.lifetimeSeconds = seconds;
    }

    /** Makes a coupon code's validity end now, as time passing would. */
    public void expireCoupon(String code) {
        couponExpiry.computeIfPresent(code, (key, expiry) -> System.currentTimeMillis() - 1);
    }

    private void newProfile(UserPool.User user) {
        JsonObject profile = new JsonObject();
        profile.addProperty("username", user.name);
        profile.addProperty("image", "");
        profile.addProperty("birth_date", "0000-00-00");
        profile.addProperty("gender", "");
        profile.addProperty("share_stats", "0");
        profile.addProperty("weight", "187");
        profiles.put(user.name, profile);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String body = read(exchange.getRequestBody());
            String target = exchange.getRequestHeaders().getFirst("X-Amz-Target");
            if (target != null) {
                userPool(exchange, target.substring(target.indexOf('.') + 1), body);
            } else {
                rest(exchange, exchange.getRequestMethod(), exchange.getRequestURI().getPath(), body);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, envelope("failure", "Server error: " + e));
        }
    }

    private void userPool(HttpExchange exchange, String target, String body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/x-amz-json-1.1");
        try {
            send(exchange, 200, pool.call(target, JsonParser.parseString(body).getAsJsonObject()));
        } catch (UserPool.Failure failure) {
            JsonObject error = new JsonObject();
            error.addProperty("__type", failure.type);
            error.addProperty("message", failure.getMessage());
            exchange.getResponseHeaders().set("x-amzn-ErrorType", failure.type);
            send(exchange, 400, error);
        }
    }

    private void rest(HttpExchange exchange, String method, String path, String body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        if (method.equals("GET") && path.equals("/firmware/trainer-" + FirmwarePackage.VERSION + ".zip")) {
            byte[] zip = FirmwarePackage.zip(FirmwarePackage.VERSION);
            exchange.getResponseHeaders().set("Content-Type", "application/zip");
            exchange.sendResponseHeaders(200, zip.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(zip);
            }
            return;
        }
        if (path.equals("/getfreeaccess")) {
            JsonObject out = new JsonObject();
            out.addProperty("freeAccess", "0");
            send(exchange, 200, out);
            return;
        }
        String user = tokens.user(exchange.getRequestHeaders().getFirst("Authorization"));
        JsonObject profile = user == null ? null : profiles.get(user);
        if (profile == null) {
            send(exchange, 401, envelope("failure", "Unauthorized"));
            return;
        }
        JsonObject in = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        switch (method + " " + path) {
            case "GET /userprofile": {
                JsonObject shown = profile.deepCopy();
                String code = shown.has("coupon_code") ? shown.get("coupon_code").getAsString() : null;
                shown.addProperty("coupon_expire", code != null && couponExpiry.get(code) < System.currentTimeMillis());
                JsonArray results = new JsonArray();
                results.add(shown);
                JsonObject out = envelope("success", "User profile");
                out.add("results", results);
                send(exchange, 200, out);
                return;
            }
            case "POST /userprofile":
                for (String field : new String[]{"gender", "weight", "share_stats", "birth_date"}) {
                    if (in.has(field)) profile.add(field, in.get(field));
                }
                send(exchange, 200, envelope("success", "Profile updated successfully"));
                return;
            case "POST /firmware/update": {
                JsonObject update = new JsonObject();
                update.addProperty("Update Link", "http://" + exchange.getRequestHeaders().getFirst("Host")
                        + "/firmware/trainer-" + FirmwarePackage.VERSION + ".zip");
                update.addProperty("Hardware Version", in.has("hardware_version") ? in.get("hardware_version").getAsString() : "");
                update.addProperty("Firmware Version", FirmwarePackage.VERSION);
                JsonArray results = new JsonArray();
                results.add(update);
                JsonObject out = envelope("success", "Firmware update");
                out.add("results", results);
                send(exchange, 200, out);
                return;
            }
            case "POST /couponcode": {
                String code = couponCode();
                couponOwner.put(code, user);
                couponExpiry.put(code, System.currentTimeMillis() + COUPON_DAYS * 24 * 3600 * 1000);
                send(exchange, 200, envelope("success", code));
                return;
            }
            case "GET /couponcode": {
                StringBuilder codes = new StringBuilder();
                couponOwner.forEach((code, owner) -> {
                    if (owner.equals(user)) codes.append(codes.length() == 0 ? "" : ",").append(code);
                });
                send(exchange, 200, codes.length() == 0 ? envelope("failure", "No coupon code")
                        : envelope("success", codes.toString()));
                return;
            }
            case "POST /couponcode/usecoupons": {
                JsonElement code = in.get("coupon_code");
                Long expiry = code == null ? null : couponExpiry.get(code.getAsString());
                if (expiry == null) {
                    send(exchange, 200, envelope("failure", "Invalid coupon code"));
                } else if (expiry < System.currentTimeMillis()) {
                    send(exchange, 200, envelope("failure", "This coupon code has expired"));
                } else {
                    profile.addProperty("coupon_code", code.getAsString());
                    send(exchange, 200, envelope("success", "Coupon code applied successfully"));
                }
                return;
            }
            default:
                send(exchange, 404, envelope("failure", "Not found: " + method + " " + path));
        }
    }

    private String couponCode() {
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder code = new StringBuilder("IR");
        for (int i = 0; i < 6; i++) code.append(letters.charAt(random.nextInt(letters.length())));
        return code.toString();
    }

    private static JsonObject envelope(String status, String message) {
        JsonObject out = new JsonObject();
        out.addProperty("resStatus", status);
        out.addProperty("resMessage", message);
        return out;
    }

    private static String read(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, JsonObject json) throws IOException {
        byte[] bytes = new Gson().toJson(json).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
