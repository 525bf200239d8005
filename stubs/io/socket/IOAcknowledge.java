/*
 * Stand-in for IOAcknowledge of the legacy socket.io-java-client (io.socket, Socket.IO 0.9; on no registry): the answer a
 * server asked for with a message. The stand-in's server messages ask for none (it passes null), and no caller answers one.
 */
package io.socket;

public interface IOAcknowledge {
}
