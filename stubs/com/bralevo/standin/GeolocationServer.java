/*
 * Stand-in server (not the app's code): the VelveTec geolocation server. The VelveTec client posts what the device
 * gives (its location fix) with the request's licence, user, reason and custom fields as JSON to /geolocate and gets
 * the geopacket back as plain text; the app hands that packet to PAS, which reads it back through read(...), which
 * knows only the packets this server issued, each once. GET /myip answers the caller's IP address. The app finds the
 * server through its velvetec_server string resource.
 */
package com.bralevo.standin;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class GeolocationServer implements AutoCloseable {

    private final Set<String> issued = ConcurrentHashMap.newKeySet();
    private final HttpServer server;
    private final Gson gson = new Gson();

    public GeolocationServer(int port) throws IOException {
        server = StandInServers.serveHttp(port, this::handle);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String caller = exchange.getRemoteAddress().getAddress().getHostAddress();
            if (path.endsWith("/myip")) {
                PasServer.send(exchange, "text/plain", caller);
            } else if (path.endsWith("/geolocate") && "POST".equals(exchange.getRequestMethod())) {
                geolocate(exchange, caller);
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
        } finally {
            exchange.close();
        }
    }

    /** A request with a licence and a location fix gets its geopacket: the request with the caller's IP, encoded. */
    @SuppressWarnings("unchecked")
    private void geolocate(HttpExchange exchange, String caller) throws IOException {
        Map<String, Object> request;
        try {
            request = gson.fromJson(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), Map.class);
        } catch (JsonSyntaxException e) {
            request = null;
        }
        if (request == null || !(request.get("license") instanceof String) || ((String) request.get("license")).isEmpty()
                || !(request.get("location") instanceof Map)) {
            exchange.sendResponseHeaders(400, -1);
            return;
        }
        request.put("ip", caller);
        request.put("issued", System.currentTimeMillis());
        String packet = Base64.getUrlEncoder().encodeToString(gson.toJson(request).getBytes(StandardCharsets.UTF_8));
        issued.add(packet);
        PasServer.send(exchange, "text/plain", packet);
    }

    /** The content of a geopacket this server issued and nobody has read yet, else null. */
    @SuppressWarnings("unchecked")
    public Map<String, Object> read(String packet) {
        if (packet == null || !issued.remove(packet)) {
            return null;
        }
        return gson.fromJson(new String(Base64.getUrlDecoder().decode(packet), StandardCharsets.UTF_8), Map.class);
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
