/*
 * Stand-in for the school server the app talks to (http://server.example/api/public/ and the school
 * address from the login answer): a JDK HttpServer on 127.0.0.1 answering the app's services from
 * the data in stubs/server/seed.json.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Every request whose query has service=NAME goes to the handler registered for NAME, whatever its
 * path, and is answered with HTTP 200 and {"ret":200,"msg":"","data":...}. GET /files/PATH serves
 * what putFile stored. Handlers run one at a time on the store's lock.
 */
public final class StubServer {

    private static final String SEED = "stubs/server/seed.json";
    /** 80 as the app's addresses say; -Dstubserver.port=N only to run it by hand as a non-root user. */
    private static final int PORT = Integer.getInteger("stubserver.port", 80);
    private static final String BASE = "http://server.example" + (PORT == 80 ? "" : ":" + PORT);

    private static StubServer running;

    public final Store store;
    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** Files (by path) and services (by name) whose requests wait for their gate: a test decides when they are answered. */
    public final Map<String, CompletableFuture<?>> held = new ConcurrentHashMap<>();
    /** The seed's pictures (path to width, height): drawn on first use, as drawing them all takes seconds. */
    private final Map<String, int[]> placeholders = new ConcurrentHashMap<>();
    private final Gson gson = new Gson();
    private final Gson envelopeGson = new GsonBuilder().serializeNulls().create();

    private StubServer(Store store) {
        this.store = store;
        // Each area's file registers its services here, one line each (e.g. LiveApi.register(this)).
        Api.register(this);
        ReportApi.register(this);
        MarkingApi.register(this);
        ResourceApi.register(this);
        LiveApi.register(this);
        for (Store.Teacher t : store.teachers) {
            placeholders.put(t.headImg, new int[]{160, 160});
        }
        for (Store.Task task : store.tasks) {
            for (Store.Submission s : task.submissions) {
                for (Store.Answer a : s.answers) {
                    for (String img : a.images) {
                        placeholders.put(img, new int[]{600, 400});
                    }
                }
            }
        }
    }

