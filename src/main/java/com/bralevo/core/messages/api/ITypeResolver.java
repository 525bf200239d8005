package com.bralevo.core.messages.api;

/**
 * Maps the numeric message ID read from the wire to the message class it is decoded into.
 */
public interface ITypeResolver {

	/**
	 * Registers a message class under its ID (the value of its static ID field).
	 */
	void addType(Class<?> type) throws Exception;

	void addType(Integer id, Class<?> type);

	/**
	 * @return the class registered for the id, or null when none is
	 */
	Class<?> resolveType(Integer id);
}
