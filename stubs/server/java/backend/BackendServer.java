// Stand-in for the app's backend server (the hosts in Api.java can't be had): serves the endpoints the app
// calls under /M_demo_cn/ and /S1_demo_cn/ on 127.0.0.1, keeping its data in memory and answering
// {"code","message","responseData"} as the app's models read it.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.logging.Logger;

public class BackendServer {
    public static final Logger LOG = Logger.getLogger("backend");
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** Answers one endpoint: returns the responseData (a Map) or throws Refused. */
    public interface Handler {
        Map<String, Object> handle(Req r) throws Exception;
    }

    /** A refused request: answered with its code and message. */
    public static class Refused extends RuntimeException {
        final String code;

        public Refused(String code, String message) {
            super(message);
            this.code = code;
        }

        public Refused(String message) {
            this("1002", message);
        }
    }

    /** One request: its path, form fields and uploaded files. */
    public static class Req {
        public final String path;
        public final Map<String, String> form = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();
        public final Map<String, String> fileNames = new HashMap<>();
        public Map<String, Object> session;

        Req(String path) {
            this.path = path;
        }

        public String s(String key) {
            String v = form.get(key);
            return v == null ? "" : v;
        }

        public String need(String key) {
            String v = s(key).trim();
            if (v.isEmpty()) throw new Refused("参数" + key + "不能为空");
            return v;
        }

