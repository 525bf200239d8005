package com.lorsatro.android.core;

import java.io.IOException;

/**
 * Used to serialize and deserialize data structures from string values
 */
public interface Serializer<T> {

    /**
     * Un-marshal a string value into an object of the given type
     *
     * @param value the raw value
     * @param toType the type to unmarshal into
     * @return the unmarshalled object
     * @throws IOException if unmarshalling failed
     */
    T deserialize(String value, Class<T> toType) throws IOException;

    /**
     * Serialize the object according to the serializer implementation
     *
     * @param object the object to serialize
     * @return the string that corresponds to the object
     */
    String serialize(T object);
}
