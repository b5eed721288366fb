// Stand-in for the parking operator's HTTP backend (https://parking-api.example/app/...), which cannot be
// had here. A small com.sun.net.httpserver server on 127.0.0.1 with the app's two endpoints:
//   POST /app/app_interface.html  JSON body {"api_name","params":"<JSON object as a string>"} or form
//                                 fields api_name, params, plateform; answers {"code","msg","result"}
//   POST /app/uploadFiles.html    multipart/form-data (file_name + one file part); answers ResourceDTO {url}
//   GET  /uploads/...             the uploaded files
// State and api logic live in ParkingBackend, seeded from parking-seed.json (on the test classpath).
// SMS codes are never sent: they stay in the server's outbox, read with lastSmsCode(mobile).
package com.lordeza.parkingserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Stream;

public final class ParkingServer {

    public static final String API_PATH = "/app/app_interface.html";
    public static final String UPLOAD_PATH = "/app/uploadFiles.html";
    public static final String FILES_PATH = "/uploads/";

    private final Gson gson = new Gson();
    private final ParkingBackend backend;
    private final HttpServer http;
    private final ExecutorService executor;
    private final Path uploadDir;
    /** Content type each upload came with, by its path under uploadDir. */
    private final Map<String, String> uploadTypes = new ConcurrentHashMap<>();
    private volatile boolean log;

