package com.bralevo.core.common.types.api;

/**
 * Helpers for printing message types.
 */
public class TypesUtils {

	/**
	 * Simple name of the class, e.g. "LoginRequest"; null gives "null".
	 */
	public static String getClassName(Class<?> clazz) {
		return clazz == null ? "null" : clazz.getSimpleName();
	}
}
