// Stand-in for the app backend and the novel server, which can't be had here: one small HTTP server on the
// JDK's com.sun.net.httpserver, serving only what the app's clients call, from data it holds and computes on.
// Start: java -cp <class path> server.StubServer [port]   (tests start it on 127.0.0.1 with port 0).
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class StubServer {
    private static final String GOLD = "/api/v1/reading_news_elder/video_editor/gold_coin";

    private final HttpServer server;
    private final JsonArray jokes;

    private StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        jokes = new Gson().fromJson(resource("jokes.json"), JsonArray.class);
        handle(GOLD + "/joke", params -> {
            int size = Integer.parseInt(params.get("pagesize"));
            int from = (Integer.parseInt(params.get("page")) - 1) * size;
            JsonArray page = new JsonArray();
            for (int i = Math.max(from, 0); i < Math.min(from + size, jokes.size()); i++) page.add(jokes.get(i));
            return ok(page);
        });
        // Grants what it is asked for.
        handle(GOLD + "/receive", params -> {
            Map<String, Object> data = new LinkedHashMap<>();
            for (String key : new String[]{"type", "sub_type", "amount", "bonus"}) {
                data.put(key, Integer.parseInt(params.get(key)));
            }
            return ok(data);
        });
        ReadFlowRoutes.register(this);
        // The cloud config that the maker's config manager fetches.
        handle("/api/v1/config", params -> ok(new Gson().fromJson(resource("config.json"), Object.class)));
        SettingRoutes.register(this);
        DownloadRoutes.register(this);
        server.start();
    }

    static String resource(String name) throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream(name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The address the app's setting (system property app.backend) points at. */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
    }

    interface Handler {
        /** Gets the form and query parameters; gives the JSON answer. */
        String answer(Map<String, String> params) throws Exception;
    }

    void handle(String path, Handler handler) {
        server.createContext(path, exchange -> {
            byte[] body;
            int status = 200;
            try {
                body = handler.answer(params(exchange)).getBytes(StandardCharsets.UTF_8);
            } catch (Exception e) {
                status = 400;
                body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
    }

    static String ok(Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", 0);
        answer.put("data", data);
        return new Gson().toJson(answer);
    }

    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : ((query == null ? "" : query) + "&" + form).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("stub server on " + server.url());
    }
}
