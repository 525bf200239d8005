package com.lorsatro.android.core.model;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

/**
 * One field a reward type defines for its rewards' data entries (id, name, type, description),
 * the same shape as a {@link FieldSchema}. Jackson builds FieldSchemaImpl for it.
 */
@JsonDeserialize(as = FieldSchemaImpl.class)
public interface RewardTypeProperty extends FieldSchema {
}
