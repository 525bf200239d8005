package com.lorsatro.android.core.response;

import com.lorsatro.android.core.model.Action;
import com.lorsatro.android.core.model.AvailableReward;
import com.lorsatro.android.core.model.Badge;
import com.lorsatro.android.core.model.BadgeProgressMap;
import com.lorsatro.android.core.model.Currency;
import com.lorsatro.android.core.model.LeaderboardTime;
import com.lorsatro.android.core.model.Level;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * An {@link CreateActionLorsaTroResponse} is an object that represents a response from a create action
 * request to the server.
 */
@JsonDeserialize(as = CreateActionLorsaTroResponseImpl.class)
public interface CreateActionLorsaTroResponse extends LorsaTroResponse {

    /**
     * @return The {@link Action} object that was created for this specific status change.
     */
    @JsonProperty("action")
    Action getAction();

    /**
     * @return Returns a list of assets that the user is now eligible for
     */
    @JsonProperty("acquired_assets")
    List<String> getAcquiredAssets();

    /**
     * @return Returns a list {@link AvailableReward} that are available to be acquired.
     */
    @JsonProperty("available_rewards")
    List<AvailableReward> getAvailableRewards();

    /**
     * @return Returns a collection of {@link Badge} objects that were awarded to this user.
     */
    @JsonProperty("badges")
    Collection<Badge> getAwardedBadges();

    /**
     * @return Returns a collection of {@link Level} objects that this user has advanced.
     */
    @JsonProperty("levels")
    List<Level> getAdvancedLevels();

    /**
     * @return Returns an map of the param name to {@link Currency} objects that this user has awarded.
     */
    Map<String, Currency> getCurrencies();

    /**
     * @return Returns the number of currency points that were awarded during this action
     */
    @JsonProperty("points")
    long getAwardedPoints();

    /**
     * @return Returns the number of points that were awarded during this action
     */
    @JsonProperty("base_points")
    long getAwardedBasePoints();

    /**
     * @return Returns the total number of daily points calculated by the server side scoring system.
     */
    @JsonProperty("daily_points")
    long getDailyPoints();

    /**
     * @return Returns the total number of weekly points calculated by the server side scoring system.
     */
    @JsonProperty("weekly_points")
    long getWeeklyPoints();

    /**
     * @return Returns the total number of monthly points calculated by the server side scoring system.
     */
    @JsonProperty("monthly_points")
    long getMonthlyPoints();

    /**
     * @return Returns the leaderboard positions calculated by the server side scoring system.
     */
    Map<LeaderboardTime, Long> getLeaderboardPositions();

    /**
     * @return Returns the {@link BadgeProgressMap} that contains information about the users progress
     * towards acquiring future {@link Badge} objects.
     */
    @JsonProperty("badge_progress")
    BadgeProgressMap getBadgeProgress();

    /**
     * An optional param that contains a list of unavailable / segmented out {@link com.lorsatro.android.core.model.Reward} objects.
     *
     * @return Returns the list of unavailable / segmented out rewards.
     */
    @JsonProperty("unavailable_segmented_assets")
    List<String> getUnavailableSegmentedAssets();

    /**
     * An optional param that contains a list of unavailable / segmented out {@link Badge} objects.
     *
     * @return Returns the list of unavailable / segmented out Badges.
     */
    @JsonProperty("unavailable_segmented_badges")
    List<String> getUnavailableSegmentedBadges();
}
