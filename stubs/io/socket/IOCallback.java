// Stand-in for the IOCallback of the legacy Gottox socket.io-java-client (not on Maven Central): the
// events SocketIO reports to SocketIOConnector.
package io.socket;

import org.json.JSONObject;

public interface IOCallback {

	void on(String event, IOAcknowledge ack, Object... args);

	void onConnect();

	void onDisconnect();

	void onError(SocketIOException e);

	void onMessage(JSONObject json, IOAcknowledge ack);

	void onMessage(String message, IOAcknowledge ack);
}
