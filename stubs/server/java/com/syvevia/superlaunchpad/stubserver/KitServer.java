// Stand-in for the app's kit server (feed, kit storage, shared user kits, sequence upload), on 127.0.0.1.
package com.syvevia.superlaunchpad.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Serves the catalogue shipped in stubs/server/data (feed.json and one folder per kit, zipped at
 * start) and keeps shared kits and sequences in its data folder:
 * kits/&lt;id&gt;/Resources.zip, userkits/&lt;id&gt;.json and .zip, sequences/&lt;id&gt;.json.
 * Paths are relative to the working directory, so start it from the project root.
 */
public class KitServer {

    public static final String DEFAULT_KIT_ID = "478B5F06-AA4F-4B60-9651-A63633ADF66D";
    static final File CATALOGUE = new File("stubs/server/data");
    static final File DEFAULT_KIT_ZIP = new File("src/main/res/raw/resources.zip");
    static final int PAGE = 20;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer http;
    private final File data;
    private final JsonObject feed;
    private long lastCreatedAt;

    /** Any free port, data in a new temp folder. */
    public KitServer() throws IOException {
        this(0, Files.createTempDirectory("kitserver").toFile());
    }

    public KitServer(int port, File data) throws IOException {
        this.data = data;
        feed = gson.fromJson(new String(Files.readAllBytes(new File(CATALOGUE, "feed.json").toPath()),
                StandardCharsets.UTF_8), JsonObject.class);
        buildKitZips();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** e.g. http://127.0.0.1:8089/ */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The last body PATCHed to api/Kits/&lt;kitId&gt;, or null. */
    public String getSequence(String kitId) throws IOException {
        File f = file("sequences", kitId + ".json");
        return f.exists() ? read(f) : null;
    }

    /** Zips each catalogue kit folder into Sounds/&lt;id&gt;/… plus its lights under Animations/Downloaded/. */
    private void buildKitZips() throws IOException {
        File[] kits = new File(CATALOGUE, "kits").listFiles(File::isDirectory);
        for (File kit : kits == null ? new File[0] : kits) {
            File zip = file("kits", kit.getName(), "Resources.zip");
            zip.getParentFile().mkdirs();
            try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
                addFiles(out, kit, "Sounds/" + kit.getName() + "/");
                addFiles(out, new File(kit, "Animations"), "Animations/Downloaded/");
            }
        }
        if (DEFAULT_KIT_ZIP.exists()) {
            File zip = file("kits", DEFAULT_KIT_ID, "Resources.zip");
            zip.getParentFile().mkdirs();
            Files.copy(DEFAULT_KIT_ZIP.toPath(), zip.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    private static void addFiles(ZipOutputStream out, File dir, String prefix) throws IOException {
        File[] files = dir.listFiles(File::isFile);
        for (File f : files == null ? new File[0] : files) {
            out.putNextEntry(new ZipEntry(prefix + f.getName()));
            Files.copy(f.toPath(), out);
            out.closeEntry();
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            route(ex);
        } catch (Exception e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void route(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String[] p = ex.getRequestURI().getPath().substring(1).split("/");
        Map<String, String> q = form(ex.getRequestURI().getRawQuery());
        String path = String.join("/", p);

        if (method.equals("GET") && path.equals("api/fetch")) {
            fetchFeed(ex, Long.parseLong(q.getOrDefault("timestamp", "0")));
        } else if (method.equals("GET") && p.length == 3 && p[0].equals("kits") && p[2].equals("Resources.zip")) {
            sendFile(ex, file("kits", p[1], "Resources.zip"));
        } else if (method.equals("POST") && path.equals("api/userkits")) {
            saveUserKit(ex, form(read(ex.getRequestBody())));
        } else if (method.equals("GET") && path.equals("credential") && q.containsKey("key")) {
            sendText(ex, 200, getBaseUrl() + "uploads/" + q.get("key"));
        } else if (method.equals("PUT") && p.length == 2 && p[0].equals("uploads")) {
            File zip = file("userkits", p[1] + ".zip");
            zip.getParentFile().mkdirs();
            Files.copy(ex.getRequestBody(), zip.toPath(), StandardCopyOption.REPLACE_EXISTING);
            sendText(ex, 200, "stored");
        } else if (method.equals("GET") && p.length == 3 && path.startsWith("api/userKits/")) {
            JsonObject kit = findByShortId(p[2]);
            if (kit == null) sendText(ex, 404, "no kit " + p[2]);
            else sendJson(ex, kit);
        } else if (method.equals("GET") && p.length == 2 && p[0].equals("userkits")) {
            sendFile(ex, file("userkits", p[1] + ".zip"));
        } else if (method.equals("GET") && path.equals("api/UserKits/community")) {
            community(ex, (int) Double.parseDouble(q.getOrDefault("skip", "0")), q.get("query"));
        } else if (method.equals("PATCH") && p.length == 3 && path.startsWith("api/Kits/")) {
            String body = read(ex.getRequestBody());
            File f = file("sequences", p[2] + ".json");
            f.getParentFile().mkdirs();
            Files.write(f.toPath(), body.getBytes(StandardCharsets.UTF_8));
            JsonObject reply = gson.fromJson(body, JsonObject.class);
            if (reply == null) reply = new JsonObject();
            reply.addProperty("id", p[2]);
            sendJson(ex, reply);
        } else {
            sendText(ex, 404, "not found: " + method + " /" + path);
        }
    }

    /** The whole catalogue when newer than the client's timestamp, else empty lists with the same timestamp. */
    private void fetchFeed(HttpExchange ex, long since) throws IOException {
        if (feed.get("timestamp").getAsLong() > since) {
            sendJson(ex, feed);
            return;
        }
        JsonObject nothing = new JsonObject();
        for (String list : new String[]{"kits", "categories", "categoryKits", "categoryGroups"}) {
            nothing.add(list, new JsonArray());
        }
        nothing.add("timestamp", feed.get("timestamp"));
        sendJson(ex, nothing);
    }

    /** Stores the kit under its id; a kit shared again keeps its short id and date. */
    private synchronized void saveUserKit(HttpExchange ex, Map<String, String> f) throws IOException {
        String id = f.get("id");
        if (id == null || id.isEmpty() || id.contains("/")) {
            sendText(ex, 400, "id missing");
            return;
        }
        File stored = file("userkits", id + ".json");
        JsonObject kit = stored.exists() ? gson.fromJson(read(stored), JsonObject.class) : new JsonObject();
        if (!kit.has("shortId")) {
            kit.addProperty("shortId", newShortId());
            lastCreatedAt = Math.max(System.currentTimeMillis(), lastCreatedAt + 1);
            kit.addProperty("createdAt", lastCreatedAt);
        }
        kit.addProperty("id", id);
        for (String k : new String[]{"name", "title", "subtitle", "startColor", "endColor"}) {
            kit.addProperty(k, f.get(k));
        }
        stored.getParentFile().mkdirs();
        Files.write(stored.toPath(), gson.toJson(kit).getBytes(StandardCharsets.UTF_8));
        sendJson(ex, kit);
    }

    private String newShortId() throws IOException {
        String chars = "abcdefghijkmnpqrstuvwxyz23456789";
        while (true) {
            StringBuilder s = new StringBuilder();
            for (int i = 0; i < 6; i++) s.append(chars.charAt(random.nextInt(chars.length())));
            if (findByShortId(s.toString()) == null) return s.toString();
        }
    }

    private List<JsonObject> userKits() throws IOException {
        List<JsonObject> kits = new ArrayList<>();
        File[] files = new File(data, "userkits").listFiles((d, n) -> n.endsWith(".json"));
        for (File f : files == null ? new File[0] : files) {
            kits.add(gson.fromJson(read(f), JsonObject.class));
        }
        return kits;
    }

    private JsonObject findByShortId(String shortId) throws IOException {
        for (JsonObject kit : userKits()) {
            if (kit.get("shortId").getAsString().equals(shortId)) return kit;
        }
        return null;
    }

    /** Newest first, names containing the query (any case), PAGE kits from skip. */
    private void community(HttpExchange ex, int skip, String query) throws IOException {
        List<JsonObject> kits = userKits();
        if (query != null && !query.isEmpty()) {
            String needle = query.toLowerCase(Locale.ROOT);
            kits.removeIf(k -> k.get("name").isJsonNull()
                    || !k.get("name").getAsString().toLowerCase(Locale.ROOT).contains(needle));
        }
        kits.sort((a, b) -> Long.compare(b.get("createdAt").getAsLong(), a.get("createdAt").getAsLong()));
        JsonArray page = new JsonArray();
        for (int i = skip; i < Math.min(kits.size(), skip + PAGE); i++) page.add(kits.get(i));
        JsonObject reply = new JsonObject();
        reply.add("result", page);
        sendJson(ex, reply);
    }

    private File file(String... parts) {
        File f = data;
        for (String part : parts) f = new File(f, part);
        return f;
    }

    private static Map<String, String> form(String raw) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return map;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static String read(File f) throws IOException {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }

    private void sendJson(HttpExchange ex, JsonElement json) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    private static void sendText(HttpExchange ex, int status, String text) throws IOException {
        send(ex, status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static void sendFile(HttpExchange ex, File f) throws IOException {
        if (!f.isFile()) {
            sendText(ex, 404, "no file " + f.getName());
            return;
        }
        ex.getResponseHeaders().set("Content-Type", "application/zip");
        ex.sendResponseHeaders(200, f.length());
        try (OutputStream out = ex.getResponseBody()) {
            Files.copy(f.toPath(), out);
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** args: [port (default 8089)] [data folder (default a temp folder)]. Run from the project root. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        File data = args.length > 1 ? new File(args[1]) : Files.createTempDirectory("kitserver").toFile();
        KitServer server = new KitServer(port, data);
        System.out.println("Kit server at " + server.getBaseUrl() + " with data in " + data.getAbsolutePath());
    }
}
