/*
 * Stand-in server (not the app's code): the configuration and content CDN. Answers HTTP GET and HEAD on loopback from a
 * folder of data files (load.php's answer, the shared, base, brand, environment and content configs, translations,
 * game titles and descriptions, the game lists, the game and platform zips, and a plain placeholder image for each icon
 * and image the configuration names, under brands/lobby_assets), with Last-Modified taken from each file, so
 * the app's HEAD check works. Files are served as they are, except that each {{NAME}} in a JSON, .php or .html file is
 * replaced by the value the servers were started with (the addresses and ports of the PAS and gateway stand-ins, and
 * its own). Also stands in for the QR code service the virtual card names (qr_code_service): /qr_code answers a PNG of
 * the QR code of the token it is given (drawn by ZXing).
 */
package com.bralevo.standin;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Map;
import javax.imageio.ImageIO;

public final class CdnServer implements AutoCloseable {

    private final Path root;
    private final Map<String, String> values;
    private final HttpServer server;

    public CdnServer(Path root, int port, Map<String, String> values) throws IOException {
        this.root = root.toAbsolutePath().normalize();
        this.values = values;
        server = StandInServers.serveHttp(port, this::handle);
        server.createContext("/qr_code", this::qrCode);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            if (!"GET".equals(method) && !"HEAD".equals(method)) {
                send(exchange, 405, null);
                return;
            }
            Path file = root.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
            if (!file.startsWith(root) || !Files.isRegularFile(file)) {
                send(exchange, 404, null);
                return;
            }
            String name = file.getFileName().toString();
            byte[] body = Files.readAllBytes(file);
            if (name.endsWith(".json") || name.endsWith(".php") || name.endsWith(".html")) {
                String text = new String(body, StandardCharsets.UTF_8);
                for (Map.Entry<String, String> value : values.entrySet()) {
                    text = text.replace("{{" + value.getKey() + "}}", value.getValue());
                }
                body = text.getBytes(StandardCharsets.UTF_8);
            }
            Instant modified = Files.getLastModifiedTime(file).toInstant();
            exchange.getResponseHeaders().set("Last-Modified",
                    DateTimeFormatter.RFC_1123_DATE_TIME.format(modified.atOffset(ZoneOffset.UTC)));
            exchange.getResponseHeaders().set("Content-Type", name.endsWith(".zip") ? "application/zip"
                    : name.endsWith(".js") ? "application/javascript"
                    : name.endsWith(".html") ? "text/html; charset=utf-8"
                    : name.endsWith(".png") ? "image/png" : "application/json; charset=utf-8");
            if ("HEAD".equals(method)) {
                // A download first asks for the file's size.
                exchange.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            }
            send(exchange, 200, "HEAD".equals(method) ? null : body);
        } finally {
            exchange.close();
        }
    }

    private void qrCode(HttpExchange exchange) throws IOException {
        try {
            String query = exchange.getRequestURI().getQuery();
            String token = "";
            for (String parameter : query == null ? new String[0] : query.split("&")) {
                if (parameter.startsWith("token=")) {
                    token = parameter.substring("token=".length());
                }
            }
            if (token.isEmpty()) {
                send(exchange, 400, null);
                return;
            }
            BitMatrix matrix = new QRCodeWriter().encode(token, BarcodeFormat.QR_CODE, 160, 160);
            BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            send(exchange, 200, png.toByteArray());
        } catch (WriterException e) {
            send(exchange, 400, null);
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body == null ? -1 : body.length);
        if (body != null) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
