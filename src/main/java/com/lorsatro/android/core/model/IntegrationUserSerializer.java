/*
 * Writes an IntegrationUser as a single flat JSON object by taking the map from
 * IntegrationUserImpl.toMap and letting Jackson write it.
 */
package com.lorsatro.android.core.model;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;

import java.io.IOException;
import java.util.Map;

/**
 * Custom serializer for IntegrationUser.
 *
 * Users are written out in their plain map form.
 */
public final class IntegrationUserSerializer extends StdSerializer<IntegrationUser>{

    public IntegrationUserSerializer() {
        super(IntegrationUser.class);
    }

    @Override
    public void serialize(IntegrationUser user, JsonGenerator jsonGenerator, SerializerProvider serializerProvider) throws IOException {
        // The map form exists only on IntegrationUserImpl, so a user of any other class is not
        // written by this method.
        if (user instanceof IntegrationUserImpl) {
            Map<String,Object> map = ((IntegrationUserImpl) user).toMap();
            jsonGenerator.writeObject(map);
        }
    }
}
