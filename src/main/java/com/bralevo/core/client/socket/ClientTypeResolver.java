package com.bralevo.core.client.socket;

import com.bralevo.core.messages.api.IMessage;
import com.bralevo.core.messages.api.ITypeResolver;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The connector's map from message id to message class.
 */
public class ClientTypeResolver implements ITypeResolver {

	public final Map<Integer, Class<?>> types = new ConcurrentHashMap<Integer, Class<?>>();

	/**
	 * The id is the class's static ID field; a class without one is instantiated and asked for its
	 * id, as LatencyUtils does.
	 */
	@Override
	public void addType(Class<?> type) throws Exception {
		Integer id;
		Field field = type.getField("ID");
		if (Modifier.isStatic(field.getModifiers())) {
			id = ((Number) field.get(null)).intValue();
		} else {
			id = ((IMessage) type.getDeclaredConstructor().newInstance()).getID();
		}
		addType(id, type);
	}

	@Override
	public void addType(Integer id, Class<?> type) {
		types.put(id, type);
	}

	@Override
	public Class<?> resolveType(Integer id) {
		return id == null ? null : types.get(id);
	}
}
