/*
 * Holds the claimed count that Jackson reads from JSON. Equality and the hash depend on that count
 * alone, and isClaimed turns it into a yes-or-no answer.
 */
package com.lorsatro.android.core.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
final class RewardProgressImpl implements RewardProgress {

    int claimed;

    @JsonCreator
    public RewardProgressImpl(@JsonProperty("claimed") final int claimed){
            this.claimed = claimed;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        final RewardProgressImpl that = (RewardProgressImpl) o;
        return claimed == that.claimed;
    }

    @Override
    public int getClaimed() {
        return claimed;
    }

    @Override
    public int hashCode() {
        // The hash is simply the count, so a count of 3 hashes to 3, and equal counts give equal
        // hashes.
        return claimed;
    }

    @Override
    public boolean isClaimed() {
        // Any positive count means claimed; 0 or a negative count means not claimed.
        return this.claimed > 0;
    }

    @Override
    public String toString() {
        return "RewardProgressImpl{" +
                "claimed=" + claimed +
                '}';
    }
}
