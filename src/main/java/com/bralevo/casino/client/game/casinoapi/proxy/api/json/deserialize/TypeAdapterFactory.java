/*
 * Registers type adapters keyed by the class each one reports from getAdaptedType. They can be
 * looked up by Class, through a direct map lookup, or by fully qualified class name, through a
 * linear scan of the keys comparing getName. A later adapter for the same class replaces the
 * earlier one.
 */
package com.bralevo.casino.client.game.casinoapi.proxy.api.json.deserialize;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TypeAdapterFactory {
    public Map<Class<?>, ITypeAdapter<?>> typeAdapterMap = new HashMap();

    public ITypeAdapter<?> getTypeAdapter(Class<?> cls) {
        // A null lookup key throws NullPointerException, and a missing adapter throws a
        // RuntimeException naming the class. Check hasTypeAdapter first when absence is expected.
        if (cls != null) {
            ITypeAdapter typeAdapter = this.typeAdapterMap.get(cls);
            if (typeAdapter != null) {
                return typeAdapter;
            }
            throw new RuntimeException("No adapter found for class ".concat(cls.getName()));
        }
        throw new NullPointerException("Null is not a key");
    }

    public boolean hasTypeAdapter(Class<?> cls) {
        return this.typeAdapterMap.containsKey(cls);
    }

    public void register(ITypeAdapter<?> typeAdapter) {
        this.typeAdapterMap.put(typeAdapter.getAdaptedType(), typeAdapter);
    }

    public void registerAll(List<ITypeAdapter<?>> list) {
        for (ITypeAdapter typeAdapter : list) {
            register(typeAdapter);
        }
    }

    public void remove(Class<?> cls) {
        this.typeAdapterMap.remove(cls);
    }

    /**
     * The name match uses Class.getName, so nested classes need the binary form with '$', e.g.
     * Outer$Inner.
     */
    public boolean hasTypeAdapter(String className) {
        for (Class cls : this.typeAdapterMap.keySet()) {
            if (cls.getName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    public void remove(ITypeAdapter<?> typeAdapter) {
        this.typeAdapterMap.remove(typeAdapter.getAdaptedType());
    }

    public ITypeAdapter<?> getTypeAdapter(String className) {
        if (className != null) {
            for (Map.Entry entry : this.typeAdapterMap.entrySet()) {
                if (((Class) entry.getKey()).getName().equals(className)) {
                    return (ITypeAdapter) entry.getValue();
                }
            }
            throw new RuntimeException("No adapter found for class ".concat(className));
        }
        throw new NullPointerException("Null is not a key");
    }
}
