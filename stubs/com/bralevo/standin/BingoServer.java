/*
 * Stand-in server (not the app's code): the bingo lobby server (bingoDomain), plain HTTP on loopback. Answers the
 * mobile game requests (/pigames/{sec|unsec}/mob/gamerequest, XML): SetPlatform (a session cookie for a new client),
 * UpdateLobby (the tabs and rooms of the bingo data file, each room with the seconds left to its next game, which
 * starts every intervalSeconds of the clock) and LobbyRoomInformation (the room's info text); the login
 * (/pigames/api/login/, JSON "userName:token" with a PAS temporary token, redeemed once against the players file)
 * and the region init (/pigames/sec/game-launch/init).
 */
package com.bralevo.standin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BingoServer implements AutoCloseable {

    /** The bingo data file: the lobby's tabs and rooms. */
    static final class Lobby {
        List<Tab> tabs = new ArrayList<>();
        List<Room> rooms = new ArrayList<>();
    }

    static final class Tab {
        int id;
        String displayName;
        boolean defaultSelectedTab;
    }

    static final class Room {
        String name;
        String displayName;
        String gameType;
        String cleanUrl;
        String tabs;
        String ticketName;
        String currency;
        long cardPrice;
        long prizesTotal;
        int players;
        int intervalSeconds;
        String info;
    }

    private static final Pattern GAME_NAME = Pattern.compile("gameName=\"([^\"]*)\"");
    private static final String COOKIE = "BINGOSESSION";

    private final Accounts accounts;
    private final Lobby lobby;
    private final Set<String> sessions = ConcurrentHashMap.newKeySet();
    private final HttpServer server;

    public BingoServer(Accounts accounts, Path lobbyFile, int port) throws IOException {
        this.accounts = accounts;
        try (Reader reader = Files.newBufferedReader(lobbyFile, StandardCharsets.UTF_8)) {
            lobby = new Gson().fromJson(reader, Lobby.class);
        }
        server = StandInServers.serveHttp(port, this::handle);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String session = session(exchange);
            if (path.equals("/pigames/api/login/")) {
                login(exchange, body, session);
            } else if (path.equals("/pigames/sec/game-launch/init")) {
                send(exchange, "application/json", "{}");
            } else if (path.matches("/pigames/[^/]+/mob/gamerequest")) {
                gameRequest(exchange, body, session);
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
        } finally {
            exchange.close();
        }
    }

    private void login(HttpExchange exchange, String body, String session) throws IOException {
        JsonObject request = JsonParser.parseString(body).getAsJsonObject();
        String[] userAndToken = request.get("token").getAsString().split(":", 2);
        boolean valid = userAndToken.length == 2 && accounts.redeemTempToken(userAndToken[1], userAndToken[0]) != null;
        if (valid && session == null) {
            newSession(exchange);
        }
        send(exchange, "application/json", "{\"loggedOn\":" + valid + "}");
    }

    private void gameRequest(HttpExchange exchange, String body, String session) throws IOException {
        StringBuilder xml = new StringBuilder("<Response timestamp=\"").append(System.currentTimeMillis()).append("\">");
        if (body.contains("<SetPlatform")) {
            if (session == null) {
                newSession(exchange);
            }
            xml.append("<SetPlatform success=\"true\"/>");
        } else if (body.contains("<UpdateLobby")) {
            updateLobby(xml);
        } else if (body.contains("<LobbyRoomInformation")) {
            Matcher name = GAME_NAME.matcher(body);
            Room room = name.find() ? room(name.group(1)) : null;
            xml.append("<LobbyRoomInformation><Text>").append(room == null ? "" : escape(room.info)).append("</Text></LobbyRoomInformation>");
        } else {
            xml.append("<Error code=\"1\" errorId=\"unknown request\"/>");
        }
        send(exchange, "text/xml", xml.append("</Response>").toString());
    }

    private void updateLobby(StringBuilder xml) {
        long now = System.currentTimeMillis() / 1000;
        xml.append("<UpdateLobby success=\"true\"><Tabs>");
        for (Tab tab : lobby.tabs) {
            xml.append("<Tab id=\"").append(tab.id).append("\" displayName=\"").append(escape(tab.displayName))
                    .append("\" defaultSelectedTab=\"").append(tab.defaultSelectedTab).append("\"/>");
        }
        xml.append("</Tabs>");
        for (Room room : lobby.rooms) {
            long timeLeft = room.intervalSeconds - now % room.intervalSeconds;
            xml.append("<Game name=\"").append(escape(room.name)).append("\" displayName=\"").append(escape(room.displayName))
                    .append("\" gameType=\"").append(escape(room.gameType)).append("\" cleanUrl=\"").append(escape(room.cleanUrl))
                    .append("\" tabs=\"").append(escape(room.tabs)).append("\" available=\"true\"><State><BingoGame timeleft=\"")
                    .append(timeLeft).append("\" currency=\"").append(escape(room.currency)).append("\" cardprice=\"")
                    .append(room.cardPrice).append("\" numofusers=\"").append(room.players).append("\" prizestotal=\"")
                    .append(room.prizesTotal).append("\" ticketname=\"").append(escape(room.ticketName))
                    .append("\"/></State></Game>");
        }
        xml.append("</UpdateLobby>");
    }

    private Room room(String name) {
        for (Room room : lobby.rooms) {
            if (room.name.equals(name)) {
                return room;
            }
        }
        return null;
    }

    private String session(HttpExchange exchange) {
        String cookies = exchange.getRequestHeaders().getFirst("Cookie");
        if (cookies == null) {
            return null;
        }
        for (String cookie : cookies.split(";")) {
            String[] pair = cookie.trim().split("=", 2);
            if (pair.length == 2 && pair[0].equals(COOKIE) && sessions.contains(pair[1])) {
                return pair[1];
            }
        }
        return null;
    }

    private String newSession(HttpExchange exchange) {
        String session = UUID.randomUUID().toString();
        sessions.add(session);
        exchange.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + session);
        return session;
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
    }

    private static void send(HttpExchange exchange, String contentType, String text) throws IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType + "; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
