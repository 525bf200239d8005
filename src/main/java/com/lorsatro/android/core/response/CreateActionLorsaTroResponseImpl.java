/*
 * Holds the deserialized reply to creating an action. The four base fields go to
 * AbstractLorsaTroResponse, while badges, levels, points, badge progress, the action, currencies,
 * assets and rewards are stored as received. Jackson builds it through the @JsonCreator
 * constructor, which also flattens the nested "leaderboard" object into three period point totals
 * and a four-entry position map, using 0 for each when that object is absent. Every field is set
 * only in the constructor, and getters return either the stored value or a read-only view of it.
 * equals and hashCode cover the base fields and every subclass field, while toString prints only
 * the subclass fields.
 */
package com.lorsatro.android.core.response;

import com.lorsatro.android.core.model.Action;
import com.lorsatro.android.core.model.AvailableReward;
import com.lorsatro.android.core.model.Badge;
import com.lorsatro.android.core.model.BadgeProgressMap;
import com.lorsatro.android.core.model.Currency;
import com.lorsatro.android.core.model.LeaderboardTime;
import com.lorsatro.android.core.model.Level;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lets Jackson skip JSON properties that match no constructor parameter instead of failing, so
 * extra fields in a reply do not stop parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
final class CreateActionLorsaTroResponseImpl extends AbstractLorsaTroResponse
        implements CreateActionLorsaTroResponse {

    private final Action action;
    private final List<Level> advancedLevels;
    private final List<String> acquiredAssets;
    private final List<AvailableReward> availableReward;
    private final Collection<Badge> newBadges;
    private final long awardedPoints;
    private final long awardedBasePoints;
    private final BadgeProgressMap badgeProgress;
    private final long monthlyPoints;
    private final long weeklyPoints;
    private final long dailyPoints;
    /**
     * Built in the constructor with exactly four keys, ALL_TIME, MONTHLY, WEEKLY and DAILY, so it
     * is never null once an instance exists.
     */
    private final Map<LeaderboardTime, Long> leaderboardPosition;
    private final Map<String, Currency> currencies;
    private List<String> unavailableSegmentedBadgesIDs;
    private List<String> unavailableSegmentedAssetsIDs;

    @JsonCreator
    public CreateActionLorsaTroResponseImpl(@JsonProperty("code") final int code,
            @JsonProperty("object") final String error, @JsonProperty("url") final String url,
            @JsonProperty("api") final String version,
            @JsonProperty("badges") final Collection<Badge> newBadges,
            @JsonProperty("levels") final List<Level> advancedLevels,
            @JsonProperty("points") final long awardedPoints,
            @JsonProperty("base_points") final long awardedBasePoints,
            @JsonProperty("badge_progress") final BadgeProgressMap badgeProgress,
            @JsonProperty("leaderboard") final LeaderboardChange leaderboardChange,
            @JsonProperty("data") final Action action,
            @JsonProperty("currencies") final Map<String, Currency> currencies,
            @JsonProperty("acquired_assets") final List<String> acquiredAssets,
            @JsonProperty("available_rewards") final List<AvailableReward> availableReward,
            @JsonProperty("unavailable_segmented_badges")
                    List<String> unavailableSegmentedBadgesIDs,
            @JsonProperty("unavailable_segmented_assets") List<String> unavailableSegmentedAssetsIDs) {
        // Java requires the superclass call before any field is assigned, so the base fields are
        // handed over first.
        super(code, error, url, version);
        this.newBadges = newBadges;
        this.advancedLevels = advancedLevels;
        this.awardedPoints = awardedPoints;
        this.awardedBasePoints = awardedBasePoints;
        this.badgeProgress = badgeProgress;
        this.action = action;
        this.currencies = currencies;
        this.acquiredAssets = acquiredAssets;
        this.availableReward = availableReward;
        this.unavailableSegmentedBadgesIDs = unavailableSegmentedBadgesIDs;
        this.unavailableSegmentedAssetsIDs = unavailableSegmentedAssetsIDs;

        // Each period total is read from the nested leaderboard object when one was sent and falls
        // back to 0L otherwise, so a reply without "leaderboard" yields monthly, weekly and daily
        // points of 0.
        monthlyPoints = leaderboardChange != null ? leaderboardChange.getMonthlyPoints() : 0L;
        weeklyPoints = leaderboardChange != null ? leaderboardChange.getWeeklyPoints() : 0L;
        dailyPoints = leaderboardChange != null ? leaderboardChange.getDailyPoints() : 0L;
        // Example: with no leaderboard object the map becomes {ALL_TIME=0, MONTHLY=0, WEEKLY=0,
        // DAILY=0}, and with one whose weekly position is 7, WEEKLY maps to 7. A value of 0
        // therefore stands both for a reported 0 and for an absent leaderboard block.
        leaderboardPosition = new HashMap<>();
        leaderboardPosition.put(LeaderboardTime.ALL_TIME,
                leaderboardChange != null ? leaderboardChange.getAllTimePosition() : 0L);
        leaderboardPosition.put(LeaderboardTime.MONTHLY,
                leaderboardChange != null ? leaderboardChange.getMonthlyPosition() : 0L);
        leaderboardPosition.put(LeaderboardTime.WEEKLY,
                leaderboardChange != null ? leaderboardChange.getWeeklyPosition() : 0L);
        leaderboardPosition.put(LeaderboardTime.DAILY,
                leaderboardChange != null ? leaderboardChange.getDailyPosition() : 0L);
    }

    /**
     * Two instances are equal only when they are of this exact class, the superclass equals
     * accepts them, and every field matches. Nullable references match when both are null or when
     * equals holds between them.
     */
    @Override
    public boolean equals(final Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        if (!super.equals(object)) {
            return false;
        }

        final CreateActionLorsaTroResponseImpl that = (CreateActionLorsaTroResponseImpl) object;

        // The five primitive counters are compared first with !=, and any mismatch returns before
        // the collection comparisons run.
        if (awardedPoints != that.awardedPoints) {
            return false;
        }
        if (awardedBasePoints != that.awardedBasePoints) {
            return false;
        }
        if (monthlyPoints != that.monthlyPoints) {
            return false;
        }
        if (weeklyPoints != that.weeklyPoints) {
            return false;
        }
        if (dailyPoints != that.dailyPoints) {
            return false;
        }
        if (newBadges != null ? !newBadges.equals(that.newBadges) : that.newBadges != null) {
            return false;
        }
        if (advancedLevels != null ? !advancedLevels.equals(that.advancedLevels)
                : that.advancedLevels != null) {
            return false;
        }
        if (badgeProgress != null ? !badgeProgress.equals(that.badgeProgress)
                : that.badgeProgress != null) {
            return false;
        }
        if (action != null ? !action.equals(that.action) : that.action != null) {
            return false;
        }
        // Every instance holds the same four keys here, so this compares the flattened positions
        // key by key through Map.equals.
        if (leaderboardPosition != null ? !leaderboardPosition.equals(that.leaderboardPosition)
                : that.leaderboardPosition != null) {
            return false;
        }
        if (currencies != null ? !currencies.equals(that.currencies) : that.currencies != null) {
            return false;
        }
        if (acquiredAssets != null ? !acquiredAssets.equals(that.acquiredAssets)
                : that.acquiredAssets != null) {
            return false;
        }
        if (availableReward != null ? !availableReward.equals(that.availableReward)
                : that.availableReward != null) {
            return false;
        }
        if (unavailableSegmentedAssetsIDs != null
                ? !unavailableSegmentedAssetsIDs.equals(that.unavailableSegmentedAssetsIDs)
                : that.unavailableSegmentedAssetsIDs != null) {
            return false;
        }
        // The last field's comparison result is returned directly rather than through another if.
        return (unavailableSegmentedBadgesIDs != null
                ? unavailableSegmentedBadgesIDs.equals(that.unavailableSegmentedBadgesIDs)
                : that.unavailableSegmentedBadgesIDs == null);

    }

    /**
     * Returns the stored list unwrapped, so it is null when "acquired_assets" was missing or null.
     */
    @Override
    public List<String> getAcquiredAssets() {
        return acquiredAssets;
    }

    @Override
    public Action getAction() {
        return action;
    }

    /**
     * Wraps the list in a read-only view; Collections.unmodifiableList needs a non-null list, so
     * this relies on "levels" having been present.
     */
    @Override
    public List<Level> getAdvancedLevels() {
        return Collections.unmodifiableList(advancedLevels);
    }

    @Override
    public List<AvailableReward> getAvailableRewards() {
        return availableReward;
    }

    /**
     * Read-only view of the badges; like getAdvancedLevels, it needs "badges" to have been
     * present, because the wrapper rejects null.
     */
    @Override
    public Collection<Badge> getAwardedBadges() {
        return Collections.unmodifiableCollection(newBadges);
    }

    @Override
    public long getAwardedBasePoints() {
        return awardedBasePoints;
    }

    @Override
    public long getAwardedPoints() {
        return awardedPoints;
    }

    @Override
    public BadgeProgressMap getBadgeProgress() {
        return badgeProgress;
    }

    @Override
    public Map<String, Currency> getCurrencies() {
        return this.currencies;
    }

    @Override
    public long getDailyPoints() {
        return dailyPoints;
    }

    /**
     * Read-only view over the four-entry map built in the constructor, so callers can look up
     * positions but cannot change them.
     */
    @Override
    public Map<LeaderboardTime, Long> getLeaderboardPositions() {
        return Collections.unmodifiableMap(leaderboardPosition);
    }

    @Override
    public long getMonthlyPoints() {
        return monthlyPoints;
    }

    @Override
    public List<String> getUnavailableSegmentedAssets() {
        return unavailableSegmentedAssetsIDs;
    }

    @Override
    public List<String> getUnavailableSegmentedBadges() {
        return unavailableSegmentedBadgesIDs;
    }

    @Override
    public long getWeeklyPoints() {
        return weeklyPoints;
    }

    /**
     * Uses the same fields as equals, so equal instances get equal hashes. Each step multiplies
     * the running result by 31 and adds the next field's hash, or 0 for null.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (newBadges != null ? newBadges.hashCode() : 0);
        result = 31 * result + (advancedLevels != null ? advancedLevels.hashCode() : 0);
        // A long is folded to an int by XOR of its high and low 32 bits; for example 4294967301
        // (high word 1, low word 5) gives 1 ^ 5 = 4.
        result = 31 * result + (int) (awardedPoints ^ (awardedPoints >>> 32));
        result = 31 * result + (int) (awardedBasePoints ^ (awardedBasePoints >>> 32));
        result = 31 * result + (badgeProgress != null ? badgeProgress.hashCode() : 0);
        result = 31 * result + (action != null ? action.hashCode() : 0);
        result = 31 * result + (int) (monthlyPoints ^ (monthlyPoints >>> 32));
        result = 31 * result + (int) (weeklyPoints ^ (weeklyPoints >>> 32));
        result = 31 * result + (int) (dailyPoints ^ (dailyPoints >>> 32));
        result = 31 * result + (leaderboardPosition != null ? leaderboardPosition.hashCode() : 0);
        result = 31 * result + (currencies != null ? currencies.hashCode() : 0);
        result = 31 * result + (acquiredAssets != null ? acquiredAssets.hashCode() : 0);
        result = 31 * result + (availableReward != null ? availableReward.hashCode() : 0);
        result = 31 * result +
                (unavailableSegmentedBadgesIDs != null ? unavailableSegmentedBadgesIDs.hashCode()
                        : 0);
        result = 31 * result + (unavailableSegmentedAssetsIDs != null
                ? unavailableSegmentedAssetsIDs.hashCode() : 0);
        return result;
    }

    /**
     * Prints every subclass field but, unlike equals and hashCode, leaves out the superclass
     * fields.
     */
    @Override
    public String toString() {
        final StringBuilder stringBuilder = new StringBuilder(
                "CreateActionLorsaTroResponseImpl{newBadges=").append(newBadges)
                .append(", advancedLevels=").append(advancedLevels).append(", awardedPoints=")
                .append(awardedPoints).append(", awardedBasePoints=").append(awardedBasePoints)
                .append(", badgeProgress=").append(badgeProgress).append(", action=").append(action)
                .append(", monthlyPoints=").append(monthlyPoints).append(", weeklyPoints=")
                .append(weeklyPoints).append(", dailyPoints=").append(dailyPoints)
                .append(", leaderboardPosition=").append(leaderboardPosition)
                .append(", currencies=").append(currencies).append(", acquiredAssets=")
                .append(acquiredAssets).append(", availableReward=").append(availableReward)
                .append(", unavailableSegmentedBadgesIDs=").append(unavailableSegmentedBadgesIDs)
                .append(", unavailableSegmentedAssetsIDs=").append(unavailableSegmentedAssetsIDs);
        return stringBuilder.append('}').toString();
    }
}
