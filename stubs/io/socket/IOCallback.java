/*
 * Stand-in for IOCallback of the legacy socket.io-java-client (io.socket, Socket.IO 0.9; on no registry): what a SocketIO
 * tells its user.
 */
package io.socket;

import org.json.JSONObject;

public interface IOCallback {
    void onDisconnect();

    void onConnect();

    void onMessage(String data, IOAcknowledge ack);

    void onMessage(JSONObject json, IOAcknowledge ack);

    void on(String event, IOAcknowledge ack, Object... args);

    void onError(SocketIOException socketIOException);
}
