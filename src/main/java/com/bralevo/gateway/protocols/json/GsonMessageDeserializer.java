/*
 * Turns JSON request strings into message objects with Gson. The untyped deserialize first parses
 * the text as a plain Message only to read its ID. It then maps that ID to a class through the
 * type resolver and parses the same text again into that class. Each call builds its Gson from
 * GsonTypesResolver's builder, so adapters registered there take effect on later calls.
 */
package com.bralevo.gateway.protocols.json;

import com.google.gson.Gson;
import com.bralevo.core.messages.api.ITypeResolver;
import com.bralevo.core.messages.api.Message;
import com.bralevo.gateway.api.messages.resolver.TypeResolver;
import com.bralevo.gateway.api.messages.serialization.IMessageDeserializer;

/**
* Deserializer implementation using Google GSON library for JSON serialization data formats
*/
public class GsonMessageDeserializer implements IMessageDeserializer  {
    /**
     * Shared instance built by the no-arg constructor, so its resolver stays null and lookups fall
     * back to TypeResolver's instance.
     */
    public static final GsonMessageDeserializer deserializer = new GsonMessageDeserializer();
    public ITypeResolver resolver;
    public static GsonMessageDeserializer getInstance() {
        return deserializer;
    }
    /**
     * Does the Deserialization work 
     * return POJO or exception
     */
    public Object deserialize(String request, Class<?> targetClass) throws Exception {
        try {
            return getGson().fromJson(request, targetClass);
        } catch (Exception e) {
            // Wraps any Gson failure, and the message carries the full request text.
            throw new Exception("Failed to deserialize message: " + request, e);
        }
    }
    public final Gson getGson() {
        return  GsonTypesResolver.getGson();
    }
    /**
     * @return TypeResolver or Defaults
     */
    public final ITypeResolver getTypeResolver() {
        if (resolver == null) {
            return TypeResolver.getInstance();
        } else {
            return resolver;
        }
    }
    public final Class<?> resolveMessageClass(String request) throws Exception{
       Message requestMsg = GsonTypesResolver.getGson().fromJson(request, Message.class);
       // The ID comes from the generic Message parse. An ID the resolver does not know yields
       // null, which is turned into the exception below.
       Class<?> msgClass = getTypeResolver().resolveType(requestMsg.getID()); 
        if (msgClass == null) {
            throw new Exception("TargetClass is null and TypeResolver encounter an Unknown Request Message id=" + requestMsg.getID()); 
        }
        return msgClass;
    }
    /**
     * Construct message deserializer with given message types resolver
     *
     */
    public GsonMessageDeserializer(ITypeResolver resolver) {
        this.resolver = resolver;
    }
    public GsonMessageDeserializer() {
        // ensure many Type Adapters are added to default GSON Builder 
        GsonTypesResolver.getGson();
    }
	@SuppressWarnings("rawtypes")
	@Override
	public Object deserialize(Object request) throws Exception {
        if (request instanceof String) {
		    String resultMsg = (String)request; 
		    // An empty string is handed back unchanged without any type resolution or parsing.
		    if (resultMsg.length() <= 0) {
		        return request;
		    }
		    Class<?> requestClass = resolveMessageClass(resultMsg);
		    return this.deserialize(resultMsg, requestClass);
        }
        // Any request that is not a String, including null, yields null rather than an exception.
        return null;
	}	

}
