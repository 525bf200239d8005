package com.bralevo.core.client.api;

import com.bralevo.core.messages.api.ITypeResolver;
import com.bralevo.core.messages.api.RequestMessage;

/**
 * The connector is the low level client used to send and receive messages on the network.
 */
public interface IConnector {

    /**
     * Connects the connector to the server.
     */
    void connect();

    /**
     * A possible state of a connection.
     */
    enum State {
        /** Have not connected yet. */
        CONNECTING,
        /** Succesfully connected. */
        OPEN,
        /** Have not disconnected yet. */
        CLOSING,
        /** Disconnected. */
        CLOSED
    }

    /**
     * Disconnects the connector from the server.
     */
    void disconnect();

    /**
     * Returns the event manager for these messages.
     * 
     * @return the event manager.
     */
    IEventManager getEventManager();

    /**
     * Get the type resolver in use.
     * 
     * @return The type resolver
     */
    public ITypeResolver getResolver();

    /**
     * State of the connection for the connector.
     * 
     * @return The state {@link State} of the current connection.
     */
    State getState();

    /**
     * Sends a message over the connector.
     * 
     * @param <T>
     *            Type of messages that the connector accepts.
     * @param message
     *            Message to send.
     */
    <T extends RequestMessage> void write(T message);

}