    private ParkingServer(HttpServer http, ParkingBackend backend, Path uploadDir) {
        this.http = http;
        this.backend = backend;
        this.uploadDir = uploadDir;
        this.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "parking-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext(API_PATH, this::handleApi);
        http.createContext(UPLOAD_PATH, this::handleUpload);
        http.createContext(FILES_PATH, this::handleFile);
        http.createContext("/", ex -> send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8)));
    }

    /** Starts a server on 127.0.0.1:port (0 = any free port) with the seeded state. */
    public static ParkingServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            String baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
            ParkingServer server = new ParkingServer(http, new ParkingBackend(loadSeed(), baseUrl),
                    Files.createTempDirectory("parking-uploads"));
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static Seed loadSeed() {
        InputStream in = ParkingServer.class.getResourceAsStream("/parking-seed.json");
        if (in == null) {
            throw new IllegalStateException("parking-seed.json is not on the classpath");
        }
        try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Gson().fromJson(r, Seed.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:&lt;port&gt;": the scheme, host and port for the app's parking.api setting. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    /** The SMS outbox: the last code "sent" to that mobile (any type), or null. */
    public String lastSmsCode(String mobile) {
        return backend.lastSmsCode(mobile);
    }

    /** The feedback that user sent (api feedback), oldest first. */
    public List<String> feedbacks(int userId) {
        return backend.feedbacks(userId);
    }

    /** Test-only, as Alipay / WeChat would tell the backend: the pay order out_trade_no is paid; false if unknown. */
    public boolean markPaid(String outTradeNo) {
        return backend.markPaid(outTradeNo);
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
        try (Stream<Path> files = Files.walk(uploadDir)) {
            files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        } catch (IOException ignored) {
            // temp files only
        }
    }

    /** Prints each api call and its answer code on stdout (the start command turns it on). */
    public void setLog(boolean log) {
        this.log = log;
    }

    /** Start command: java ... ParkingServer [port] (default 8080, 0 = any free port); prints the base URL. */
    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        ParkingServer server = start(port);
        server.setLog(true);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println(server.getBaseUrl());
        System.out.flush();
        Thread.currentThread().join();
    }

    // ------------------------------------------------------------------ handlers

    private void handleApi(HttpExchange ex) throws IOException {
        try {
            if (!"POST".equalsIgnoreCase(ex.getRequestMethod())) {
                send(ex, 405, "text/plain; charset=utf-8", "POST only".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String type = header(ex, "Content-Type");
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String apiName;
            String params;
            if (type.toLowerCase(Locale.ROOT).startsWith("application/x-www-form-urlencoded")) {
                Map<String, String> form = parseForm(body);
                apiName = form.get("api_name");
                params = form.get("params");
            } else {
                JsonObject o = parseObject(body);
                if (o == null) {
                    sendJson(ex, ParkingBackend.envelope(ParkingBackend.FAILED, "请求格式错误", null));
                    return;
                }
                apiName = ParkingBackend.str(o, "api_name");
                JsonElement pe = o.get("params");
                params = pe == null || pe.isJsonNull() ? null : pe.isJsonObject() ? pe.toString() : pe.getAsString();
            }
            JsonObject p = ParkingBackend.isBlank(params) ? new JsonObject() : parseObject(params);
            Map<String, Object> answer = p == null
                    ? ParkingBackend.envelope(ParkingBackend.FAILED, "参数格式错误", null)
                    : backend.call(apiName, p);
            if (log) {
                System.out.println("api " + apiName + " -> " + answer.get("code") + " " + answer.get("msg"));
            }
            sendJson(ex, answer);
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendJson(ex, ParkingBackend.envelope(1000, "服务器内部错误", null));
        }
    }

    private void handleUpload(HttpExchange ex) throws IOException {
        try {
            String boundary = Multipart.boundary(header(ex, "Content-Type"));
            if (!"POST".equalsIgnoreCase(ex.getRequestMethod()) || boundary == null) {
                sendJson(ex, ParkingBackend.envelope(ParkingBackend.FAILED, "请使用multipart/form-data上传", null));
                return;
            }
            List<Multipart.Part> parts = Multipart.parse(ex.getRequestBody().readAllBytes(), boundary);
            String dir = "files";
            Multipart.Part file = null;
            for (Multipart.Part part : parts) {
                if (part.filename == null && "file_name".equals(part.name)) {
                    dir = safeName(part.text().trim());
                } else if (part.filename != null && file == null) {
                    file = part;
                }
            }
            if (file == null || file.data.length == 0) {
                sendJson(ex, ParkingBackend.envelope(ParkingBackend.FAILED, "没有收到上传的文件", null));
                return;
            }
            String stored = UUID.randomUUID().toString().replace("-", "").substring(0, 12) + "_" + safeName(file.filename);
            Path target = uploadDir.resolve(dir).resolve(stored);
            Files.createDirectories(target.getParent());
            Files.write(target, file.data);
            if (file.contentType != null) {
                uploadTypes.put(dir + "/" + stored, file.contentType);
            }
            Map<String, Object> resource = new HashMap<>();
            resource.put("url", getBaseUrl() + FILES_PATH + dir + "/" + stored);
            if (log) {
                System.out.println("upload " + dir + "/" + stored + " (" + file.data.length + " bytes)");
            }
            sendJson(ex, ParkingBackend.envelope(ParkingBackend.OK, "上传成功", resource));
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendJson(ex, ParkingBackend.envelope(1000, "服务器内部错误", null));
        }
    }

    private void handleFile(HttpExchange ex) throws IOException {
        String rel = ex.getRequestURI().getPath().substring(FILES_PATH.length());
        Path file = uploadDir.resolve(rel).normalize();
        if (!"GET".equalsIgnoreCase(ex.getRequestMethod()) || !file.startsWith(uploadDir) || !Files.isRegularFile(file)) {
            send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = uploadTypes.get(uploadDir.relativize(file).toString().replace('\\', '/'));
        send(ex, 200, type != null ? type : contentType(file.getFileName().toString()), Files.readAllBytes(file));
    }

    // ------------------------------------------------------------------ helpers

    private void sendJson(HttpExchange ex, Map<String, Object> answer) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static String header(HttpExchange ex, String name) {
        String v = ex.getRequestHeaders().getFirst(name);
        return v == null ? "" : v;
    }

    private static JsonObject parseObject(String json) {
        try {
            JsonElement e = new JsonParser().parse(json);
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return form;
    }

    /** A file or directory name reduced to [A-Za-z0-9._-]. */
    private static String safeName(String name) {
        String s = name == null ? "" : name.replace('\\', '/');
        s = s.substring(s.lastIndexOf('/') + 1).replaceAll("[^A-Za-z0-9._-]", "_");
        while (s.startsWith(".")) {
            s = s.substring(1);
        }
        return s.isEmpty() ? "file" : s;
    }

    private static String contentType(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".webp")) return "image/webp";
        return "application/octet-stream";
    }
}
