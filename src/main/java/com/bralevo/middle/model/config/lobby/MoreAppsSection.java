package com.bralevo.middle.model.config.lobby;

import com.squareup.moshi.JsonClass;

/**
 * A marker section with no fields of its own.
 */
@JsonClass(generateAdapter = true)
public final class MoreAppsSection extends Section {

    public MoreAppsSection() {
        // Every section field keeps its default, as for LineSeparatorSection.
        super();
    }
}
