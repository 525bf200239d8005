package com.bralevo.core.client.api;

import com.bralevo.core.messages.api.IMessage;

/**
 * Network manager that wraps the given connector for offline use and sends every call through that
 * wrapper.
 */
public abstract class AbstractNetworkManager implements INetworkManager {

    /**
     * The wrapper, not the raw connector, so writes honour the offline flag.
     */
    public final OfflineSupportConnector connector;

    /**
     * The factory used to create any service implementations.
     */
    public final IServiceFactory serviceFactory;

    /**
     * Constructor for the service.
     * 
     * @param connector
     *            The connector through which the service will communicate.
     */
    public AbstractNetworkManager(IConnector connector) {
        // Must run before createServiceFactory, because the factory receives this wrapper.
        this.connector = new OfflineSupportConnector(connector);
        // An overridable method called from the constructor. Subclass fields are not yet set when
        // it runs.
        this.serviceFactory = createServiceFactory(this.connector);
    }

    /**
     * Creates the service factory used by the class.
     * 
     * @param connector
     *            The connector that the service factory will use.
     * @return The newly created service factory object.
     */
    public abstract IServiceFactory createServiceFactory(IConnector connector);

    @Override
    public <R extends IMessage> void clearMessageHandler(Class<R> type, IEventHandler<R> handler) {
        // Handler state lives in the wrapped connector's event manager, so it is shared with
        // anything else using that connector.
        connector.getEventManager().clearEventHandler(type, handler);
    }

    @Override
    public <R extends IMessage> void clearMessageHandlers(Class<R> type) {
        connector.getEventManager().clearEventHandlers(type);
    }

    @Override
    public void connect() {
        connector.connect();
    }

    @Override
    public void disconnect() {
        connector.disconnect();
    }

    @Override
    public <R extends IMessage> void dispatchEvent(R message) {
        connector.getEventManager().dispatchEvent(message);
    }

    @Override
    public <S extends IService> S getServiceImplementation(Class<S> serviceInterface) {
        return serviceFactory.getServiceImplementation(serviceInterface);
    }

    @Override
    public IConnector.State getState() {
        return connector.getState();
    }

    @Override
    public boolean isOffline() {
        return connector.isOffline();
    }

    @Override
    public <R extends IMessage> void registerEventHandler(IEventHandler<R> handler, Class<R> type) {
        connector.getEventManager().registerEventHandler(handler, type);
    }

    @Override
    public void setOffline(boolean offline) {
        connector.setOffline(offline);
    }

    @Override
    public void setOfflineServer(IOfflineServer offlineServer) {
        connector.setOfflineServer(offlineServer);
    }
}
