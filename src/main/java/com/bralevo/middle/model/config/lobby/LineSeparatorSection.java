package com.bralevo.middle.model.config.lobby;

import com.squareup.moshi.JsonClass;

/**
 * Has no fields of its own; only the type distinguishes it from other sections.
 */
@JsonClass(generateAdapter = true)
public final class LineSeparatorSection extends Section {
    public LineSeparatorSection() {
        // Every section field keeps its default, so the section carries no data of its own.
        super();
    }
}
