package com.bralevo.core.client.api;

/**
 * Creates the implementations of service interfaces.
 */
public interface IServiceFactory {

    <S extends IService> S getServiceImplementation(Class<S> serviceInterface);
}
