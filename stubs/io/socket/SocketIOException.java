/*
 * Stand-in for SocketIOException of the legacy socket.io-java-client (io.socket, Socket.IO 0.9; on no registry): a failed
 * handshake or connection, or an error frame from the server.
 */
package io.socket;

public class SocketIOException extends Exception {
    public SocketIOException(String message) {
        super(message);
    }

    public SocketIOException(String message, Throwable cause) {
        super(message, cause);
    }
}
