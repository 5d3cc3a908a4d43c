/*
 * Stand-in for the DataSense collector behind ApiEndpoints.baseUrl: an HTTP server on 127.0.0.1
 * that takes JSON POSTs to /api/v2/games/{gameId}/{report}/ and keeps each one.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The server binds port 0 so the system picks a free port, which baseUrl reports. A POST is kept
 * only when its path is a game id, a listed report and a trailing slash, as "g1/payments/" splits
 * to ["g1","payments",""], and its body is a JSON object; otherwise the answer is 405, 404 or 400.
 */
public class DataSenseCollector {

    static final String PREFIX = "/api/v2/games/";
    static final List<String> REPORTS = Arrays.asList("accounts", "accountlogs", "accountlevels",
            "payments", "coinrewards", "coinconsumptions", "itemacquisitions", "itemconsumptions",
            "missions", "customizeevents", "devices");

    public static final class Report {
        public final String gameId;
        public final String name;
        public final JSONObject body;

        Report(String gameId, String name, JSONObject body) {
            this.gameId = gameId;
            this.name = name;
            this.body = body;
        }

        @Override
        public String toString() {
            return gameId + " /" + name + "/ " + body;
        }
    }

    private final HttpServer server;
    private final List<Report> received = new CopyOnWriteArrayList<>();

    public DataSenseCollector() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext(PREFIX, this::handle);
        server.start();
    }

    /** The value for ApiEndpoints.baseUrl. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PREFIX;
    }

    public List<Report> received() {
        return received;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String[] path = exchange.getRequestURI().getPath().substring(PREFIX.length()).split("/", -1);
        if (!"POST".equals(exchange.getRequestMethod())) {
            answer(exchange, 405, "{\"message\":\"POST only\"}");
        } else if (path.length != 3 || !path[2].isEmpty() || !REPORTS.contains(path[1])) {
            answer(exchange, 404, "{\"message\":\"unknown report\"}");
        } else {
            try {
                received.add(new Report(path[0], path[1], new JSONObject(body)));
                answer(exchange, 200, "{\"message\":\"ok\"}");
            } catch (Exception notAnObject) {
                answer(exchange, 400, "{\"message\":\"not a JSON object\"}");
            }
        }
    }

    static void answer(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
