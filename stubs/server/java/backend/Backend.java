/*
 * Replacement for the app's two servers (account and app service), which can't be had here: one small HTTP
 * server on 127.0.0.1, built only for the tests and the start, never into the app. It keeps its state in memory
 * and does the real work: codes it "sends" are random and written to its log, passwords, tokens and codes are
 * checked, lists, orders and prices are computed from what was stored. Each part of the API registers its
 * routes from its own class (AccountApi, ...).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.veltavan.common.basebean.BaseResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Logger;

public class Backend {
    public static final Logger LOG = Logger.getLogger("backend");

    /** A refused request: answered with its message and the given code. */
    public static class ApiError extends RuntimeException {
        final int code;

        public ApiError(String message) {
            this(500, message);
        }

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One request: its path parameters, query and form fields, files and token. */
    public static class Request {
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();
        public final Map<String, String> fileNames = new HashMap<>();
        public String token;

        public String get(String name) {
            String value = params.get(name);
            if (value == null) throw new ApiError(name + " is missing");
            return value;
        }

        public String opt(String name) {
            return params.get(name);
        }

        public int getInt(String name) {
            try {
                return Integer.parseInt(get(name).trim());
            } catch (NumberFormatException e) {
                throw new ApiError(name + " is not a number");
            }
        }
    }

    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    private static class Route {
        final String method;
        final String[] parts;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.parts = pattern.split("/");
            this.handler = handler;
        }

        Map<String, String> match(String method, String[] path) {
            if (!this.method.equals(method) || path.length != parts.length) return null;
            Map<String, String> vars = new HashMap<>();
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].startsWith("{")) vars.put(parts[i].substring(1, parts[i].length() - 1), path[i]);
                else if (!parts[i].equals(path[i])) return null;
            }
            return vars;
        }
    }

    public final Gson gson = new GsonBuilder().serializeNulls().create();
    public final SecureRandom random = new SecureRandom();
    private final List<Route> routes = new ArrayList<>();
    private HttpServer server;
    private String baseUrl;

    /** Every account: a record of the user's fields as the app reads them, plus "password". */
    public final List<Map<String, Object>> users = new ArrayList<>();
    public final Map<String, Map<String, Object>> tokens = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    /** Stored files (uploads, APKs, reports, agreement pages) by their path under /files. */
    public final Map<String, byte[]> files = new HashMap<>();
    private int nextId = 1;
    /** The newest version of the app (MainApi). */
    Map<String, Object> latest;

    public Backend() {
        AccountApi.register(this);
        MainApi.register(this);
        MeApi.register(this);
        ServiceApi.register(this);
        AddressApi.register(this);
        OrderApi.register(this);
    }

    public void route(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, handler));
    }

    private static Backend running;

    /** The one server of this JVM, started on first use (the app reads its settings once). */
    public static synchronized Backend get() throws IOException {
        if (running == null) running = start();
        return running;
    }

    /** Starts on a free port of 127.0.0.1 and points the app's settings at it. */
    public static Backend start() throws IOException {
        Backend backend = new Backend();
        backend.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        backend.server.createContext("/", backend::serve);
        backend.server.start();
        backend.baseUrl = "http://127.0.0.1:" + backend.server.getAddress().getPort() + "/";
        System.setProperty("ddf.accountBaseUrl", backend.baseUrl);
        System.setProperty("ddf.appBaseUrl", backend.baseUrl);
        System.setProperty("ddf.imageBaseUrl", backend.baseUrl + "files");
        System.setProperty("ddf.staticBaseUrl", backend.baseUrl + "files");
        System.setProperty("ddf.upload.url", backend.baseUrl + "upload");
        LOG.info("backend on " + backend.baseUrl);
        return backend;
    }

    public void stop() {
        server.stop(0);
    }

    public String baseUrl() {
        return baseUrl;
    }

    public synchronized int nextId() {
        return nextId++;
    }

    /** A new random six-digit code for that account, "sent" by writing it to the log. */
    public synchronized String sendCode(String account) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(account, code);
        LOG.info("code for " + account + ": " + code);
        return code;
    }

    /** The last code sent to that account (the tests' view of the SMS and e-mail gateways). */
    public synchronized String lastCode(String account) {
        return codes.get(account);
    }

    /** Checks and uses up the code sent to that account. */
    public void checkCode(String account, String code) {
        if (code == null || !code.equals(codes.get(account))) throw new ApiError("Wrong verification code");
        codes.remove(account);
    }

    /** The user whose token the request carries; an unknown token asks the app to log in again. */
    public Map<String, Object> user(Request request) {
        Map<String, Object> user = tokens.get(request.token);
        if (user == null) throw new ApiError(BaseResponse.CODE_LOGIN, "Please log in");
        return user;
    }

    /** The account whose phone or e-mail is that name, or null. */
    public Map<String, Object> findAccount(String name) {
        for (Map<String, Object> user : users) {
            if (name.equals(user.get("phone")) || name.equals(user.get("email"))) return user;
        }
        return null;
    }

    /** What the app may see of a user: the record without the password. */
    public Map<String, Object> view(Map<String, Object> user) {
        Map<String, Object> copy = new LinkedHashMap<>(user);
        copy.remove("password");
        return copy;
    }

    /** A page as the app's PageBean reads it: {pageInfo: {list}}. */
    public Map<String, Object> page(List<?> list) {
        Map<String, Object> pageInfo = new LinkedHashMap<>();
        pageInfo.put("list", list);
        pageInfo.put("total", list.size());
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("pageInfo", pageInfo);
        return page;
    }

    /** Makes a phone account as registering would, and logs it in: the tests' short way to a user. */
    public synchronized String createAccount(String phone, String password) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("id", nextId());
        user.put("username", phone);
        user.put("alias", phone);
        user.put("phone", phone);
        user.put("aptitudeStatus", 0);
        user.put("identifyStatus", 0);
        user.put("password", password);
        users.add(user);
        return newToken(user);
    }

    /** The user of a token as the app receives it (JSON), e.g. for UserStore.saveUser. */
    public synchronized String userJson(String token) {
        return gson.toJson(view(tokens.get(token)));
    }

    public String newToken(Map<String, Object> user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user);
        return token;
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceAll("^/+", "");
            if (path.startsWith("files/") && "GET".equals(exchange.getRequestMethod())) {
                byte[] file;
                synchronized (this) {
                    file = files.get(path.substring("files".length()));
                }
                send(exchange, file == null ? 404 : 200, file == null ? new byte[0] : file,
                        path.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream");
                return;
            }
            Request request = new Request();
            request.token = exchange.getRequestHeaders().getFirst("token");
            parseForm(exchange.getRequestURI().getRawQuery(), request.params);
            byte[] body = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                Multipart.parse(body, type, request);
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8), request.params);
            }
            Object data;
            int code = BaseResponse.CODE_SUCCESS;
            String message = "success";
            synchronized (this) {
                Route route = null;
                for (Route r : routes) {
                    Map<String, String> vars = r.match(exchange.getRequestMethod(), path.split("/"));
                    if (vars != null) {
                        route = r;
                        request.params.putAll(vars);
                        break;
                    }
                }
                if (route == null) {
                    send(exchange, 404, new byte[0], "text/plain");
                    return;
                }
                try {
                    data = route.handler.handle(request);
                } catch (ApiError e) {
                    data = null;
                    code = e.code;
                    message = e.getMessage();
                }
            }
            if (data instanceof RawResponse) {
                send(exchange, 200, ((RawResponse) data).body.getBytes(StandardCharsets.UTF_8), "application/json");
                return;
            }
            Map<String, Object> envelope = new LinkedHashMap<>();
            envelope.put("code", code);
            envelope.put("message", message);
            envelope.put("data", data);
            send(exchange, 200, gson.toJson(envelope).getBytes(StandardCharsets.UTF_8), "application/json");
        } catch (Exception e) {
            LOG.warning("request failed: " + e);
            send(exchange, 500, new byte[0], "text/plain");
        }
    }

    /** A body sent as it is, without the envelope (the upload service answers this way). */
    public static class RawResponse {
        final String body;

        public RawResponse(String body) {
            this.body = body;
        }
    }

    private static void send(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static void parseForm(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }
}
