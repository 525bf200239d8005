package com.bralevo.core.client.api;

import com.bralevo.core.messages.api.IMessage;

/**
 * Client front end for connecting, registering message handlers and looking up services.
 */
public interface INetworkManager {

    /**
     * This is used to clear an event handler with specified type and id in message.
     * 
     * @param <R> The type of the event handler.
     * @param type Message class object to uniquely identify handler.
     * @param handler The handler to clear.
     */
    <R extends IMessage> void clearMessageHandler(Class<R> type, IEventHandler<R> handler);

    /**
     * Clears all the handlers that matches given type and id for message.
     * 
     * @param <R> The type of an event handler.
     * @param type Message class object to uniquely identify handlers.
     */
    <R extends IMessage> void clearMessageHandlers(Class<R> type);

    /**
     * Connects this manager (this also opens the underlying connector).
     */
    void connect();

    /**
     * Disconnects this network manager (this also closes the underlying connector).
     */
    void disconnect();

    /**
     * Used to dispatch events within this manager.
     * 
     * @param message Message to dispatch.
     */
    <R extends IMessage> void dispatchEvent(R message);

    /**
     * Returns specified service implementation handled by the service manager.
     * 
     * @param <X> The type of service to return.
     * @param serviceInterface The class object of the service.
     * @return The service requested.
     */
    <X extends IService> X getServiceImplementation(Class<X> serviceInterface);

    /**
     * Used to retrieve the state of the connection and verify whether it is disconnected or connected.
     * 
     * @return State The state of the underlying connection.
     */
    IConnector.State getState();

    /**
     * Returns whether service is offline or not.
     * 
     * @return If service is offline.
     */
    boolean isOffline();

    /**
     * Register provided handler for a message.
     * 
     * @param <R> The type of message passed in.
     * @param handler Handler to be registered.
     * @param type Message that the handler responds to.
     */
    <R extends IMessage> void registerEventHandler(IEventHandler<R> handler, Class<R> type);

    /**
     * Specifies whether service is offline. Offline instance will respond like a server but have no connection to a real
     * server.
     * 
     * @param offline If service should be offline.
     */
    void setOffline(boolean offline);

    /**
     * Instance that the offline server uses.
     * 
     * @param offlineServer IOfflineServer to be set.
     */
    void setOfflineServer(IOfflineServer offlineServer);
}
