package com.bralevo.gateway.protocols.json;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.bralevo.core.messages.api.UserExclude;

/**
 * If there is {@link UserExclude} annotation on POJO Object
 * Field, then by returning {@literal true} the field Serialization
 * implementation will be bypassed by GSON
 *
 */
public class UserExclusionStrategy implements ExclusionStrategy {
	public UserExclusionStrategy() {
	}

	/**
	 * The int argument is ignored; this behaves the same as the no-argument constructor.
	 */
	public UserExclusionStrategy(int i) {
	}

	/**
	 * If there is {@link UserExclude} annotation on POJO Object
	 * Field, then  returns {@literal true}
	 */
	public boolean shouldSkipField(FieldAttributes f) {
		// Applies to both serialization and deserialization, because the strategy is set for both
		// directions.
		return f.getAnnotation(UserExclude.class) != null;
	}

	/**
     * @param clazz some Class
     * @return {@literal false} in all cases
     */
	public boolean shouldSkipClass(Class<?> clazz) {
		return false;
	}

}
