/*
 * Stand-in for SocketIO of the legacy socket.io-java-client (io.socket, Socket.IO 0.9; on no registry): a small working
 * client of the Socket.IO 0.9 protocol on its default endpoint, over the websocket transport (IOConnection).
 */
package io.socket;

import java.net.MalformedURLException;
import java.net.URL;

public class SocketIO {
    private final URL url;
    private IOConnection connection;

    public SocketIO(String url) throws MalformedURLException {
        this.url = new URL(url);
    }

    public synchronized void connect(IOCallback callback) {
        if (connection != null) {
            throw new IllegalStateException("Already connected");
        }
        connection = new IOConnection(url, callback);
        connection.open();
    }

    public synchronized void disconnect() {
        if (connection != null) {
            connection.close();
        }
    }

    public synchronized void send(String message) {
        if (connection == null) {
            throw new IllegalStateException("Not connected");
        }
        connection.send("3:::" + message);
    }
}
