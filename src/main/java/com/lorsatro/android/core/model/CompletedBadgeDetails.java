/*
 * Record, read by Jackson from JSON, for one completed badge: its id, how many times it was
 * completed, and a map of named achievement times given as UTC strings. getCompletedDate picks the
 * "first" entry from that map. The annotated getters let Jackson write the same field names back,
 * leaving out the dates map when it is null.
 */
package com.lorsatro.android.core.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;
import java.util.Map;

/**
 * Unknown JSON fields are ignored, so extra fields do not make deserialization fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
final class CompletedBadgeDetails
{
    private String                  id;
    private int                     timesCompleted;
    private Map<String, Date>       achievements_dates;

    @JsonCreator
    public CompletedBadgeDetails(
            @JsonProperty("id") String id,
            @JsonProperty("times_completed") int timesCompleted,
            @JsonFormat(locale = "en", pattern = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", shape = JsonFormat.Shape.STRING, timezone = "UTC")
            @JsonProperty(value = "achievements_dates") Map<String, Date> achievementDates)
    {
        super();
        this.id = id;
        this.timesCompleted = timesCompleted;
        this.achievements_dates = achievementDates;
    }

    public Date getCompletedDate()
    {
        // Returns null both when the map is absent and when it has no "first" key.
        return (this.achievements_dates != null) ? this.achievements_dates.get("first") : null;
    }

    @JsonFormat(locale = "en", pattern = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", shape = JsonFormat.Shape.STRING, timezone = "UTC")
    @JsonInclude(value = JsonInclude.Include.NON_NULL)
    @JsonProperty("achievements_dates")
    public Map<String, Date> getCompletedDates()
    {
        return this.achievements_dates;
    }

    @JsonProperty("id")
    public String getId()
    {
        return id;
    }

    @JsonProperty("times_completed")
    public int getTimesCompleted()
    {
        return timesCompleted;
    }
}
