/*
 * Reads one JSON object into a map and takes the six known keys out as typed constructor
 * arguments. Every other key passes through unchanged as the entity's extra parameters.
 */
package com.lorsatro.android.core.model;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * The custom deserializer used to convert a JSON representation of an actionable entity to an instance of
 * {@link ActionableEntity}.
 */
public final class ActionableEntityDeserializer extends StdDeserializer<ActionableEntity> {

    /**
     * Instantiates a new Actionable entity deserializer.
     */
    public ActionableEntityDeserializer() {
        super(ActionableEntity.class);
    }

    @SuppressWarnings("unchecked")
    @Override
    public ActionableEntity deserialize(JsonParser jsonParser, DeserializationContext deserializationContext) throws IOException {
        // Jackson fills the raw map with plain values: strings, numbers, booleans, nested maps and
        // lists.
        final Map<String, Object> raw = jsonParser.readValueAs(HashMap.class);

        // The copy loses the known keys, while raw keeps them for the lookups below.
        final Map<String, Object> extra = new HashMap<String, Object>(raw);

        extra.remove("type");
        extra.remove("name");
        extra.remove("description");
        extra.remove("url");
        extra.remove("quantity");
        extra.remove("measurement");

        // A missing or null quantity gives 0.0. Any other value is parsed from its text form, so 2
        // becomes 2.0 and "1.5" becomes 1.5, while "abc" throws NumberFormatException. The string
        // casts throw ClassCastException when a known key holds a non-string value, such as
        // "name": 5.
        return new ActionableEntityImpl(
                (String)raw.get("type"),
                (String)raw.get("name"),
                (String)raw.get("description"),
                (String)raw.get("url"),
                raw.get("quantity") != null ? Double.parseDouble(raw.get("quantity").toString()) : 0.0d,
                (String)raw.get("measurement"),
                extra
        );
    }
}
