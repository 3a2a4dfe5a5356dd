// Stand-in for the app's backend and its chat bot, which are not here: a local HTTP server. It
// keeps each user's withdraw requests and payout accounts, and serves stubs/appdata.json.
package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

import static java.nio.charset.StandardCharsets.UTF_8;

public class StandInServer {

    private static final Map<String, JsonArray> withdrawals = new HashMap<>();
    private static final Map<String, Map<String, String>> accounts = new HashMap<>();
    private static String url;

    /** Starts the server once and points the settings backend.url and chat.url at it. */
    public static synchronized String start() throws IOException {
        if (url == null) {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/appdata", exchange -> reply(exchange, new String(Files.readAllBytes(Paths.get("stubs/appdata.json")), UTF_8)));
            server.createContext("/membership", exchange -> reply(exchange, membership(body(exchange))));
            server.createContext("/payment", exchange -> reply(exchange, history(body(exchange))));
            server.createContext("/chat", exchange -> reply(exchange, chat(exchange.getRequestURI().getRawQuery())));
            server.start();
            url = "http://127.0.0.1:" + server.getAddress().getPort();
        }
        System.setProperty("backend.url", url + "/");
        System.setProperty("chat.url", url + "/chat");
        return url;
    }

    private static String membership(JsonObject in) {
        String mode = field(in, "mode"), amount = field(in, "amount"), number = field(in, "number");
        Map<String, String> userAccounts = accounts.computeIfAbsent(field(in, "username"), key -> new HashMap<>());
        if (!field(in, "type").equals("withdraw")) {
            userAccounts.put(mode, number);
            return message(mode + " account " + number + " saved");
        }
        JsonObject withdrawal = new JsonObject();
        withdrawal.addProperty("amount", amount);
        withdrawal.addProperty("mode", mode);
        withdrawal.addProperty("status", "Pending");
        withdrawal.addProperty("date", LocalDate.now().toString());
        withdrawals.computeIfAbsent(field(in, "username"), key -> new JsonArray()).add(withdrawal);
        return message("Withdraw of " + amount + " to " + mode + " " + userAccounts.getOrDefault(mode, "") + " requested");
    }

    private static String history(JsonObject in) {
        JsonArray list = withdrawals.getOrDefault(field(in, "username"), new JsonArray());
        JsonObject out = new JsonObject();
        out.addProperty("status", list.size() > 0);
        out.add("data", list);
        return out.toString();
    }

    private static String chat(String query) {
        String msg = query.substring(query.indexOf("msg=") + 4);
        JsonObject out = new JsonObject();
        out.addProperty("cnt", "We will answer \"" + URLDecoder.decode(msg, UTF_8) + "\" soon.");
        return out.toString();
    }

    private static String message(String text) {
        JsonObject out = new JsonObject();
        out.addProperty("message", text);
        return out.toString();
    }

    private static String field(JsonObject in, String name) {
        return in.has(name) ? in.get(name).getAsString() : "";
    }

    private static JsonObject body(HttpExchange exchange) {
        return new Gson().fromJson(new InputStreamReader(exchange.getRequestBody(), UTF_8), JsonObject.class);
    }

    private static void reply(HttpExchange exchange, String json) throws IOException {
        byte[] bytes = json.getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
