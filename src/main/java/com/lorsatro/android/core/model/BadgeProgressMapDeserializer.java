package com.lorsatro.android.core.model;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads the flat form written by {@link BadgeProgressMapSerializer}: "updated" holds the timestamp
 * string and every other key a badge's progress.
 */
public final class BadgeProgressMapDeserializer extends StdDeserializer<BadgeProgressMap> {

    public BadgeProgressMapDeserializer() {
        super(BadgeProgressMap.class);
    }

    @Override
    public BadgeProgressMap deserialize(JsonParser jsonParser, DeserializationContext deserializationContext) throws IOException {
        final JsonNode tree = jsonParser.readValueAsTree();
        final Map<String, Object> serialized = new HashMap<>(tree.size());

        for (Map.Entry<String, JsonNode> field : tree.properties()) {
            if (field.getKey().equals("updated")) {
                serialized.put("updated", field.getValue().asText());
            } else {
                serialized.put(field.getKey(), jsonParser.getCodec().treeToValue(field.getValue(), BadgeProgress.class));
            }
        }
        return new BadgeProgressMapImpl(serialized);
    }
}
