/*
 * Converts a JSON value to a Boolean for Gson. A real JSON boolean is returned as is. A number or
 * string is first logged as a warning and then coerced. Any other element, such as an object or
 * array, fails with a JsonParseException.
 */
package com.bralevo.gateway.protocols.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GsonBooleanDeserializer implements JsonDeserializer<Boolean> {

	public static final Logger LOGGER = LoggerFactory.getLogger(GsonBooleanDeserializer.class);

	@Override
	public Boolean deserialize(JsonElement e, Type type,
			JsonDeserializationContext context) throws JsonParseException {
		if (e.isJsonPrimitive()) {
			JsonPrimitive prim = (JsonPrimitive)e;
			if (prim.isBoolean()) {
				return prim.getAsBoolean();
			} else {
				LOGGER.warn("Wrong value " + e.toString() +" for boolean parameter.");
				if (prim.isNumber()) {
					// A number counts as true only when its int value is exactly 1, so 0, 2 and -1
					// all give false.
					int val = prim.getAsInt();
					if (val == 1) {
						return Boolean.TRUE;
					}
					return Boolean.FALSE;
				} else
					if (prim.isString()) {
						String sVal = prim.getAsString();
						// Boolean.valueOf ignores case, so "1", "true" and "TRUE" give true, while
						// "yes" or "0" give false.
						if ("1".equalsIgnoreCase(sVal) || Boolean.valueOf(sVal)) {
							return Boolean.TRUE;
						}
						return Boolean.FALSE;
					}
			}
		}
		throw new JsonParseException("Wrong value " + e.toString() +" for boolean parameter.");
	}

}