        public int i(String key, int def) {
            try {
                return Integer.parseInt(s(key).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The logged-in user's id: the session's, else the userId field. */
        public String uid() {
            if (session != null) return (String) session.get("userId");
            return s("userId");
        }
    }

    final HttpServer http;
    public final Store db;
    final Map<String, Handler> routes = new HashMap<>();
    public final int port;

    public BackendServer(int port, File seed) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        this.port = http.getAddress().getPort();
        db = new Store(seed);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        Endpoints.registerAll(this);
    }

    public void route(String path, Handler h) {
        routes.put(path, h);
    }

    /** Starts a server on the port the system property backend.port names (a free port when unset). */
    public static BackendServer start() throws IOException {
        int port = Integer.getInteger("backend.port", 0);
        File seed = new File(System.getProperty("backend.seed", "stubs/server/seed.json"));
        BackendServer s = new BackendServer(port, seed);
        s.http.start();
        LOG.info("backend listening on http://127.0.0.1:" + s.port + "/");
        return s;
    }

    public void stop() {
        http.stop(0);
    }

    /** "127.0.0.1:port/" : the scheme-less host the app prefixes with "http://" for media. */
    public String host() {
        return "127.0.0.1:" + port + "/";
    }

    public String url(String prefix) {
        return "http://" + host() + prefix + "/";
    }

    public static void main(String[] args) throws Exception {
        start();
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if (path.startsWith("/files/")) {
                byte[] data = db.files.get(path.substring("/files/".length()));
                send(ex, data == null ? 404 : 200, data == null ? new byte[0] : data, "application/octet-stream");
                return;
            }
            String name = path.replaceFirst("^/(M_demo_cn|S1_demo_cn)/", "");
            Req r = new Req(name);
            parseQuery(ex.getRequestURI().getRawQuery(), r);
            readBody(ex, r);
            Handler h = routes.get(name);
            Map<String, Object> reply = new LinkedHashMap<>();
            if (h == null) {
                send(ex, 404, ("no endpoint " + name).getBytes(StandardCharsets.UTF_8), "text/plain");
                return;
            }
            try {
                String token = r.s("token");
                if (!token.isEmpty()) {
                    r.session = db.first("sessions", m -> token.equals(m.get("token")));
                    if (r.session == null) throw new Refused("1004", "登录信息已失效!");
                }
                Map<String, Object> data = h.handle(r);
                reply.put("code", "1001");
                reply.put("message", data != null && data.containsKey("message") ? data.remove("message") : "成功");
                reply.put("responseData", data == null ? new LinkedHashMap<>() : data);
            } catch (Refused e) {
                reply.put("code", e.code);
                reply.put("message", e.getMessage());
                reply.put("responseData", new LinkedHashMap<>());
            }
            send(ex, 200, GSON.toJson(reply).getBytes(StandardCharsets.UTF_8), "application/json;charset=utf-8");
        } catch (Exception e) {
            LOG.warning(path + ": " + e);
            e.printStackTrace();
            send(ex, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain");
        }
    }

    private static void send(HttpExchange ex, int status, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static void parseQuery(String raw, Req r) throws IOException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            r.form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static void readBody(HttpExchange ex, Req r) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) bo.write(buf, 0, n);
        }
        byte[] body = bo.toByteArray();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (body.length == 0 || type == null) return;
        if (type.startsWith("multipart/form-data")) {
            parseMultipart(body, "--" + type.replaceFirst(".*boundary=", "").replace("\"", ""), r);
        } else {
            parseQuery(new String(body, StandardCharsets.ISO_8859_1), r);
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Req r) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) continue;
            String head = part.substring(0, headEnd);
            String content = part.substring(headEnd + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (file.find()) {
                r.files.put(name.group(1), bytes);
                r.fileNames.put(name.group(1), file.group(1));
            } else {
                r.form.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    // ---- helpers for endpoint classes ----

    public static Map<String, Object> data(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** One page of a list: curPage (1-based) and pageSize fields, all when absent. */
    public static <T> List<T> page(Req r, List<T> all) {
        int size = r.i("pageSize", all.size());
        int cur = Math.max(1, r.i("curPage", r.i("curpage", 1)));
        int from = Math.min(all.size(), (cur - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The server's tables: rows are maps, kept in memory; operator data comes from the seed file. */
    public static class Store {
        final Map<String, List<Map<String, Object>>> tables = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        int nextId = 1000;

        Store(File seed) throws IOException {
            if (seed.isFile()) {
                Map<String, List<Map<String, Object>>> s = GSON.fromJson(
                        new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8),
                        new TypeToken<Map<String, List<LinkedHashMap<String, Object>>>>() {}.getType());
                for (List<Map<String, Object>> rows : s.values()) for (Map<String, Object> row : rows) integral(row);
                tables.putAll(s);
            }
        }

        /** Gson reads every seed number as a double; whole ones become longs so they print as they were written. */
        @SuppressWarnings("unchecked")
        private static void integral(Map<String, Object> row) {
            for (Map.Entry<String, Object> e : row.entrySet()) {
                Object v = e.getValue();
                if (v instanceof Double && (Double) v == Math.rint((Double) v)) e.setValue(((Double) v).longValue());
                else if (v instanceof Map) integral((Map<String, Object>) v);
            }
        }

        public synchronized List<Map<String, Object>> table(String name) {
            return tables.computeIfAbsent(name, k -> new ArrayList<>());
        }

        public synchronized String newId() {
            return String.valueOf(nextId++);
        }

        /** Adds a row, giving it a fresh id under idKey when it has none. */
        public synchronized Map<String, Object> insert(String name, String idKey, Map<String, Object> row) {
            if (idKey != null && row.get(idKey) == null) row.put(idKey, newId());
            table(name).add(row);
            return row;
        }

        public synchronized List<Map<String, Object>> where(String name, Predicate<Map<String, Object>> p) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> m : table(name)) if (p.test(m)) out.add(m);
            return out;
        }

        public synchronized Map<String, Object> first(String name, Predicate<Map<String, Object>> p) {
            for (Map<String, Object> m : table(name)) if (p.test(m)) return m;
            return null;
        }

        public Map<String, Object> byKey(String name, String key, Object value) {
            return first(name, m -> String.valueOf(value).equals(String.valueOf(m.get(key))));
        }

        public synchronized boolean delete(String name, Predicate<Map<String, Object>> p) {
            return table(name).removeIf(p);
        }

        /** Keeps an upload; returns its scheme-less address. */
        public synchronized String saveFile(String host, String name, byte[] data) {
            String key = newId() + "_" + name.replaceAll("[^A-Za-z0-9._-]", "");
            files.put(key, data);
            return host + "files/" + key;
        }
    }
}
