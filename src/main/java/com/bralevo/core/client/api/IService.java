package com.bralevo.core.client.api;

/**
 * A remote service: an interface whose methods are annotated with the request they send
 * (see {@link com.bralevo.core.client.api.annotations.RequestPOJO}).
 */
public interface IService {
}
