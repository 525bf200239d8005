/*
 * One row of a competitor table, holding rank, score, event counts, identity strings and three
 * pairs of prize description and icon URL, all in public mutable fields. Each setter assigns one
 * field and returns this. A row can therefore be built in a single chain, such as new
 * CompetitorTableItem().setRank(1).setName(n).setScore(s). equals and hashCode are both built from
 * the same thirteen fields, so they stay consistent with each other.
 */
package com.bralevo.leaderboards.common.types.domain;

import com.bralevo.core.common.types.api.IInfo;

import java.math.BigDecimal;

/**
 * Every field is public and feeds equals and hashCode, so changing an item while it sits in a
 * HashSet or serves as a HashMap key changes its hash, and lookups for it can then fail.
 */
public class CompetitorTableItem implements IInfo {
    /**
     * Primitive, so it defaults to 0 and is never null; the other numeric fields are boxed and may
     * be null.
     */
    public int rank;
    /**
     * BigDecimal.equals counts scale, so scores of 1.0 and 1.00 make two items unequal even though
     * compareTo treats them as the same number.
     */
    public BigDecimal score;
    public Integer eventCount;
    public Integer remainingEventCount;
    public String name;
    public String nickName;
    public String email;
    public String prizeDescription;
    public String prizeIconUrl;
    public String pointBasedPrizeDescription;
    public String pointBasedPrizeIconUrl;
    public String eventBasedPrizeDescription;
    public String eventBasedPrizeIconUrl;

    public String getEmail() {
        return email;
    }

    public String getEventBasedPrizeDescription() {
        return eventBasedPrizeDescription;
    }

    public String getEventBasedPrizeIconUrl() {
        return eventBasedPrizeIconUrl;
    }

    public Integer getEventCount() {
        return eventCount;
    }

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPointBasedPrizeDescription() {
        return pointBasedPrizeDescription;
    }

    public String getPointBasedPrizeIconUrl() {
        return pointBasedPrizeIconUrl;
    }

    public String getPrizeDescription() {
        return prizeDescription;
    }

    public String getPrizeIconUrl() {
        return prizeIconUrl;
    }

    public int getRank() {
        return rank;
    }

    public Integer getRemainingEventCount() {
        return remainingEventCount;
    }

    public BigDecimal getScore() {
        return score;
    }

    public CompetitorTableItem setEmail(String email) {
        this.email = email;
        return this;
    }

    public CompetitorTableItem setEventBasedPrizeDescription(String eventBasedPrizeDescription) {
        this.eventBasedPrizeDescription = eventBasedPrizeDescription;
        return this;
    }

    public CompetitorTableItem setEventBasedPrizeIconUrl(String eventBasedPrizeIconUrl) {
        this.eventBasedPrizeIconUrl = eventBasedPrizeIconUrl;
        return this;
    }

    public CompetitorTableItem setEventCount(Integer eventCount) {
        this.eventCount = eventCount;
        return this;
    }

    public CompetitorTableItem setName(String name) {
        this.name = name;
        return this;
    }

    public CompetitorTableItem setNickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    public CompetitorTableItem setPointBasedPrizeDescription(String pointBasedPrizeDescription) {
        this.pointBasedPrizeDescription = pointBasedPrizeDescription;
        return this;
    }

    public CompetitorTableItem setPointBasedPrizeIconUrl(String pointBasedPrizeIconUrl) {
        this.pointBasedPrizeIconUrl = pointBasedPrizeIconUrl;
        return this;
    }

    public CompetitorTableItem setPrizeDescription(String prizeDescription) {
        this.prizeDescription = prizeDescription;
        return this;
    }

    public CompetitorTableItem setPrizeIconUrl(String prizeIconUrl) {
        this.prizeIconUrl = prizeIconUrl;
        return this;
    }

    /**
     * Takes a primitive int, so passing a null Integer here throws NullPointerException during
     * unboxing.
     */
    public CompetitorTableItem setRank(int rank) {
        this.rank = rank;
        return this;
    }

