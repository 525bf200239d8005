/*
 * Immutable record of an acquired asset that Jackson builds from the JSON keys id, amount and
 * last, with value equality over all three fields; unknown keys are skipped instead of failing.
 */
package com.lorsatro.android.core.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
public final class AcquiredAssetImpl implements AcquiredAsset {
    private final String id;
    private final int amount;
    private final Date lastAcquired;

    /**
     * The date comes from the key "last"; an absent amount key leaves amount at 0.
     */
    @JsonCreator
    public AcquiredAssetImpl(@JsonProperty("id") String id, @JsonProperty("amount") int amount,
                             @JsonProperty("last") Date lastAcquired) {
        this.id = id;
        this.amount = amount;
        this.lastAcquired = lastAcquired;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (null == o || this.getClass() != o.getClass()) return false;

        AcquiredAssetImpl that = (AcquiredAssetImpl) o;

        if (amount != that.amount) return false;
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        // Dates compare by millisecond value through Date.equals, and a null date equals only
        // another null date.
        return lastAcquired != null ? lastAcquired.equals(that.lastAcquired) : that.lastAcquired == null;

    }

    @Override
    public int getAmount() {
        return amount;
    }

    @Override
    public String getID() {
        return id;
    }

    @Override
    public Date getLastAcquired() {
        return lastAcquired;
    }

    @Override
    public int hashCode() {
        // Folds the same three fields with multiplier 31, null counting as 0, so equal assets hash
        // alike; id null, amount 2 and date null give (0*31+2)*31+0 = 62.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + amount;
        result = 31 * result + (lastAcquired != null ? lastAcquired.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "AcquiredAssetImpl{" +
                "id='" + id + '\'' +
                ", amount=" + amount +
                ", lastAcquired=" + lastAcquired +
                '}';
    }
}
