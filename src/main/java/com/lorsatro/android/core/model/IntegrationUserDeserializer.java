package com.lorsatro.android.core.model;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Custom deserializer for IntegrationUser.
 *
 * The JSON is read in as a plain map and converted by IntegrationUserImpl.fromMap.
 */
public final class IntegrationUserDeserializer extends StdDeserializer<IntegrationUser>{

    public IntegrationUserDeserializer() {
        super(IntegrationUser.class);
    }

    @Override
    public IntegrationUser deserialize(JsonParser jsonParser, DeserializationContext deserializationContext) throws IOException {
        // The whole JSON object is read as a plain map, so every key, known or custom, reaches
        // fromMap.
        Map<String,Object> map = jsonParser.readValueAs(HashMap.class);
        return IntegrationUserImpl.fromMap(map);
    }
}
