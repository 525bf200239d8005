package com.bralevo.gateway.protocols.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.util.Map;

/**
 *GsonTypesResolver instance of GsonBuilder
 *All serializer implementations using Google GSON library could use this static GSON builder 
 */
public class GsonTypesResolver {
	
	public static GsonBuilder gsonBuilder = null;
	
	//init Gson Builder with Classic TypeAdapters
	static {
		// Boolean and boolean need separate registrations because Gson looks up adapters per exact
		// type.
		gsonBuilder = new GsonBuilder();
		//call GsonBuilder provided methods here
		gsonBuilder.registerTypeAdapter(Boolean.class, new GsonBooleanDeserializer());
		gsonBuilder.registerTypeAdapter(boolean.class, new GsonBooleanDeserializer());
		//setExclusion Strategies for User Bindings
		gsonBuilder.setExclusionStrategies(new UserExclusionStrategy());
	}
	
	/*add more TypeAdapter, by making GsonBuilder NEW
	*/
	public static void addTypeAdapters(Map<Type, Object> typesAdapters) {
		// Starts from a new builder, so adapters added through registerTypeAdapter before this
		// call are dropped; the Boolean adapters and exclusion strategy are set again to keep the
		// defaults.
		gsonBuilder = new GsonBuilder();
		//call GsonBuilder provided methods here
		gsonBuilder.registerTypeAdapter(Boolean.class, new GsonBooleanDeserializer());
		gsonBuilder.registerTypeAdapter(boolean.class, new GsonBooleanDeserializer());
		//setExclusion Strategies for User Bindings
		gsonBuilder.setExclusionStrategies(new UserExclusionStrategy());
		for (Map.Entry<Type, Object> entryTypeAdapter : typesAdapters.entrySet()) {
			gsonBuilder.registerTypeAdapter(entryTypeAdapter.getKey(), entryTypeAdapter.getValue());
		}
	}
	/**
	 * @return the gson
	 */
	public static Gson getGson() {
		// Creates a new Gson on each call, so later registrations apply to later calls but not to
		// Gson instances already returned.
		return gsonBuilder.create();
	}
	/**
	 * @param typeOfT
	 * @param typeAdapter
	 * @see com.google.gson.GsonBuilder#registerTypeAdapter(java.lang.reflect.Type, java.lang.Object)
	 */
	public static void registerTypeAdapter(Type typeOfT, Object typeAdapter) {
		// Changes the shared builder, so the adapter applies to every Gson created after this
		// call.
		gsonBuilder.registerTypeAdapter(typeOfT, typeAdapter);
	} 
}
