package com.bralevo.gateway.api.messages.resolver;

import com.bralevo.core.client.socket.ClientTypeResolver;

/**
 * The process-wide message type resolver.
 */
public class TypeResolver extends ClientTypeResolver {

	public static final TypeResolver instance = new TypeResolver();

	public static TypeResolver getInstance() {
		return instance;
	}
}
