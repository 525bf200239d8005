package com.bralevo.middle.model.config.lobby;

import com.squareup.moshi.JsonClass;

/**
 * A marker section with no fields of its own.
 */
@JsonClass(generateAdapter = true)
public final class MoreAppsSection extends Section {

    public MoreAppsSection() {
        // The same all-empty argument list as LineSeparatorSection, including the constant 255.
        super(null, null, null, null, null, false, false, null, 255, null);
    }
}
