package com.lorsatro.android.core.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Available reward read from JSON; a missing timestamps list becomes an empty one.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
final class AvailableRewardImpl implements AvailableReward {

    private final String id;
    private final List<Date> timestamps;

    @JsonCreator
    public AvailableRewardImpl(@JsonProperty("id") final String id,
                               @JsonProperty("timestamps") final List<Date> timestamps) {
        this.id = id;
        this.timestamps = timestamps == null ? Collections.<Date>emptyList() : timestamps;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AvailableRewardImpl that = (AvailableRewardImpl) o;

        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        return timestamps.equals(that.timestamps);
    }

    @Override
    public String getID() {
        return id;
    }

    @Override
    public List<Date> getTimestamps() {
        return Collections.unmodifiableList(timestamps);
    }

    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + timestamps.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "AvailableRewardImpl{" +
                "id='" + id + '\'' +
                ", timestamps=" + timestamps +
                '}';
    }
}
