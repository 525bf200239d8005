// Stand-in for the SocketIO class of the legacy Gottox socket.io-java-client (not on Maven Central),
// written from SocketIOConnector's calls: a socket.io 0.9 client over the websocket transport
// (Java-WebSocket). Handshake GET /socket.io/1/ gives "sid:heartbeat:close:transports"; frames are
// "type:id:endpoint:data" (0 disconnect, 1 connect, 2 heartbeat, 3 message, 4 JSON, 5 event, 7 error).
package io.socket;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONArray;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.HttpsURLConnection;

public class SocketIO {

	public final URL url;
	public volatile WebSocketClient webSocket;

	public SocketIO(String url) throws MalformedURLException {
		this.url = new URL(url);
	}

	/**
	 * Handshakes and opens the websocket on a background thread; the outcome reaches the callback.
	 */
	public void connect(final IOCallback callback) {
		new Thread("SocketIO-connect") {
			@Override
			public void run() {
				try {
					open(callback);
				} catch (Exception e) {
					callback.onError(new SocketIOException("Error while handshaking", e));
				}
			}
		}.start();
	}

	public void open(final IOCallback callback) throws Exception {
		HttpURLConnection http = (HttpURLConnection) new URL(url, "/socket.io/1/").openConnection();
		if (http instanceof HttpsURLConnection && IOConnection.sslContext != null) {
			((HttpsURLConnection) http).setSSLSocketFactory(IOConnection.sslContext.getSocketFactory());
		}
		String sessionId;
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(http.getInputStream(), StandardCharsets.UTF_8))) {
			sessionId = reader.readLine().split(":")[0];
		}
		String scheme = "https".equals(url.getProtocol()) ? "wss" : "ws";
		URI uri = new URI(scheme + "://" + url.getHost() + ":" + url.getPort() + "/socket.io/1/websocket/" + sessionId);
		WebSocketClient client = new WebSocketClient(uri) {
			@Override
			public void onOpen(ServerHandshake handshake) {
			}

			@Override
			public void onMessage(String frame) {
				String[] parts = frame.split(":", 4);
				String data = parts.length > 3 ? parts[3] : "";
				try {
					switch (parts[0]) {
						case "0":
							close();
							break;
						case "1":
							callback.onConnect();
							break;
						case "2":
							send("2::");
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
				} catch (Exception e) {
					callback.onError(new SocketIOException("Garbage from server: " + frame, e));
				}
			}

			@Override
			public void onClose(int code, String reason, boolean remote) {
				callback.onDisconnect();
			}

			@Override
			public void onError(Exception e) {
				callback.onError(new SocketIOException("Transport error", e));
			}
		};
		if ("wss".equals(scheme) && IOConnection.sslContext != null) {
			client.setSocket(IOConnection.sslContext.getSocketFactory().createSocket());
		}
		webSocket = client;
		client.connect();
	}

	public void send(String message) {
		webSocket.send("3:::" + message);
	}

	public void disconnect() {
		WebSocketClient client = webSocket;
		if (client != null) {
			client.send("0::");
			client.close();
		}
	}
}