    /** Starts the server once per JVM and returns the running one. */
    public static synchronized StubServer start() {
        if (running == null) {
            try {
                StubServer server = new StubServer(Store.load(SEED));
                HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), PORT), 0);
                http.createContext("/", server::serve);
                http.setExecutor(Executors.newCachedThreadPool(new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable r) {
                        Thread t = new Thread(r, "stubserver");
                        t.setDaemon(true);
                        return t;
                    }
                }));
                http.start();
                ChatSocket.start(server.store);
                running = server;
            } catch (IOException e) {
                throw new IllegalStateException("stub server did not start", e);
            }
        }
        return running;
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("stub school server on port " + PORT);
        Thread.currentThread().join();
    }

    public void register(String service, Handler h) {
        handlers.put(service, h);
    }

    public String fileUrl(String relPath) {
        return BASE + "/files/" + relPath;
    }

    public void putFile(String relPath, byte[] data) {
        files.put(relPath, data);
    }

    /** Whether something is served at relPath. */
    public boolean hasFile(String relPath) {
        return files.containsKey(relPath) || placeholders.containsKey(relPath);
    }

    /** The bytes served at relPath, or null. */
    public byte[] file(String relPath) {
        byte[] data = files.get(relPath);
        int[] size = placeholders.get(relPath);
        if (data == null && size != null) {
            data = placeholderPng(relPath, size[0], size[1]);
            files.putIfAbsent(relPath, data);
        }
        return data;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            Map<String, String> params = new HashMap<>();
            List<Part> parts = new ArrayList<>();
            parseUrlEncoded(ex.getRequestURI().getRawQuery(), params);
            String service = params.get("service");
            String path = ex.getRequestURI().getPath();
            held.getOrDefault(service != null ? service : path.substring(path.indexOf('/', 1) + 1), CompletableFuture.completedFuture(null)).join();
            if (service == null) {
                byte[] data = path.startsWith("/files/") ? file(path.substring("/files/".length())) : null;
                if (data == null) {
                    send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, contentType(path), data);
                }
                return;
            }
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            byte[] body = readAll(ex.getRequestBody());
            if (type != null && type.startsWith("multipart/")) {
                parseMultipart(body, type, params, parts);
            } else if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseUrlEncoded(new String(body, StandardCharsets.UTF_8), params);
            }
            JsonObject answer = new JsonObject();
            Handler h = handlers.get(service);
            if (h == null) {
                answer.addProperty("ret", 404);
                answer.addProperty("msg", "unknown service " + service);
                answer.add("data", JsonNull.INSTANCE);
            } else {
                synchronized (store) {
                    try {
                        JsonElement data = gson.toJsonTree(h.handle(new Req(service, params, parts, store)));
                        answer.addProperty("ret", 200);
                        answer.addProperty("msg", "");
                        answer.add("data", data);
                    } catch (ApiError e) {
                        answer.addProperty("ret", e.ret);
                        answer.addProperty("msg", e.getMessage());
                        answer.add("data", JsonNull.INSTANCE);
                    }
                }
            }
            send(ex, 200, "application/json; charset=utf-8", envelopeGson.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            // A handler bug shows as an HTTP 500 with its message instead of a dropped connection.
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    private static String contentType(String path) {
        if (path.endsWith(".png")) {
            return "image/png";
        } else if (path.endsWith(".jpg") || path.endsWith(".jpeg")) {
            return "image/jpeg";
        } else if (path.endsWith(".mp4")) {
            return "video/mp4";
        } else if (path.endsWith(".apk")) {
            return "application/vnd.android.package-archive";
        }
        return "application/octet-stream";
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseUrlEncoded(String query, Map<String, String> params) throws UnsupportedEncodingException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    /**
     * Splits a multipart/form-data body: parts with a filename go to parts, the others to params as
     * UTF-8 text.
     */
    private static void parseMultipart(byte[] body, String type, Map<String, String> params, List<Part> parts) {
        Matcher bm = BOUNDARY.matcher(type);
        if (!bm.find()) {
            return;
        }
        byte[] delimiter = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            // "--" after the delimiter closes the body.
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            int dataStart = headersEnd + 4;
            int dataEnd = next - 2; // CRLF before the next delimiter
            byte[] data = new byte[Math.max(0, dataEnd - dataStart)];
            System.arraycopy(body, dataStart, data, 0, data.length);
            String name = null;
            String filename = null;
            String contentType = null;
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    Matcher m = NAME.matcher(line);
                    if (m.find()) {
                        name = m.group(1);
                    }
                    m = FILENAME.matcher(line);
                    if (m.find()) {
                        filename = m.group(1);
                    }
                } else if (lower.startsWith("content-type:")) {
                    contentType = line.substring("content-type:".length()).trim();
                }
            }
            if (filename != null) {
                parts.add(new Part(name, filename, contentType, data));
            } else if (name != null) {
                params.put(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /**
     * A generated stand-in picture: a pale page with a few pen strokes, different for each seed
     * string (used for head images and the students' answer sheets).
     */
    private static byte[] placeholderPng(String seed, int width, int height) {
        Random random = new Random(seed.hashCode());
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(new Color(230 + random.nextInt(26), 230 + random.nextInt(26), 230 + random.nextInt(26)));
        g.fillRect(0, 0, width, height);
        g.setColor(new Color(random.nextInt(120), random.nextInt(120), 80 + random.nextInt(120)));
        g.setStroke(new BasicStroke(Math.max(2, width / 150f)));
        for (int line = 0; line < 4; line++) {
            int y = height * (line + 1) / 5;
            int x = width / 10;
            while (x < width * 9 / 10) {
                int nx = x + width / 40 + random.nextInt(width / 20 + 1);
                g.drawLine(x, y + random.nextInt(height / 20 + 1), nx, y - random.nextInt(height / 20 + 1));
                x = nx;
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
