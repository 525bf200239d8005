package com.lorsatro.android.core.model;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * The custom serializer used to convert an instance of {@link ActionableEntity} to a JSON representation.
 */
public final class ActionableEntitySerializer extends StdSerializer<ActionableEntity> {

    /**
     * Instantiates a new Actionable entity serializer.
     */
    public ActionableEntitySerializer() {
        super(ActionableEntity.class);
    }

    /**
     * Helper method for adding a non-null string to a parameters map.
     *
     * @param map   the map to put the field into
     * @param field the name to associate with the value
     * @param value the value for the field
     */
    public static void addStringField(Map<String, Object> map, String field, String value) {
        // Null values are skipped so the generated JSON omits the key entirely instead of writing
        // null.
        if (value != null) {
            map.put(field, value);
        }
    }

    @Override
    public void serialize(ActionableEntity action, JsonGenerator gen, SerializerProvider provider) throws IOException {
        // A fresh map per call, so nothing carries over between entities.
        final Map<String, Object> params = new HashMap<String, Object>();

        // Quantity is never written here, so it is absent from this serializer's output.
        addStringField(params, "name", action.getName());
        addStringField(params, "description", action.getDescription());
        addStringField(params, "type", action.getType());
        addStringField(params, "url", action.getURL());
        addStringField(params, "measurement", action.getMeasurement());

        // Add the extra parameters.
        if (action.getExtraParameters() != null) {
            // Added after the named fields, so an extra parameter with the same key, such as
            // "type", overwrites the entity's own value.
            params.putAll(action.getExtraParameters());
        }

        // Writes the map as one flat JSON object; the deserializer later reads any key that is not
        // a known field back into the extra parameters.
        gen.writeObject(params);
    }
}
