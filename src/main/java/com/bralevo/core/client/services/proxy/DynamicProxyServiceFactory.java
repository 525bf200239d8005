package com.bralevo.core.client.services.proxy;

import com.bralevo.core.client.api.IConnector;
import com.bralevo.core.client.api.IService;
import com.bralevo.core.client.api.IServiceFactory;

import java.lang.reflect.Proxy;

/**
 * Implements a service interface with a {@link ServicesProxy} that sends its requests through the
 * connector.
 */
public class DynamicProxyServiceFactory implements IServiceFactory {

    public final IConnector connector;

    public DynamicProxyServiceFactory(IConnector connector) {
        this.connector = connector;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <S extends IService> S getServiceImplementation(Class<S> serviceInterface) {
        return (S) Proxy.newProxyInstance(serviceInterface.getClassLoader(), new Class<?>[]{serviceInterface},
                new ServicesProxy(connector, serviceInterface));
    }
}
