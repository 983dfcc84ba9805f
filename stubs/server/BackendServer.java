/*
 * Stand-in for the app's back end, which can't be had: a small working server on the JDK's
 * HttpServer with Gson, answering every path of com.ixrivio.lightness.api.ApiService in the
 * BaseResponse envelope {code, msg, token, data, total, pages, size, maxId} (code 200 = success),
 * with its state in memory: accounts and passwords, SMS codes, WeChat/QQ identities, members,
 * devices, device types, measurements, uploaded files, adverts, versions and feedback.
 * WeChat identities are keyed on the login's auth code, the only thing the app sends (the real
 * back end exchanges it with WeChat for the user's id, which can't be had here).
 * The SMS gateway's stand-in: each code is made at random and printed on the console; tests read
 * it with code(phone, type).
 * Tests: BackendServer.start(0) (a free port) and ApiClient.setBaseUrl(server.baseUrl());
 * by hand: main() on DEFAULT_PORT, the port of R.string.base_url.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.stream.Collectors;

/**
 * Each request goes through handle. Paths under /files/ are answered straight from the in-memory
 * file map, with no token check. Any other path has its query string and JSON body parsed and is
 * passed to route while the server instance is locked, so the calls never run at the same time as
 * each other or as the synchronized test helpers. route finds the caller's account from the
 * "token" header, using the map that login fills, and answers 401 in the envelope unless the path
 * is in PUBLIC. A Fail thrown inside it becomes an envelope with that code and message, still sent
 * as HTTP 200. An unknown path gets a plain-text 404.
 */
public class BackendServer {

    public static final int DEFAULT_PORT = 18931;
    private static final Gson GSON = new Gson();
    /** the calls answered without a login token */
    private static final List<String> PUBLIC = Arrays.asList("api/user/sendCode", "api/user/register", "api/user/login",
            "api/user/thirdLogin", "api/user/bindPhone", "api/user/mergePhone", "api/user/resetPassword",
            "api/device/types", "api/app/version", "api/app/adverts");

    private final HttpServer http;
    private final Random random = new Random();
    private int nextId = 1000;
    private long nextWeightId = 1;

    /** accounts' own profiles (mainUser 1, attrId = id = account id) and their members (attrId = account id) */
    final Map<Integer, JsonObject> persons = new LinkedHashMap<>();
    final Map<Integer, String> passwords = new HashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    /** phone + "#" + purpose (1 register, 2 reset, 3 bind, 4 change phone) -> code */
    final Map<String, String> codes = new HashMap<>();
    /** third-party identity ("wx_..." / "qq_...", the account's openId) -> account id */
    final Map<String, Integer> thirds = new HashMap<>();
    /** openId -> phone verified for it that belongs to another account (7049) */
    final Map<String, String> pendingMerge = new HashMap<>();
    /** account -> identity held by a phoneless account, waiting for confirmation (7046) */
    final Map<Integer, String> pendingThird = new HashMap<>();
    /** account -> phone held by another account, waiting for confirmation (7033) */
    final Map<Integer, String> pendingReplace = new HashMap<>();
    final Map<Integer, List<JsonObject>> devices = new HashMap<>();
    final List<JsonObject> records = new ArrayList<>();
    final Map<String, byte[]> files = new HashMap<>();
    final List<JsonObject> adverts = new ArrayList<>();
    public final List<JsonObject> feedback = new ArrayList<>();
    /** versions above the app's versionCode are offered as updates */
    public int latestVersionCode = 0;
    public boolean forceUpdate = false;

    private static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static class Reply {
        int code = 200;
        String msg = "操作成功";
        String token;
        Object data;
        int total, pages, size, maxId;
    }

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        JsonObject advert = new JsonObject();
        advert.addProperty("id", 1);
        advert.addProperty("type", 1);
        advert.addProperty("place", 1);
        advert.addProperty("ifClick", 0);
        advert.addProperty("sketch", "体脂秤");
        advert.addProperty("imgSrc", "files/advert.png");
        adverts.add(advert);
        // a 1x1 PNG for the advert picture
        files.put("advert.png", java.util.Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="));
    }

