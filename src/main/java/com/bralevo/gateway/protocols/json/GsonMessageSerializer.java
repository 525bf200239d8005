package com.bralevo.gateway.protocols.json;

import com.google.gson.Gson;
import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.gateway.api.messages.serialization.IMessageSerializer;

import java.lang.reflect.Field;

import org.springframework.util.ReflectionUtils;
import org.springframework.web.util.HtmlUtils;

/**
 * Serializer implementation using Google GSON library for JSON serialization data formats
 */
public class GsonMessageSerializer implements IMessageSerializer {
	public static final GsonMessageSerializer serializer = new GsonMessageSerializer ();
	
	public GsonMessageSerializer() {
		// ensure many Type Adapters are added to default GSON Builder 
		getGson();
	}
	public static Gson getGson() {
		return GsonTypesResolver.getGson();
	}
	public static GsonMessageSerializer getInstance (){
		return serializer;
	}
	/**
	 * Does the Serialization work 
	 * return String or exception
	 */
	public String serialize(Object response)throws Exception {
		// HTML-escape the correlationId of the response data
        if (response instanceof DataResponseMessage) {
            Object data = ((DataResponseMessage)response).getData();
            if (data != null) {
                // Looks up a String field named correlationId on the data object's class or its
                // superclasses; other data types pass through untouched.
                Field reflectField = ReflectionUtils.findField(data.getClass(), "correlationId", String.class);
                if (reflectField != null) {
                    reflectField.setAccessible(true);
                    synchronized (data) {
                        Object val = reflectField.get(data);
                        if (val != null) {
                            // Writes the escaped value into the data object only while it is
                            // serialized and restores the original value afterwards, so the
                            // caller's object keeps its unescaped correlationId.
                            reflectField.set(data, HtmlUtils.htmlEscape(val.toString()));
                            try {
                                return getGson().toJson(response);
                            } finally {
                                reflectField.set(data, val);
                            }
                        }
                    }
                }
            }
            
        }
		return getGson().toJson(response);
	}
}
