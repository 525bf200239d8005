package com.lorsatro.android.core.model;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.Date;
import java.util.Map;

/**
 * Badge id to progress, together with the time the server last updated it. Both directions go
 * through the flat form, where the "updated" key sits beside the badge entries.
 */
@JsonSerialize(using = BadgeProgressMapSerializer.class)
@JsonDeserialize(using = BadgeProgressMapDeserializer.class)
public interface BadgeProgressMap extends Map<String, BadgeProgress> {

    Date getLastUpdatedDate();

    /**
     * Entries completed at least once.
     */
    BadgeProgressMap findCompletedBadges();

    /**
     * Entries never completed, including the application's badges that have no entry yet.
     */
    BadgeProgressMap findIncompleteBadges();
}
