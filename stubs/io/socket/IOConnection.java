/*
 * Stand-in for IOConnection of the legacy socket.io-java-client (io.socket, Socket.IO 0.9; on no registry): one connection
 * of the Socket.IO 0.9 protocol. The handshake (GET /socket.io/1/) gives a session id; the websocket transport
 * (/socket.io/1/websocket/<sid>, nv-websocket-client) then carries frames "type:id:endpoint:data": 0 disconnect,
 * 1 connect, 2 heartbeat (answered), 3 message, 4 JSON message, 5 event, 7 error.
 */
package io.socket;

import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFactory;
import com.neovisionaries.ws.client.WebSocketFrame;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IOConnection {
    private static volatile SSLContext sslContext;

    private final URL url;
    private final IOCallback callback;
    private final AtomicBoolean disconnected = new AtomicBoolean();
    private volatile WebSocket socket;

    IOConnection(URL url, IOCallback callback) {
        this.url = url;
        this.callback = callback;
    }

    public static void setSslContext(SSLContext context) {
        sslContext = context;
    }

    void open() {
        new Thread(this::handshakeAndConnect, "SocketIO " + url).start();
    }

    void send(String frame) {
        WebSocket ws = socket;
        if (ws == null) {
            throw new IllegalStateException("Not connected");
        }
        ws.sendText(frame);
    }

    void close() {
        WebSocket ws = socket;
        if (ws != null) {
            ws.sendText("0::");
            ws.disconnect();
        }
    }

    private void handshakeAndConnect() {
        try {
            String session = handshake();
            String[] fields = session.split(":");
            if (fields.length < 4 || !Arrays.asList(fields[3].split(",")).contains("websocket")) {
                throw new IOException("The server offers no websocket transport: " + session);
            }
            WebSocketFactory factory = new WebSocketFactory();
            if (sslContext != null) {
                factory.setSSLContext(sslContext);
            }
            String scheme = "https".equals(url.getProtocol()) ? "wss" : "ws";
            socket = factory.createSocket(scheme + "://" + url.getAuthority() + "/socket.io/1/websocket/" + fields[0])
                    .addListener(new WebSocketAdapter() {
                        @Override
                        public void onTextMessage(WebSocket websocket, String text) {
                            receive(text);
                        }

                        @Override
                        public void onDisconnected(WebSocket websocket, WebSocketFrame serverCloseFrame,
                                                   WebSocketFrame clientCloseFrame, boolean closedByServer) {
                            disconnected();
                        }
                    })
                    .connect();
        } catch (IOException | WebSocketException e) {
            callback.onError(new SocketIOException("Socket.IO connection to " + url + " failed", e));
        }
    }

    private String handshake() throws IOException {
        HttpURLConnection http = (HttpURLConnection) new URL(url, "/socket.io/1/").openConnection();
        if (http instanceof HttpsURLConnection && sslContext != null) {
            ((HttpsURLConnection) http).setSSLSocketFactory(sslContext.getSocketFactory());
        }
        try (InputStream in = http.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            return body.toString(StandardCharsets.UTF_8.name());
        } finally {
            http.disconnect();
        }
    }

    private void receive(String frame) {
        String[] parts = frame.split(":", 4);
        String data = parts.length > 3 ? parts[3] : "";
        try {
            switch (parts[0]) {
                case "0":
                    socket.disconnect();
                    disconnected();
                    break;
                case "1":
                    callback.onConnect();
                    break;
                case "2":
                    socket.sendText("2::");
                    break;
                case "3":
                    callback.onMessage(data, null);
                    break;
                case "4":
                    callback.onMessage(new JSONObject(data), null);
                    break;
                case "5":
                    JSONObject event = new JSONObject(data);
                    JSONArray args = event.optJSONArray("args");
                    Object[] values = new Object[args == null ? 0 : args.length()];
                    for (int i = 0; i < values.length; i++) {
                        values[i] = args.get(i);
                    }
                    callback.on(event.getString("name"), null, values);
                    break;
                case "7":
                    callback.onError(new SocketIOException(data));
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            callback.onError(new SocketIOException("Malformed Socket.IO frame: " + frame, e));
        }
    }

    private void disconnected() {
        if (disconnected.compareAndSet(false, true)) {
            callback.onDisconnect();
        }
    }
}
