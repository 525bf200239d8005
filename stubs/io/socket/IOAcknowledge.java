// Stand-in for the IOAcknowledge type of the legacy Gottox socket.io-java-client (not on Maven Central),
// written for SocketIOConnector; this stand-in sends no acknowledgements.
package io.socket;

public interface IOAcknowledge {
}
