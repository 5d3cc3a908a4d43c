/*
 * Stand-in for the game's receipt-check server behind SnsPayThread.GooglePayUrl: an HTTP server on
 * 127.0.0.1 with a price list (product id to price in cents). A purchase of a listed product gets
 * retCode 0 with its data and price as costValue; anything else gets retCode 1.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReceiptCheckServer {

    private final HttpServer server;
    private final Map<String, Integer> prices;
    private final List<JSONObject> received = new CopyOnWriteArrayList<>();
    private int failures;

    public ReceiptCheckServer(Map<String, Integer> prices) throws IOException {
        this.prices = new HashMap<>(prices);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The value for SnsPayThread.GooglePayUrl. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/user/payreturn/google/62";
    }

    public List<JSONObject> received() {
        return received;
    }

    /** Answers the next count requests with status 500, as a server that is down would. */
    public synchronized void failNext(int count) {
        failures = count;
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized boolean failing() {
        return failures-- > 0;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (failing()) {
            DataSenseCollector.answer(exchange, 500, "{}");
            return;
        }
        JSONObject answer = new JSONObject();
        try {
            JSONObject request = new JSONObject(body);
            received.add(request);
            String data = request.getString("data");
            Integer price = prices.get(new JSONObject(data).getString("productId"));
            if (price == null) {
                answer.put("retCode", 1);
            } else {
                answer.put("retCode", 0).put("data", data).put("costValue", price);
            }
        } catch (Exception badRequest) {
            DataSenseCollector.answer(exchange, 400, "{\"retCode\":1}");
            return;
        }
        DataSenseCollector.answer(exchange, 200, answer.toString());
    }
}
