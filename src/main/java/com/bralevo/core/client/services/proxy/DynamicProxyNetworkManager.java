package com.bralevo.core.client.services.proxy;

import com.bralevo.core.client.api.AbstractNetworkManager;
import com.bralevo.core.client.api.IConnector;
import com.bralevo.core.client.api.IServiceFactory;

/**
 * Network manager whose services are dynamic proxies of the service interfaces.
 */
public class DynamicProxyNetworkManager extends AbstractNetworkManager {

    public DynamicProxyNetworkManager(IConnector connector) {
        super(connector);
    }

    // The int argument is ignored.
    public DynamicProxyNetworkManager(IConnector connector, int unused) {
        super(connector);
    }

    @Override
    public IServiceFactory createServiceFactory(IConnector connector) {
        return new DynamicProxyServiceFactory(connector);
    }
}