    public static BackendServer start(int port) throws IOException {
        BackendServer server = new BackendServer(port);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        server.addAccount("13800000000", "abc123");
        System.out.println("[server] " + server.baseUrl() + " account 13800000000 / abc123");
    }

    /** An account as registering makes it (tests, and main's demo account); its id. */
    public synchronized int addAccount(String phone, String password) {
        int id = newAccount(phone, "");
        passwords.put(id, password);
        return id;
    }

    /** The stored profile or member with this id (tests). */
    public synchronized JsonObject person(int id) {
        return persons.get(id);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code sent to phone for purpose type (null if none). */
    public synchronized String code(String phone, int type) {
        return codes.get(phone + "#" + type);
    }

    // ===== HTTP =====

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] in = readAll(ex.getRequestBody());
        if (path.startsWith("/files/")) {
            byte[] file;
            synchronized (this) {
                file = files.get(path.substring(7));
            }
            send(ex, file == null ? 404 : 200, path.endsWith(".png") ? "image/png" : "application/octet-stream",
                    file == null ? new byte[0] : file);
            return;
        }
        Map<String, String> query = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        JsonObject body = type != null && type.startsWith("application/json") && in.length > 0
                ? JsonParser.parseString(new String(in, StandardCharsets.UTF_8)).getAsJsonObject() : new JsonObject();
        Reply reply;
        try {
            synchronized (this) {
                reply = route(path.substring(1), body, query, ex.getRequestHeaders().getFirst("token"), type, in);
            }
        } catch (Fail fail) {
            reply = new Reply();
            reply.code = fail.code;
            reply.msg = fail.getMessage();
        }
        if (reply == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, "application/json;charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ===== the calls =====

    private Reply route(String path, JsonObject in, Map<String, String> q, String token, String type, byte[] raw) {
        Integer me = token == null ? null : tokens.get(token);
        check(me != null || PUBLIC.contains(path), 401, "登录已失效，请重新登录");
        String phone = str(in, "phone");
        switch (path) {
            case "api/user/sendCode": {
                int purpose = num(in, "type");
                check(phone.matches("1[3-9]\\d{9}"), 400, "请输入正确的手机号");
                if (purpose == 1) check(byPhone(phone) == null, 400, "该手机号已注册");
                if (purpose == 2) check(byPhone(phone) != null, 400, "该手机号未注册");
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(phone + "#" + purpose, code);
                System.out.println("[SMS] " + phone + " purpose " + purpose + " code " + code);
                JsonObject data = new JsonObject();
                data.addProperty("phone", phone);
                data.addProperty("type", purpose);
                return ok(data);
            }
            case "api/user/register": {
                check(byPhone(phone) == null, 400, "该手机号已注册");
                useCode(phone, 1, str(in, "code"));
                int id = newAccount(phone, "");
                passwords.put(id, str(in, "password"));
                return login(id);
            }
            case "api/user/login": {
                Integer id = byPhone(phone);
                check(id != null, 400, "该手机号未注册");
                check(str(in, "password").equals(passwords.get(id)), 400, "密码错误");
                return login(id);
            }
            case "api/user/thirdLogin": {
                String openId = openId(in);
                Integer id = thirds.get(openId);
                if (id == null) {
                    id = newAccount("", openId);
                    JsonObject p = persons.get(id);
                    p.addProperty("nickName", str(in, "nickName"));
                    p.addProperty("thirdAvatar", str(in, "avatar"));
                    p.addProperty("sex", num(in, "sex"));
                    thirds.put(openId, id);
                }
                return login(id);
            }
            case "api/user/bindPhone": {
                String openId = str(in, "openId");
                Integer id = thirds.get(openId);
                check(id != null, 400, "账号不存在");
                useCode(phone, 3, str(in, "code"));
                Integer owner = byPhone(phone);
                if (owner == null || owner.equals(id)) {
                    persons.get(id).addProperty("bindPhone", phone);
                    return msg("绑定成功");
                }
                String kind = openId.startsWith("wx_") ? "微信" : "QQ";
                check(identity(owner, openId.substring(0, 3)) == null, 7038, "该手机号已绑定其他" + kind + "账号，无法绑定");
                pendingMerge.put(openId, phone);
                throw new Fail(7049, "该手机号已注册，是否将" + kind + "账号绑定到该手机号的账号？");
            }
            case "api/user/mergePhone": {
                String openId = str(in, "openId");
                check(phone.equals(pendingMerge.remove(openId)), 400, "请先验证手机号");
                Integer owner = byPhone(phone);
                removeAccount(thirds.get(openId));
                thirds.put(openId, owner);
                return login(owner);
            }
            case "api/user/resetPassword": {
                Integer id = byPhone(phone);
                check(id != null, 400, "该手机号未注册");
                check(str(in, "password").equals(str(in, "confirmPassword")), 400, "两次输入的密码不一致");
                useCode(phone, 2, str(in, "code"));
                passwords.put(id, str(in, "password"));
                return msg("密码重置成功");
            }
            case "api/user/modifyPassword": {
                check(str(in, "oldPassword").equals(passwords.get(me)), 400, "原密码错误");
                check(str(in, "newPassword").equals(str(in, "confirmPassword")), 400, "两次输入的密码不一致");
                passwords.put(me, str(in, "newPassword"));
                return msg("密码修改成功");
            }
            case "api/user/replacePhone": {
                useCode(phone, 4, str(in, "code"));
                Integer owner = byPhone(phone);
                if (owner != null && !owner.equals(me)) {
                    pendingReplace.put(me, phone);
                    JsonObject data = new JsonObject();
                    data.add("data", persons.get(owner));
                    throw new Fail(7033, data.toString());
                }
                persons.get(me).addProperty("bindPhone", phone);
                return msg("更换成功");
            }
            case "api/user/confirmReplacePhone": {
                check(phone.equals(pendingReplace.remove(me)), 400, "请先验证手机号");
                Integer owner = byPhone(phone);
                if (owner != null) persons.get(owner).addProperty("bindPhone", "");
                persons.get(me).addProperty("bindPhone", phone);
                return msg("更换成功");
            }
            case "api/user/info":
                return ok(user(me));
            case "api/user/third": {
                JsonObject data = new JsonObject();
                for (String kind : new String[]{"wx", "qq"}) {
                    boolean bound = identity(me, kind + "_") != null;
                    data.addProperty(kind + "BindStatus", bound ? 1 : 0);
                    data.addProperty(kind + "BindStatusDesc", bound ? "已绑定" : "未绑定");
                }
                return ok(data);
            }
            case "api/user/bindThird": {
                String openId = openId(in);
                Integer holder = thirds.get(openId);
                String kind = openId.startsWith("wx_") ? "微信" : "QQ";
                if (holder == null) {
                    check(identity(me, openId.substring(0, 3)) == null, 400, "已绑定" + kind + "，请先解绑");
                    thirds.put(openId, me);
                }
                if (holder == null || holder.equals(me)) {
                    return ok(user(me));
                }
                if (str(persons.get(holder), "bindPhone").isEmpty()) {
                    pendingThird.put(me, openId);
                    throw new Fail(7046, "该" + kind + "已注册账号，是否绑定到当前账号？");
                }
                throw new Fail(7048, "该" + kind + "已绑定其他用户");
            }
            case "api/user/bindThirdConfirm": {
                String openId = pendingThird.remove(me);
                check(openId != null, 400, "没有待绑定的账号");
                removeAccount(thirds.get(openId));
                thirds.put(openId, me);
                return msg("绑定成功");
            }
            case "api/user/unbindThird": {
                check(!str(persons.get(me), "bindPhone").isEmpty(), 400, "请先绑定手机号");
                thirds.remove(identity(me, num(in, "type") == 1 ? "wx_" : "qq_"));
                return msg("解绑成功");
            }
            case "api/user/delete":
                removeAccount(me);
                return msg("账号已注销");
            case "api/app/feedback":
                in.addProperty("userId", me);
                feedback.add(in);
                return msg("感谢您的反馈");
            case "api/member/list":
                return ok(members(me));
            case "api/member/add": {
                JsonObject p = in.deepCopy();
                p.addProperty("id", nextId++);
                p.addProperty("attrId", me);
                p.addProperty("mainUser", 0);
                persons.put(num(p, "id"), p);
                return ok(p);
            }
            case "api/member/update": {
                JsonObject p = persons.get(num(in, "id"));
                check(p != null && num(p, "attrId") == me, 400, "成员不存在");
                for (Map.Entry<String, JsonElement> e : in.entrySet()) {
                    if (!Arrays.asList("id", "attrId", "mainUser", "bindPhone", "openId").contains(e.getKey())) {
                        p.add(e.getKey(), e.getValue());
                    }
                }
                if (num(p, "mainUser") == 1) {
                    boolean perfect = !str(p, "nickName").isEmpty() && !str(p, "birthDay").isEmpty()
                            && p.has("height") && num(p, "height") > 0;
                    p.addProperty("ifPerfect", perfect ? 1 : 0);
                }
                return msg("保存成功");
            }
            case "api/member/delete": {
                int id = num(in, "id");
                JsonObject p = persons.get(id);
                check(p != null && num(p, "attrId") == me && id != me, 400, "成员不存在");
                persons.remove(id);
                records.removeIf(r -> num(r, "userId") == id);
                return msg("删除成功");
            }
            case "api/file/upload": {
                byte[] file = filePart(type, raw);
                check(file != null, 400, "上传失败");
                String name = UUID.randomUUID() + ".png";
                files.put(name, file);
                JsonObject data = new JsonObject();
                data.addProperty("fileUrl", baseUrl() + "files/" + name);
                return ok(data);
            }
            case "api/device/types": {
                JsonArray types = new JsonArray();
                String[] names = {"体脂秤", "体重秤"};
                for (int i = 0; i < names.length; i++) {
                    JsonObject t = new JsonObject();
                    t.addProperty("id", i + 1);
                    t.addProperty("name", names[i]);
                    types.add(t);
                }
                return ok(types);
            }
            case "api/device/list":
                return ok(devices.computeIfAbsent(me, k -> new ArrayList<>()));
            case "api/device/bind": {
                List<JsonObject> list = devices.computeIfAbsent(me, k -> new ArrayList<>());
                String mac = str(in, "productBleAddress");
                list.removeIf(d -> str(d, "productBleAddress").equals(mac));
                JsonObject d = in.deepCopy();
                d.addProperty("userId", me);
                d.addProperty("state", 1);
                list.add(d);
                return msg("绑定成功");
            }
            case "api/record/upload": {
                for (JsonElement e : in.getAsJsonArray("records")) {
                    JsonObject r = e.getAsJsonObject().deepCopy();
                    r.addProperty("attrId", me);
                    r.addProperty("weightId", nextWeightId++);
                    records.add(r);
                }
                return msg("上传成功");
            }
            case "api/record/list": {
                int userId = Integer.parseInt(q.getOrDefault("userId", "0"));
                String key = q.getOrDefault("key", "");
                int page = Integer.parseInt(q.getOrDefault("page", "1"));
                int size = Integer.parseInt(q.getOrDefault("size", "100"));
                List<JsonObject> mine = records.stream()
                        .filter(r -> num(r, "attrId") == me && (userId == 0 || num(r, "userId") == userId)
                                && str(r, "createTime").compareTo(key) > 0)
                        .sorted((a, b) -> str(a, "createTime").compareTo(str(b, "createTime")))
                        .collect(Collectors.toList());
                Reply reply = ok(mine.subList(Math.min(mine.size(), (page - 1) * size), Math.min(mine.size(), page * size)));
                reply.total = mine.size();
                reply.size = size;
                reply.pages = (mine.size() + size - 1) / size;
                reply.maxId = (int) mine.stream().mapToLong(r -> r.get("weightId").getAsLong()).max().orElse(0);
                return reply;
            }
            case "api/record/delete": {
                long weightId = in.get("weightId").getAsLong();
                check(records.removeIf(r -> num(r, "attrId") == me && r.get("weightId").getAsLong() == weightId),
                        400, "记录不存在");
                return msg("删除成功");
            }
            case "api/app/version": {
                int versionCode = Integer.parseInt(q.getOrDefault("versionCode", "0"));
                JsonObject data = new JsonObject();
                data.addProperty("isUpdate", latestVersionCode > versionCode ? 1 : 0);
                data.addProperty("forceUpdate", forceUpdate ? 1 : 0);
                data.addProperty("apkUrl", baseUrl() + "files/app.apk");
                data.addProperty("updateTitle", "发现新版本");
                data.addProperty("updateDescription", "修复已知问题");
                return ok(data);
            }
            case "api/app/adverts": {
                int place = Integer.parseInt(q.getOrDefault("place", "1"));
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject a : adverts) {
                    if (num(a, "place") == place) {
                        JsonObject copy = a.deepCopy();
                        copy.addProperty("imgSrc", baseUrl() + str(a, "imgSrc"));
                        list.add(copy);
                    }
                }
                return ok(list);
            }
            default:
                return null;
        }
    }

