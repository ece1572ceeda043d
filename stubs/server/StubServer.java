/*
 * Stand-in for the app's backend, which can't be had here: a small HTTP server on this machine that
 * answers what the app's dal asks (notices and consultations by page, login, the unread count) and
 * the consultation photos, computed from a JSON data file of users, notices, consultations and
 * messages (stubs/server/data.json; photos in stubs/server/files).
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class StubServer {
    public static final File DATA = new File("stubs/server/data.json");
    static final int PAGE_SIZE = 10;

    private final HttpServer http;
    private final JSONObject data;
    private final File files;
    private final Map<String, JSONObject> sessions = new ConcurrentHashMap<>();

    /** Serves dataFile at address, the app's server address (say http://127.0.0.1:18089/apppublic/). */
    public static StubServer start(String address, File dataFile) throws IOException, JSONException {
        return new StubServer(URI.create(address), dataFile);
    }

    private StubServer(URI address, File dataFile) throws IOException, JSONException {
        data = new JSONObject(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8));
        files = new File(dataFile.getParentFile(), "files");
        http = HttpServer.create(new InetSocketAddress(address.getHost(), address.getPort()), 0);
        String base = address.getPath() + "mobile/";
        http.createContext(base + "notice/list", new Api() {
            Object answer(Map<String, String> query) throws JSONException {
                return page(data.getJSONArray("notices"), "publishTime", query);
            }
        });
        http.createContext(base + "consult/list", new Api() {
            Object answer(Map<String, String> query) throws JSONException {
                return page(data.getJSONArray("consultations"), "consultTime", query);
            }
        });
        http.createContext(base + "user/login", new Api() {
            Object answer(Map<String, String> query) throws JSONException {
                return login(query.get("loginId"), query.get("password"));
            }
        });
        http.createContext(base + "message/noRead", new Api() {
            Object answer(Map<String, String> query) throws JSONException {
                return unread(query.get("sessionId"));
            }
        });
        http.createContext(base + "file/image", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                String oid = query(exchange).get("oid");
                File file = new File(files, oid + ".png");
                if (oid == null || !oid.matches("\\w+") || !file.isFile()) {
                    send(exchange, 404, "text/plain", new byte[0]);
                } else {
                    send(exchange, 200, "image/png", Files.readAllBytes(file.toPath()));
                }
            }
        });
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    /** The page asked for (from 1), newest first by the given time field. */
    private JSONArray page(JSONArray all, final String timeKey, Map<String, String> query) throws JSONException {
        int page = Integer.parseInt(query.get("page"));
        if (page < 1) {
            throw new Refusal("页码无效");
        }
        List<JSONObject> items = new ArrayList<>();
        for (int i = 0; i < all.length(); i++) {
            items.add(all.getJSONObject(i));
        }
        Collections.sort(items, new Comparator<JSONObject>() {
            public int compare(JSONObject a, JSONObject b) {
                return b.optString(timeKey).compareTo(a.optString(timeKey));
            }
        });
        JSONArray result = new JSONArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(items.size(), page * PAGE_SIZE); i++) {
            result.put(items.get(i));
        }
        return result;
    }

    private JSONObject login(String loginId, String password) throws JSONException {
        JSONArray users = data.getJSONArray("users");
        for (int i = 0; i < users.length(); i++) {
            JSONObject user = users.getJSONObject(i);
            if (user.getString("loginId").equals(loginId)) {
                if (!user.getString("password").equals(password)) {
                    throw new Refusal("密码错误");
                }
                String sessionId = UUID.randomUUID().toString().replace("-", "");
                sessions.put(sessionId, user);
                JSONObject answer = new JSONObject(user.toString());
                answer.remove("password");
                answer.put("sessionId", sessionId);
                return answer;
            }
        }
        throw new Refusal("用户不存在");
    }

    private JSONObject unread(String sessionId) throws JSONException {
        JSONObject user = sessionId == null ? null : sessions.get(sessionId);
        if (user == null) {
            throw new Refusal("登录已失效，请重新登录");
        }
        JSONArray messages = data.getJSONArray("messages");
        int count = 0;
        for (int i = 0; i < messages.length(); i++) {
            JSONObject message = messages.getJSONObject(i);
            if (message.getString("to").equals(user.getString("loginId")) && !message.getBoolean("read")) {
                count++;
            }
        }
        return new JSONObject().put("count", count);
    }

    /** A request the server turns down, with the message the app shows. */
    private static class Refusal extends RuntimeException {
        Refusal(String message) {
            super(message);
        }
    }

    /** Answers {"success":true,"msg":"","data":...}, or success false with a refusal's message. */
    private abstract static class Api implements HttpHandler {
        abstract Object answer(Map<String, String> query) throws JSONException;

        public void handle(HttpExchange exchange) throws IOException {
            JSONObject reply = new JSONObject();
            try {
                try {
                    reply.put("data", answer(query(exchange))).put("success", true).put("msg", "");
                } catch (Refusal refusal) {
                    reply.put("success", false).put("msg", refusal.getMessage());
                } catch (RuntimeException e) {
                    reply.put("success", false).put("msg", "请求无效");
                }
            } catch (JSONException e) {
                throw new IOException(e);
            }
            send(exchange, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The query string's and, for a POST, the form body's parameters. */
    private static Map<String, String> query(HttpExchange exchange) throws IOException {
        String text = exchange.getRequestURI().getRawQuery() == null ? "" : exchange.getRequestURI().getRawQuery();
        InputStream body = exchange.getRequestBody();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = body.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        text += "&" + bytes.toString("UTF-8");
        Map<String, String> query = new HashMap<>();
        for (String pair : text.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                query.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
            }
        }
        return query;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
