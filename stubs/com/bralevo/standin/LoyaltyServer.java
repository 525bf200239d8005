/*
 * Stand-in server (not the app's code): the loyalty (gamification) server that the app's LorsaTro client talks to,
 * plain HTTP on loopback with JSON answers. Serves the application (GET mechanics/v2/app/{app}), the sign-in of a
 * casino player (GET mechanics/v2/bralevo_auth: the player's temporary token from PAS, used up, gives a signed user
 * key), the player (POST mechanics/v2/app/{app}/players with that key: the player's "loyalty" currencies from the
 * players file) and the player's unread loyalty inbox (none). The app reaches it through the "LorsaTro" SDK config's
 * server_url ({{LOYALTY_ADDRESS}} in the CDN data). The client's notification socket (always wss) is not served.
 */
package com.bralevo.standin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class LoyaltyServer implements AutoCloseable {

    private static final String API = "/mechanics/v2/";

    private final Accounts accounts;
    private final HttpServer server;
    private final Gson gson = new Gson();
    /** Signed user keys handed out, to the player each was signed for. */
    private final Map<String, Accounts.Player> signedUsers = new ConcurrentHashMap<>();

    public LoyaltyServer(Accounts accounts, int port) throws IOException {
        this.accounts = accounts;
        server = StandInServers.serveHttp(port, this::handle);
    }

    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String[] parts = path.startsWith(API) ? path.substring(API.length()).split("/") : new String[0];
            Map<String, String> query = PasServer.parseForm(exchange.getRequestURI().getRawQuery());
            if (parts.length == 2 && parts[0].equals("app")) {
                send(exchange, 200, answer("app", path, application(parts[1])));
            } else if (parts.length == 1 && parts[0].equals("bralevo_auth")) {
                Accounts.Player player = accounts.redeemTempToken(query.get("bralevo_token"));
                if (player == null) {
                    send(exchange, 401, error(401, "The casino token is not valid."));
                    return;
                }
                String key = accounts.newToken();
                signedUsers.put(key, player);
                send(exchange, 200, answer("signed_user", path, key));
            } else if (parts.length == 3 && parts[0].equals("app") && parts[2].equals("players")) {
                JsonObject request = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(),
                        StandardCharsets.UTF_8)).getAsJsonObject();
                Accounts.Player player = signedUsers.get(GatewayServer.string(request, "signed_user"));
                if (player == null) {
                    send(exchange, 401, error(401, "The user is not signed."));
                    return;
                }
                send(exchange, 200, answer("user", path, user(player, request.getAsJsonObject("user"))));
            } else if (parts.length == 2 && parts[0].equals("unread_inbox")) {
                send(exchange, 200, answer("list", path, new ArrayList<>()));
            } else {
                send(exchange, 404, error(404, "unknown path"));
            }
        } finally {
            exchange.close();
        }
    }

    private static Map<String, Object> application(String id) {
        Map<String, Object> level = new LinkedHashMap<>();
        level.put("id", "level-1");
        level.put("name", "Member");
        level.put("number", 1);
        level.put("points", 0);
        Map<String, Object> app = new LinkedHashMap<>();
        app.put("id", id);
        app.put("name", "Stand-in rewards");
        app.put("ratio", 1);
        for (String list : new String[]{"reward_types", "badges", "assets", "currencies", "action_settings"}) {
            app.put(list, new ArrayList<>());
        }
        app.put("levels", java.util.List.of(level));
        return app;
    }

    /** The player as the loyalty server keeps it: the casino player's id and name, its "loyalty" currencies. */
    private static Map<String, Object> user(Accounts.Player player, JsonObject sent) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("id", "loyalty-" + player.username.toLowerCase());
        user.put("app_specific_id", GatewayServer.string(sent, "id"));
        user.put("name", GatewayServer.string(sent, "name"));
        user.put("level", "level-1");
        user.put("currencies", player.loyalty);
        user.put("badge_progress", new HashMap<>());
        for (String list : new String[]{"achieved_badges", "acquired_assets", "available_rewards", "activities",
                "private_activities", "unread_inbox"}) {
            user.put(list, new ArrayList<>());
        }
        return user;
    }

    private static Map<String, Object> answer(String object, String url, Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", 200);
        answer.put("object", object);
        answer.put("url", url);
        answer.put("api", "v2");
        answer.put("data", data);
        return answer;
    }

    private static Map<String, Object> error(int code, String message) {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("code", code);
        error.put("message", message);
        return error;
    }

    private void send(HttpExchange exchange, int code, Object body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
