package com.bralevo.system.common.types.api.security.authentication;

/**
 * Marker for the login requests.
 */
public interface ILoginRequest {
}
