/*
 * Stub backend: a small stand-in for the app's servers, on the JDK's HttpServer. The app reaches it
 * through the system property "toon.server"; a request arrives as /<original host>/<original path>.
 * State lives in memory, seeded from a JSON file (stubs/server/seed.json). Each area registers its
 * endpoints from its own class, listed in AREAS.
 */
package stubserver;

import com.google.gson.Gson;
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
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class StubServer {

    /** One area of the backend: reads its part of the seed and registers its endpoints. */
    public interface Area {
        void register(StubServer server, JsonObject seed);
    }

    /** The areas served; each new area adds its class here. */
    private static Area[] areas() {
        RideCodeArea rideCode = new RideCodeArea();
        return new Area[]{rideCode, new MinjiangArea(), new AuthArea(), new HomeArea(), new LoginArea(), new CardArea(), new LJArea(), new InteractArea(), new GovernmentArea(),
                new MunicipalArea(rideCode)};
    }

    public interface Handler {
        /** Returns the reply's data (serialized with Gson), or throws ApiError for a meta code. */
        Object handle(Call call) throws ApiError;
    }

    /** A reply with a non-zero meta code; data stays non-null so clients can parse it. */
    public static class ApiError extends Exception {
        final int code;
        final Object data;

        public ApiError(int code, String message, Object data) {
            super(message);
            this.code = code;
            this.data = data;
        }
    }

    /** One request: query parameters (GET) or JSON body fields (POST), and the headers. */
    public static class Call {
        public final String method;
        public final JsonObject body;
        private final Map<String, String> query;
        private final HttpExchange exchange;

        Call(HttpExchange exchange, Map<String, String> query, JsonObject body) {
            this.exchange = exchange;
            this.method = exchange.getRequestMethod();
            this.query = query;
            this.body = body;
        }

        public String param(String name) {
            if (query.containsKey(name)) {
                return query.get(name);
            }
            JsonElement e = body.get(name);
            return e == null || e.isJsonNull() ? null : (e.isJsonPrimitive() ? e.getAsString() : e.toString());
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }
    }

    private final Gson gson = new Gson();
    private final Map<String, Handler> routes = new HashMap<>();
    private HttpServer http;
    private String origin;

    /** Registers a handler for "host/path", e.g. "wallet-service.example/fzjyxyweb/user/x". */
    public void route(String hostAndPath, Handler handler) {
        routes.put(hostAndPath.replaceAll("^/+", ""), handler);
    }

    public static StubServer start(int port, String seedFile) throws IOException {
        JsonObject seed = new JsonParser().parse(new String(Files.readAllBytes(Paths.get(seedFile)),
                StandardCharsets.UTF_8)).getAsJsonObject();
        StubServer server = new StubServer();
        for (Area area : areas()) {
            area.register(server, seed);
        }
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.http.createContext("/", server::serve);
        server.http.start();
        server.origin = "http://127.0.0.1:" + server.http.getAddress().getPort();
        return server;
    }

    // ---- web pages (municipal wallet's auth and cashier pages): form fields in, HTML or a redirect out ----
    public interface Page {
        void show(HttpExchange exchange, Map<String, String> form) throws IOException;
    }

    private final Map<String, Page> pages = new HashMap<>();

    public void page(String hostAndPath, Page page) {
        pages.put(hostAndPath.replaceAll("^/+", ""), page);
    }
    // ---- end web pages ----

    /** The value for the system property "toon.server". */
    public String origin() {
        return origin;
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    private synchronized void serve(HttpExchange exchange) throws IOException {
        Page page = pages.get(exchange.getRequestURI().getPath().replaceAll("^/+", ""));
        if (page != null) {
            Map<String, String> form = parseQuery(exchange.getRequestURI().getRawQuery());
            form.putAll(parseQuery(read(exchange.getRequestBody())));
            page.show(exchange, form);
            return;
        }
        int status = 200;
        JsonObject meta = new JsonObject();
        Object data;
        try {
            Handler handler = routes.get(exchange.getRequestURI().getPath().replaceAll("^/+", ""));
            if (handler == null) {
                throw new ApiError(404, "no such endpoint", new JsonObject());
            }
            String text = read(exchange.getRequestBody());
            JsonElement body = text.trim().isEmpty() ? null : new JsonParser().parse(text);
            data = handler.handle(new Call(exchange, parseQuery(exchange.getRequestURI().getRawQuery()),
                    body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject()));
            meta.addProperty("code", 0);
            meta.addProperty("message", "");
        } catch (ApiError e) {
            status = e.code == 404 ? 404 : 200;
            meta.addProperty("code", e.code);
            meta.addProperty("message", e.getMessage());
            data = e.data;
        } catch (RuntimeException e) {
            status = 500;
            meta.addProperty("code", 215000);
            meta.addProperty("message", String.valueOf(e));
            data = new JsonObject();
        }
        JsonObject reply = new JsonObject();
        reply.add("meta", meta);
        reply.add("data", gson.toJsonTree(data));
        byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(status, out.length);
        OutputStream os = exchange.getResponseBody();
        os.write(out);
        os.close();
    }

    private static Map<String, String> parseQuery(String raw) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                            URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return query;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /** Usage: StubServer [port (0 = free port)] [seed file]. Prints the origin and serves until killed. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        String seed = args.length > 1 ? args[1] : "stubs/server/seed.json";
        StubServer server = start(port, seed);
        System.out.println(server.origin());
    }
}
