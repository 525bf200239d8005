/*
 * Converts objects to and from JSON through one Jackson ObjectMapper, built once when the class
 * loads and shared by every instance as a writer and a reader taken from that mapper.
 */
package com.lorsatro.android.core;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectReader;
import com.fasterxml.jackson.databind.ObjectWriter;

import java.io.IOException;

/**
 * Implementation of {@link Serializer} for JSON serialization
 */
public class JsonSerializer<T> implements Serializer<T> {

    public static final ObjectWriter jsonWriter;
    public static final ObjectReader jsonReader;

    static {
        ObjectMapper mapper = new ObjectMapper();
        jsonWriter = mapper.writer();
        jsonReader = mapper.reader();
    }

    public static final String LOG_TAG = "LorsaTro" ;

    public JsonSerializer() {}

    public JsonSerializer(int unused) {}

    @Override
    public T deserialize(String value, Class<T> toType) throws IOException {
        // forType returns a new reader bound to toType, so the shared reader is not altered
        // between calls, and parse errors reach the caller as IOException.
        return jsonReader.forType(toType).readValue(value);
    }

    @Override
    public String serialize(T object) {
        String value ;
        try {
            value = jsonWriter.writeValueAsString(object);
        } catch (JsonProcessingException e) {
            // A Jackson processing failure yields null instead of an exception.
            return null;
        }
        return value;
    }
}