    public CompetitorTableItem setRemainingEventCount(Integer remainingEventCount) {
        this.remainingEventCount = remainingEventCount;
        return this;
    }

    public CompetitorTableItem setScore(BigDecimal score) {
        this.score = score;
        return this;
    }

    /**
     * Two items are equal only when every field matches; for each object field, two nulls match
     * and a null against a non-null does not.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because of the getClass comparison, a subclass instance never equals a plain
        // CompetitorTableItem, even when every field is identical.
        if (null == o || getClass() != o.getClass()) return false;

        CompetitorTableItem that = (CompetitorTableItem) o;

        // Rank is compared with != because it is primitive; the object fields follow in the same
        // order that hashCode folds them in.
        if (rank != that.rank) return false;
        if (null != name ? !name.equals(that.name) : null != that.name) return false;
        if (null != nickName ? !nickName.equals(that.nickName) : null != that.nickName) return false;
        if (null != email ? !email.equals(that.email) : null != that.email) return false;
        if (null != score ? !score.equals(that.score) : null != that.score) return false;
        if (null != eventCount ? !eventCount.equals(that.eventCount) : null != that.eventCount) return false;
        if (null != remainingEventCount ? !remainingEventCount.equals(that.remainingEventCount) : null != that.remainingEventCount)
            return false;
        if (null != prizeDescription ? !prizeDescription.equals(that.prizeDescription) : null != that.prizeDescription)
            return false;
        if (null != prizeIconUrl ? !prizeIconUrl.equals(that.prizeIconUrl) : null != that.prizeIconUrl) return false;
        if (null != pointBasedPrizeDescription ? !pointBasedPrizeDescription.equals(that.pointBasedPrizeDescription) : null != that.pointBasedPrizeDescription)
            return false;
        if (null != pointBasedPrizeIconUrl ? !pointBasedPrizeIconUrl.equals(that.pointBasedPrizeIconUrl) : null != that.pointBasedPrizeIconUrl)
            return false;
        if (null != eventBasedPrizeDescription ? !eventBasedPrizeDescription.equals(that.eventBasedPrizeDescription) : null != that.eventBasedPrizeDescription)
            return false;
        // For the last field the comparison result is returned directly instead of being tested
        // and falling through.
        return null != eventBasedPrizeIconUrl ? eventBasedPrizeIconUrl.equals(that.eventBasedPrizeIconUrl) : null == that.eventBasedPrizeIconUrl;
    }

    /**
     * Starts from rank and folds in each field as 31 * result + fieldHash, with a null field
     * adding 0. For example, rank 2 with every other field null gives 2 times 31 to the twelfth
     * power, wrapped into int range by overflow.
     */
    @Override
    public int hashCode() {
        int result = rank;
        result = 31 * result + (null != name ? name.hashCode() : 0);
        result = 31 * result + (null != nickName ? nickName.hashCode() : 0);
        result = 31 * result + (null != email ? email.hashCode() : 0);
        result = 31 * result + (null != score ? score.hashCode() : 0);
        result = 31 * result + (null != eventCount ? eventCount.hashCode() : 0);
        result = 31 * result + (null != remainingEventCount ? remainingEventCount.hashCode() : 0);
        result = 31 * result + (null != prizeDescription ? prizeDescription.hashCode() : 0);
        result = 31 * result + (null != prizeIconUrl ? prizeIconUrl.hashCode() : 0);
        result = 31 * result + (null != pointBasedPrizeDescription ? pointBasedPrizeDescription.hashCode() : 0);
        result = 31 * result + (null != pointBasedPrizeIconUrl ? pointBasedPrizeIconUrl.hashCode() : 0);
        result = 31 * result + (null != eventBasedPrizeDescription ? eventBasedPrizeDescription.hashCode() : 0);
        result = 31 * result + (null != eventBasedPrizeIconUrl ? eventBasedPrizeIconUrl.hashCode() : 0);
        return result;
    }
}
