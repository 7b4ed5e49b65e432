// Stands in for the app's backend (the https://<host>.example:10000 API of ApiUrl): a small in-memory
// server on the JDK's com.sun.net.httpserver, seeded from stubs/server/seed.json, for running and
// testing the app on this machine. Host names reach it through stubs/hosts (-Djdk.net.hosts.file); its
// certificate (stubs/server/server.p12, password changeit) is trusted through stubs/truststore.p12
// (-Djavax.net.ssl.trustStore).
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Start: {@code main} (command line) or {@link #start()} (tests; idempotent). Port: system property
 * {@code server.port} (default 10000). Seed: system property {@code server.seed} (default
 * {@code stubs/server/seed.json}, relative to the working directory); {@link #reset()} reloads it and
 * forgets sessions, stored files and the paths added since.
 * <p>
 * Add a path with {@link #route}: {@code route("GET", "/labor/team/{id}", r -> ok(find("labTeam",
 * "teamId", r.vars.get("id"))))}. A handler returns an answer built by {@link #ok}, {@link #fail},
 * {@link #page} or a {@link StoredFile} for raw bytes. Every path except the open ones needs a valid
 * {@code Authorization: Bearer <token>} and otherwise answers code 401.
 */
public class Server {

    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A logged-in user and the project (dept id) the session works in; null while an administrator is outside projects. */
    public static class Session {
        public final JSONObject user;
        public Long projectDeptId;

        Session(JSONObject user, Long projectDeptId) {
            this.user = user;
            this.projectDeptId = projectDeptId;
        }
    }

    /** A file kept for download (exports write here through {@link #storeFile}). */
    public static class StoredFile {
        public final String ossId;
        public final String fileName;
        public final byte[] bytes;

        StoredFile(String ossId, String fileName, byte[] bytes) {
            this.ossId = ossId;
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    private static class Route {
        final String method;
        final Pattern pattern;
        final List<String> names;
        final Handler handler;

        Route(String method, Pattern pattern, List<String> names, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.names = names;
            this.handler = handler;
        }
    }

    /** Paths that answer without a token; stored files too, as an object store serves them to the app's image loader, which sends none. */
    private static final List<String> OPEN = List.of("/auth/appLogin", "/auth/logout", "/resource/oss/download");

    private static final List<Route> routes = new ArrayList<>();
    private static final Map<String, Session> sessions = new HashMap<>();
    private static final Map<String, StoredFile> storedFiles = new LinkedHashMap<>();
    private static JSONObject db;
    private static HttpsServer http;

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("server listening on https://127.0.0.1:" + port());
    }

    public static synchronized void start() throws IOException {
        if (http != null) {
            return;
        }
        reset();
        http = HttpsServer.create(new InetSocketAddress("127.0.0.1", port()), 0);
        http.setHttpsConfigurator(new HttpsConfigurator(tls()));
        http.createContext("/", Server::dispatch);
        http.start();
    }

    public static synchronized void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    /** Reloads the seed; sessions and stored files are forgotten, and each photo the seed names is stored anew. */
    public static synchronized void reset() throws IOException {
        String seed = System.getProperty("server.seed", "stubs/server/seed.json");
        String text = new String(Files.readAllBytes(Paths.get(seed)), StandardCharsets.UTF_8);
        db = JSON.parseObject(text, Feature.OrderedField);
        sessions.clear();
        storedFiles.clear();
        byte[] photo = Files.readAllBytes(Paths.get(seed).resolveSibling("seed-photo.jpg"));
        Matcher named = Pattern.compile("download\\?fileName=([\\w.-]+)").matcher(text);
        while (named.find()) {
            storeFile(named.group(1), photo);
        }
        routes.clear();
        registerRoutes();
    }

    /** TLS with the stand-in's own certificate, kept beside the seed. */
    private static SSLContext tls() throws IOException {
        char[] password = "changeit".toCharArray();
        try {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(Files.newInputStream(Paths.get(System.getProperty("server.seed", "stubs/server/seed.json"))
                    .resolveSibling("server.p12")), password);
            KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            factory.init(keys, password);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(factory.getKeyManagers(), null, null);
            return context;
        } catch (java.security.GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    public static int port() {
        return Integer.getInteger("server.port", 10000);
    }

    /** Adds a path; {@code {name}} segments become {@code r.vars}. A later route with the same method and pattern wins. */
    public static synchronized void route(String method, String pathPattern, Handler handler) {
        List<String> names = new ArrayList<>();
        Matcher m = Pattern.compile("\\{(\\w+)}").matcher(pathPattern);
        StringBuffer regex = new StringBuffer();
        while (m.find()) {
            names.add(m.group(1));
            m.appendReplacement(regex, "([^/]+)");
        }
        m.appendTail(regex);
        routes.add(0, new Route(method.toUpperCase(), Pattern.compile(regex.toString()), names, handler));
    }

    // ---------------------------------------------------------------- routes

    private static void registerRoutes() {
        route("POST", "/auth/appLogin", Server::login);
        route("POST", "/auth/logout", r -> {
            sessions.remove(r.token);
            return ok(null);
        });
        route("GET", "/system/user/getInfo", Server::userInfo);
        route("POST", "/system/user/enterProject", r -> {
            JSONObject dept = find("depts", "deptId", r.param("deptId"));
            if (dept == null || dept.getIntValue("level") != 3) {
                return fail("项目不存在");
            }
            r.session.projectDeptId = dept.getLong("deptId");
            return ok(null);
        });
        route("POST", "/system/user/exitProject", r -> {
            r.session.projectDeptId = ownProject(r.session.user);
            return ok(null);
        });
        route("GET", "/system/dict/data/type/{type}", r -> {
            JSONArray rows = db.getJSONObject("dicts").getJSONArray(r.vars.get("type"));
            return ok(rows != null ? rows : new JSONArray());
        });
        route("POST", "/resource/oss/download", Server::download);
        route("GET", "/resource/oss/download", Server::download);
        MainRoutes.register();

        RegisterRoutes.register();

        RosterRoutes.register();

        LaborRoutes.register();

        DeviceRoutes.register();

        VideoRoutes.register();
    }

    private static Object login(Req r) {
        String username = r.param("username");
        for (JSONObject user : rows("users").toJavaList(JSONObject.class)) {
            if (user.getString("userName").equals(username) && user.getString("password").equals(r.param("password"))) {
                String token = UUID.randomUUID().toString().replace("-", "");
                sessions.put(token, new Session(user, ownProject(user)));
                JSONObject data = new JSONObject();
                data.put("token", token);
                return ok(data);
            }
        }
        return fail("用户不存在/密码错误");
    }

    private static Object userInfo(Req r) {
        JSONObject user = r.session.user.clone();
        List<Object> permissions = user.getJSONArray("permissions");
        List<Object> roles = user.getJSONArray("roles");
        user.remove("password");
        user.remove("permissions");
        user.remove("roles");
        user.put("dept", find("depts", "deptId", user.getString("deptId")));
        JSONObject data = new JSONObject();
        data.put("user", user);
        data.put("permissions", permissions);
        data.put("roles", roles);
        return ok(data);
    }

    /** The file named by ossId or fileName; the newest stored file when the request names none. */
    private static Object download(Req r) {
        String ossId = r.param("ossId");
        String fileName = r.param("fileName");
        StoredFile found = null;
        for (StoredFile file : storedFiles.values()) {
            if ((ossId == null && fileName == null) || file.ossId.equals(ossId) || file.fileName.equals(fileName)) {
                found = file;
            }
        }
        return found != null ? found : fail("文件不存在");
    }

    // ---------------------------------------------------------------- helpers for handlers

    public static JSONObject ok(Object data) {
        JSONObject answer = new JSONObject(true);
        answer.put("code", 200);
        answer.put("msg", "操作成功");
        answer.put("data", data);
        return answer;
    }

    public static JSONObject fail(String msg) {
        JSONObject answer = new JSONObject(true);
        answer.put("code", 500);
        answer.put("msg", msg);
        return answer;
    }

    /**
     * One page of rows in the PageInfo shape. Rows are kept whose value equals the request's value for
     * each filter key that the request carries (a key ending in "~" matches by "contains", e.g.
     * "teamName~"). pageNum starts at 1; without pageSize every row is answered.
     */
    public static JSONObject page(Req r, List<?> rows, String... filterKeys) {
        List<Object> kept = new ArrayList<>();
        for (Object row : rows) {
            JSONObject o = (JSONObject) JSON.toJSON(row);
            boolean match = true;
            for (String key : filterKeys) {
                boolean like = key.endsWith("~");
                String name = like ? key.substring(0, key.length() - 1) : key;
                String wanted = r.param(name);
                if (wanted == null || wanted.isEmpty()) {
                    continue;
                }
                String value = o.getString(name);
                match &= value != null && (like ? value.contains(wanted) : value.equals(wanted));
            }
            if (match) {
                kept.add(row);
            }
        }
        int pageNum = r.param("pageNum") != null ? Integer.parseInt(r.param("pageNum")) : 1;
        int pageSize = r.param("pageSize") != null ? Integer.parseInt(r.param("pageSize")) : Integer.MAX_VALUE;
        long from = (long) (pageNum - 1) * pageSize;
        long to = Math.min(kept.size(), from + pageSize);
        JSONObject answer = new JSONObject(true);
        answer.put("code", 200);
        answer.put("msg", "查询成功");
        answer.put("data", from < kept.size() ? kept.subList((int) from, (int) to) : new ArrayList<>());
        answer.put("pageNum", pageNum);
        answer.put("hasNext", to < kept.size());
        return answer;
    }

    /** The rows of a seed table (created empty when the seed has none); changes stay until {@link #reset()}. */
    public static JSONArray rows(String table) {
        JSONArray rows = db.getJSONArray(table);
        if (rows == null) {
            rows = new JSONArray();
            db.put(table, rows);
        }
        return rows;
    }

    /** The first row of the table whose key has the given value (compared as text), or null. */
    public static JSONObject find(String table, String key, Object value) {
        for (int i = 0; i < rows(table).size(); i++) {
            JSONObject row = rows(table).getJSONObject(i);
            if (value != null && String.valueOf(value).equals(row.getString(key))) {
                return row;
            }
        }
        return null;
    }

    /** One more than the table's largest id. */
    public static long nextId(String table, String idKey) {
        long max = 0;
        for (int i = 0; i < rows(table).size(); i++) {
            max = Math.max(max, rows(table).getJSONObject(i).getLongValue(idKey));
        }
        return max + 1;
    }

    /** The project the request works in: its deptId parameter, else the session's current project (null: all projects). */
    public static Long projectDeptId(Req r) {
        String deptId = r.param("deptId");
        if (deptId != null && !deptId.isEmpty() && !"null".equals(deptId)) {
            return Long.valueOf(deptId);
        }
        return r.session != null ? r.session.projectDeptId : null;
    }

    /** The table's rows of the request's project ({@link #projectDeptId}); every row when there is none. */
    public static List<JSONObject> projectRows(Req r, String table) {
        Long deptId = projectDeptId(r);
        List<JSONObject> kept = new ArrayList<>();
        for (JSONObject row : rows(table).toJavaList(JSONObject.class)) {
            if (deptId == null || deptId.equals(row.getLong("deptId"))) {
                kept.add(row);
            }
        }
        return kept;
    }

    /** Keeps a file for download and answers it (its ossId names it in /resource/oss/download). */
    public static synchronized StoredFile storeFile(String fileName, byte[] bytes) {
        StoredFile file = new StoredFile(String.valueOf(storedFiles.size() + 1), fileName, bytes);
        storedFiles.put(file.ossId, file);
        return file;
    }

    /** A project user's own project; null for a user whose dept is above projects. */
    private static Long ownProject(JSONObject user) {
        JSONObject dept = find("depts", "deptId", user.getString("deptId"));
        return dept != null && dept.getIntValue("level") == 3 ? dept.getLong("deptId") : null;
    }

    // ---------------------------------------------------------------- dispatch

    private static void dispatch(HttpExchange ex) throws IOException {
        Object answer;
        synchronized (Server.class) {
            try {
                Req r = new Req(ex);
                r.session = r.token != null ? sessions.get(r.token) : null;
                if (r.session == null && !OPEN.contains(r.path)) {
                    answer = error(401, "认证失败，无法访问系统资源");
                } else {
                    answer = error(404, "接口不存在：" + r.method + " " + r.path);
                    for (Route route : routes) {
                        Matcher m = route.pattern.matcher(r.path);
                        if (route.method.equals(r.method) && m.matches()) {
                            for (int i = 0; i < route.names.size(); i++) {
                                r.vars.put(route.names.get(i), m.group(i + 1));
                            }
                            answer = route.handler.handle(r);
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                answer = error(500, "服务器错误：" + e);
            }
        }
        byte[] bytes;
        if (answer instanceof StoredFile) {
            StoredFile file = (StoredFile) answer;
            bytes = file.bytes;
            ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
            ex.getResponseHeaders().set("Content-Disposition", "attachment; filename*=UTF-8''" + URLEncoder.encode(file.fileName, StandardCharsets.UTF_8).replace("+", "%20"));
        } else {
            bytes = JSON.toJSONString(answer, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        }
        ex.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JSONObject error(int code, String msg) {
        JSONObject answer = fail(msg);
        answer.put("code", code);
        return answer;
    }
}
