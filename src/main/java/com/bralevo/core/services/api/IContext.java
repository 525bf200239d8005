package com.bralevo.core.services.api;

/**
 * The context of one client connection.
 */
public interface IContext {

	Long getId();
}
