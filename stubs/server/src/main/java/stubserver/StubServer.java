// Stand-in for the app's backend (stubs/server): a plain JDK HTTP server answering every endpoint
// of com.example.provider.ApiService. The catalog (resources, categories, banners, VIP plans,
// online config) comes from stubs/server/data.json; users, download history and transfers,
// statistics, traffic and orders live in memory. Sign-in is a plain stand-in that signs in any
// well-formed phone or device id. Billing never takes money: every order stays unpaid unless a
// test calls markPaid. Start with StubServer.start(port) or `main [port] [data file]`.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public final class StubServer {
    public static final int DEFAULT_PORT = 18765;
    static final int UNAUTHORIZED = 10001; // com.example.provider.error.ERROR.UNAUTHORIZED
    private static final Gson GSON = new Gson();
    private static final Object NOT_FOUND = new Object();
    private static StubServer running;

    private final HttpServer http;
    private final JsonObject data;
    private final List<JsonObject> resources = new ArrayList<>();
    private final List<User> users = new ArrayList<>();
    private final Map<String, Order> orders = new HashMap<>();
    private final List<Map<String, String>> statistics = new ArrayList<>();
    private int nextUserId = 1, nextResourceId;
    private long nextOrderNo = 100000001L;

    private static final class User {
        int id, vipLevel, vipCount;
        String login, token;
        long traffic;
        final List<int[]> history = new ArrayList<>(); // {resource id, type}, newest first
    }

    private static final class Order {
        String no, payTime;
        User user;
        JsonObject plan;
        int payType;
        boolean paid;
    }

    /** A request the server refuses: answered with this code and message. */
    private static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public static synchronized StubServer start(int port) throws IOException {
        return start(port, Path.of("stubs/server/data.json"));
    }

    /** Starts the server once per JVM; later calls return the running one. */
    public static synchronized StubServer start(int port, Path dataFile) throws IOException {
        if (running == null) running = new StubServer(port, dataFile);
        return running;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(port, Path.of(args.length > 1 ? args[1] : "stubs/server/data.json"));
        System.out.println("Stub server on http://127.0.0.1:" + port + "/");
    }

    private StubServer(int port, Path dataFile) throws IOException {
        data = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
        data.getAsJsonArray("resources").forEach(e -> resources.add(e.getAsJsonObject()));
        nextResourceId = resources.stream().mapToInt(r -> r.get("id").getAsInt()).max().orElse(0) + 1;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/api/", this::api);
        http.createContext("/files/", new DownloadFiles(resources, data));
        http.createContext("/pay/h5", ex -> send(ex, 200, "text/html; charset=utf-8",
                "<html><body>Payment stand-in: this order stays unpaid.</body></html>"));
        // A slow download must not hold up the API: each exchange gets a thread of its own.
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
    }

    /** Billing's only way to a paid order, for tests: the buyer gets the plan's VIP level. */
    public synchronized void markPaid(String orderNo) {
        Order o = orders.get(orderNo);
        o.paid = true;
        o.payTime = LocalDate.now().toString();
        o.user.vipLevel = o.plan.get("level").getAsInt();
        o.user.vipCount++;
    }

    public synchronized List<Map<String, String>> statistics() {
        return new ArrayList<>(statistics);
    }

    private synchronized void api(HttpExchange ex) throws IOException {
        JsonObject out = new JsonObject();
        try {
            Object result = route(ex.getRequestURI().getPath(), params(ex), "http://" + ex.getRequestHeaders().getFirst("Host"));
            if (result == NOT_FOUND) {
                send(ex, 404, "text/plain", "no such endpoint");
                return;
            }
            out.addProperty("code", 200);
            out.addProperty("msg", "ok");
            out.add("data", GSON.toJsonTree(result));
        } catch (RuntimeException e) {
            out.addProperty("code", e instanceof Fail f ? f.code : 400);
            out.addProperty("msg", e.getMessage());
        }
        send(ex, 200, "application/json; charset=utf-8", out.toString());
    }

    private Object route(String path, Map<String, String> p, String base) {
        String name = p.getOrDefault("name", "");
        return switch (path) {
            case "/api/config/online" -> data.get("online_config");
            case "/api/config/statement" -> data.get("statement");
            case "/api/resource/share" -> bean(resource(r -> p.getOrDefault("link", "").endsWith("/s/" + id(r))), base);
            case "/api/resource/business" -> beans(r -> r.has("business"), null, base);
            case "/api/resource/mod" -> bean(resource(r -> r.has("mod")), base);
            case "/api/resource/downlink" -> downlink(p, base);
            case "/api/resource/new" -> page(beans(r -> num(r, "type") == num(p, "type") && str(r, "name").contains(name),
                    Comparator.comparing((JsonObject r) -> str(r, "create_time")).reversed(), base), p);
            case "/api/resource/hot" -> beans(r -> num(r, "type") == num(p, "type"),
                    Comparator.comparing((JsonObject r) -> num(r, "hot")).reversed(), base);
            case "/api/resource/recommend" -> beans(r -> num(r, "type") == num(p, "type") && !str(r, "name").equals(name), null, base)
                    .stream().limit(num(p, "count")).collect(Collectors.toList());
            case "/api/cate/list" -> list("categories").stream()
                    .filter(c -> num(c, "type") == num(p, "type") && (num(p, "is_safe_device") == 1 || num(c, "safe_only") == 0))
                    .collect(Collectors.toList());
            case "/api/banner/list" -> list("banners").stream().map(b -> {
                JsonObject o = new JsonObject();
                o.addProperty("image", base + "/files/" + str(b, "file"));
                o.addProperty("link", base + "/s/" + num(b, "resource"));
                return o;
            }).collect(Collectors.toList());
            case "/api/history/list" -> page(history(userById(p.get("user_id")), -1, base), p);
            case "/api/history/transfer" -> history(userById(p.get("user_id")), num(p, "type"), base);
            case "/api/history/save" -> {
                User u = userById(p.get("user_id"));
                int rid = id(resource(r -> id(r) == num(p, "record_id")));
                u.history.removeIf(h -> h[0] == rid);
                u.history.add(0, new int[]{rid, num(p, "type")});
                yield null;
            }
            case "/api/history/delete" -> {
                for (User u : p.containsKey("user_id") ? List.of(userById(p.get("user_id"))) : users) {
                    u.history.removeIf(h -> h[0] == num(p, "id"));
                }
                yield null;
            }
            case "/api/statistics" -> {
                statistics.add(p);
                yield null;
            }
            case "/api/traffic" -> {
                userById(p.get("user_id")).traffic += Long.parseLong(p.getOrDefault("bytes", "0"));
                yield null;
            }
            case "/api/user/temporary_login" -> {
                String device = p.getOrDefault("device_id", "");
                if (device.isBlank()) throw new Fail(400, "设备号无效");
                yield login("device:" + device);
            }
            case "/api/user/send_code" -> {
                phone(p);
                yield null;
            }
            case "/api/user/sms_login" -> {
                if (!p.getOrDefault("code", "").matches("\\d{6}")) throw new Fail(400, "验证码错误");
                yield login("phone:" + phone(p));
            }
            case "/api/user/info" -> userJson(userByToken(p.get("token")));
            case "/api/vip/list" -> data.get("vip_plans");
            case "/api/vip/buy" -> buy(p, base);
            case "/api/order/find" -> {
                Order o = orders.get(p.get("order_no"));
                if (o == null) throw new Fail(404, "订单不存在");
                yield o.paid ? paidOrder(o) : null;
            }
            default -> NOT_FOUND;
        };
    }

    private Object downlink(Map<String, String> p, String base) {
        String address = p.getOrDefault("address", "");
        for (JsonObject r : resources) {
            if (String.valueOf(id(r)).equals(p.get("resource_id")) || !address.isBlank() && address.equals(str(r, "address"))) return bean(r, base);
        }
        if (address.isBlank()) throw new Fail(400, "链接无效");
        JsonObject r = new JsonObject();
        r.addProperty("id", nextResourceId++);
        r.addProperty("name", p.getOrDefault("name", ""));
        r.addProperty("type", num(p, "type"));
        r.addProperty("address", address);
        r.addProperty("logo", p.get("logo"));
        r.addProperty("create_time", p.get("date"));
        resources.add(r);
        return bean(r, base);
    }

    private Object buy(Map<String, String> p, String base) {
        Order o = new Order();
        o.user = userByToken(p.get("token"));
        o.plan = list("vip_plans").stream().filter(v -> num(v, "level") == num(p, "level")).findFirst()
                .orElseThrow(() -> new Fail(400, "套餐不存在"));
        o.no = String.valueOf(nextOrderNo++);
        o.payType = num(p, "pay_type");
        orders.put(o.no, o);
        JsonObject b = new JsonObject();
        b.addProperty("order_no", o.no);
        b.addProperty("pay_type", o.payType);
        b.addProperty("order_price", str(o.plan, "price"));
        b.addProperty("vip_name", str(o.plan, "name"));
        b.addProperty("pay_url", base + "/pay/h5?order_no=" + o.no);
        b.addProperty("referer", base + "/");
        b.addProperty("pay_form", "out_trade_no=" + o.no + "&total_amount=" + str(o.plan, "price"));
        return b;
    }

    private static JsonObject paidOrder(Order o) {
        JsonObject order = new JsonObject();
        order.addProperty("order_id", o.no);
        order.addProperty("order_no", o.no);
        order.addProperty("order_price", str(o.plan, "price"));
        order.addProperty("pay_time", o.payTime);
        order.addProperty("vip_level", num(o.plan, "level"));
        order.addProperty("vip_name", str(o.plan, "name"));
        order.addProperty("vip_start", o.payTime);
        order.addProperty("vip_end", LocalDate.parse(o.payTime).plusMonths(num(o.plan, "months")).toString());
        order.addProperty("pay_type", String.valueOf(o.payType));
        JsonObject b = new JsonObject();
        b.add("user", userJson(o.user));
        b.add("order", order);
        return b;
    }

    private JsonObject login(String key) {
        User u = users.stream().filter(x -> x.login.equals(key)).findFirst().orElseGet(() -> {
            User n = new User();
            n.id = nextUserId++;
            n.login = key;
            users.add(n);
            return n;
        });
        u.token = UUID.randomUUID().toString().replace("-", "");
        return userJson(u);
    }

    private static String phone(Map<String, String> p) {
        String phone = p.getOrDefault("phone", "");
        if (!phone.matches("1\\d{10}")) throw new Fail(400, "请输入正确的手机号");
        return phone;
    }

    private static JsonObject userJson(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("token", u.token);
        o.addProperty("vip_level", u.vipLevel);
        o.addProperty("vip_count", u.vipCount);
        o.addProperty("sign_count", 0);
        double mb = u.traffic / 1048576.0;
        o.addProperty("storage_used", mb >= 1048576 ? String.format(Locale.ROOT, "%.1fTB", mb / 1048576)
                : mb >= 1024 ? String.format(Locale.ROOT, "%.1fGB", mb / 1024) : String.format(Locale.ROOT, "%.1fMB", mb));
        return o;
    }

    private User userByToken(String token) {
        return users.stream().filter(u -> u.token.equals(token)).findFirst().orElseThrow(() -> new Fail(UNAUTHORIZED, "登录已失效"));
    }

    private User userById(String id) {
        return users.stream().filter(u -> String.valueOf(u.id).equals(id)).findFirst().orElseThrow(() -> new Fail(UNAUTHORIZED, "未登录"));
    }

    /** The user's history as resources; type -1 means every entry. */
    private List<JsonObject> history(User u, int type, String base) {
        return u.history.stream().filter(h -> type < 0 || h[1] == type)
                .map(h -> bean(resource(r -> id(r) == h[0]), base)).collect(Collectors.toList());
    }

    private JsonObject resource(Predicate<JsonObject> match) {
        return resources.stream().filter(match).findFirst().orElseThrow(() -> new Fail(404, "资源不存在"));
    }

    private List<JsonObject> beans(Predicate<JsonObject> match, Comparator<JsonObject> order, String base) {
        return resources.stream().filter(match).sorted(order != null ? order : (a, b) -> 0)
                .map(r -> bean(r, base)).collect(Collectors.toList());
    }

    /** A resource as the app's HistoryBean: its download address, logo and sharer's icon are files this server serves. */
    private static JsonObject bean(JsonObject r, String base) {
        JsonObject b = r.deepCopy();
        b.addProperty("vip_address", r.has("address") ? str(r, "address") : base + "/files/" + str(r, "file"));
        b.addProperty("share_url", base + "/s/" + id(r));
        if (!r.has("logo")) b.addProperty("logo", base + "/files/logo" + id(r) + ".png");
        if (r.has("share_user")) b.addProperty("share_icon", base + "/files/icon" + id(r) + ".png");
        return b;
    }

    private List<JsonObject> list(String key) {
        List<JsonObject> out = new ArrayList<>();
        data.getAsJsonArray(key).forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    private static <T> List<T> page(List<T> all, Map<String, String> p) {
        int size = num(p, "page_size"), from = Math.min((Math.max(num(p, "page"), 1) - 1) * size, all.size());
        return size <= 0 ? all : all.subList(from, Math.min(from + size, all.size()));
    }

    private static int id(JsonObject r) {
        return num(r, "id");
    }

    private static int num(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsInt() : 0;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int num(Map<String, String> p, String key) {
        return Integer.parseInt(p.getOrDefault(key, "0"));
    }

    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        form(ex.getRequestURI().getRawQuery(), p);
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (body.startsWith("{")) {
            JsonParser.parseString(body).getAsJsonObject().entrySet().forEach(e -> p.put(e.getKey(), e.getValue().getAsString()));
        } else {
            form(body, p);
        }
        return p;
    }

    private static void form(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            p.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8),
                    i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        send(ex, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }
}
