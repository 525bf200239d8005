package com.lorsatro.android;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

/**
 * Test HTTP server on the loopback interface: answers each path with the JSON set for it (404
 * otherwise) and records every request.
 */
public final class LoopbackServer implements AutoCloseable {

    public static final class Request {
        public final String method;
        public final String path;
        public final String query;
        public final String body;

        Request(String method, String path, String query, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
        }
    }

    public final List<Request> requests = new CopyOnWriteArrayList<>();
    private final Map<String, Object[]> answers = new ConcurrentHashMap<>();
    private final HttpServer server;

    public LoopbackServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        // One thread an exchange: the client's notifications socket must not hold up its REST calls.
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    /** Base URL of the server, e.g. http://localhost:PORT (no trailing slash). */
    public String url() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    public void answer(String path, int code, String json) {
        answers.put(path, new Object[]{code, json});
    }

    /** Text of a fixture under src/test/resources/com/lorsatro/android/. */
    public static String fixture(String name) throws IOException {
        try (InputStream in = LoopbackServer.class.getResourceAsStream(name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    public Request last(String path) {
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (requests.get(i).path.equals(path)) return requests.get(i);
        }
        return null;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String path = exchange.getRequestURI().getPath();
        requests.add(new Request(exchange.getRequestMethod(), path, exchange.getRequestURI().getQuery(), body));
        Object[] answer = answers.get(path);
        int code = answer == null ? 404 : (Integer) answer[0];
        byte[] out = (answer == null ? "{\"code\": 404, \"message\": \"unknown path\"}" : (String) answer[1])
                .getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(code, out.length);
        exchange.getResponseBody().write(out);
        exchange.close();
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
