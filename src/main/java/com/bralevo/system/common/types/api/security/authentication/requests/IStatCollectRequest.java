package com.bralevo.system.common.types.api.security.authentication.requests;

/**
 * Marker for the client statistics request.
 */
public interface IStatCollectRequest {
}
