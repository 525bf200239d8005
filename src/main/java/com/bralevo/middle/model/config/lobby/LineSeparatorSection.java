package com.bralevo.middle.model.config.lobby;

import com.squareup.moshi.JsonClass;

/**
 * Has no fields of its own; only the type distinguishes it from other sections.
 */
@JsonClass(generateAdapter = true)
public final class LineSeparatorSection extends Section {
    public LineSeparatorSection() {
        // The 255 passed here is a constant argument value; all nullable fields are null and both
        // flags false, so the section carries no data of its own.
        super(null, null, null, null, null, false, false, null, 255, null);
    }
}