    // ===== state helpers =====

    private static void check(boolean ok, int code, String msg) {
        if (!ok) throw new Fail(code, msg);
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static int num(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? (int) o.get(key).getAsDouble() : 0;
    }

    private static Reply ok(Object data) {
        Reply reply = new Reply();
        reply.data = data;
        return reply;
    }

    private static Reply msg(String msg) {
        Reply reply = new Reply();
        reply.msg = msg;
        return reply;
    }

    private Reply login(int id) {
        Reply reply = ok(user(id));
        reply.token = UUID.randomUUID().toString();
        tokens.put(reply.token, id);
        return reply;
    }

    private void useCode(String phone, int purpose, String code) {
        check(code.equals(codes.get(phone + "#" + purpose)), 400, "验证码错误");
        codes.remove(phone + "#" + purpose);
    }

    private Integer byPhone(String phone) {
        for (JsonObject p : persons.values()) {
            if (num(p, "mainUser") == 1 && !phone.isEmpty() && phone.equals(str(p, "bindPhone"))) {
                return num(p, "id");
            }
        }
        return null;
    }

    /** The account's identity of a kind ("wx_" / "qq_"), or null. */
    private String identity(Integer account, String kind) {
        for (Map.Entry<String, Integer> e : thirds.entrySet()) {
            if (e.getValue().equals(account) && e.getKey().startsWith(kind)) return e.getKey();
        }
        return null;
    }

    /** WeChat: the auth code stands for the WeChat user; QQ: the union id. */
    private static String openId(JsonObject in) {
        return num(in, "type") == 1 ? "wx_" + str(in, "code") : "qq_" + str(in, "unionId");
    }

    private int newAccount(String phone, String openId) {
        int id = nextId++;
        JsonObject p = new JsonObject();
        p.addProperty("id", id);
        p.addProperty("attrId", id);
        p.addProperty("userCode", "U" + id);
        p.addProperty("mainUser", 1);
        p.addProperty("ifPerfect", 0);
        p.addProperty("bindPhone", phone);
        p.addProperty("openId", openId);
        p.addProperty("nickName", "");
        p.addProperty("registerTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        persons.put(id, p);
        return id;
    }

    private void removeAccount(Integer id) {
        if (id == null) return;
        persons.values().removeIf(p -> num(p, "attrId") == id);
        records.removeIf(r -> num(r, "attrId") == id);
        devices.remove(id);
        passwords.remove(id);
        tokens.values().removeIf(id::equals);
        thirds.values().removeIf(id::equals);
    }

    private List<JsonObject> members(int account) {
        return persons.values().stream().filter(p -> num(p, "attrId") == account).collect(Collectors.toList());
    }

    private JsonObject user(int id) {
        JsonObject user = persons.get(id).deepCopy();
        user.add("subUsers", GSON.toJsonTree(members(id)));
        return user;
    }

    /** The bytes of the first file part of a multipart body. */
    private static byte[] filePart(String type, byte[] raw) {
        if (type == null || !type.contains("boundary=")) return null;
        byte[] boundary = ("\r\n--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        int part = text.indexOf("filename=");
        if (part < 0) return null;
        int start = text.indexOf("\r\n\r\n", part) + 4;
        int end = text.indexOf(new String(boundary, StandardCharsets.ISO_8859_1), start);
        return end < 0 ? null : Arrays.copyOfRange(raw, start, end);
    }
}
