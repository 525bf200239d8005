// Stand-in for the SocketIOException of the legacy Gottox socket.io-java-client (not on Maven Central).
package io.socket;

public class SocketIOException extends Exception {

	public SocketIOException(String message) {
		super(message);
	}

	public SocketIOException(String message, Throwable cause) {
		super(message, cause);
	}
}
