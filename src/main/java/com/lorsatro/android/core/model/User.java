/*
 * Declares the user record that Jackson reads and writes, binding each annotated getter to a
 * snake_case JSON key. Deserializing a User always builds the concrete UserImpl, and unknown keys
 * are skipped instead of failing the read.
 */
package com.lorsatro.android.core.model;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.List;
import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonDeserialize(as = UserImpl.class)
public interface User extends LorsaTroObject
{
    @JsonProperty("action_counter")
    Map<String,Integer> getActionCounters();

    @JsonProperty("access_token")
    String getAccessToken();

    Level getLevel();

    /**
     * The app's own user ID is "app_specific_id"; the platform's ID is "id", exposed as
     * getLorsaTroID.
     */
    @JsonProperty("app_specific_id")
    String getID();

    @JsonProperty("id")
    String getLorsaTroID();

    @JsonProperty("image")
    String getImageURL();

    void setApplication(Application application);

    @JsonProperty("level")
    String getLevelID();

    @JsonProperty("activities")
    List<Action> getPublicActivities();

    @JsonProperty("private_activities")
    List<Action> getPrivateActivities();

    @JsonProperty("available_rewards")
    List<AvailableReward> getAvailableRewards();

    @JsonProperty("currencies")
    Map<String,Long> getCurrencies();

    @JsonProperty("name")
    String getName();

    /**
     * As an any-getter, this map's entries are written as top-level properties of the user object,
     * one per LeaderboardTime key, rather than nested under a single key.
     */
    @JsonAnyGetter
    Map<LeaderboardTime,Long> getLeaderboardPositions();

    /**
     * The period point totals are primitive longs, so unlike the boxed map values they can never
     * come back as null through this interface.
     */
    @JsonProperty("daily_points")
    long getDailyPoints();

    @JsonProperty("weekly_points")
    long getWeeklyPoints();

    @JsonProperty("monthly_points")
    long getMonthlyPoints();

    @JsonProperty("total_actions")
    int getTotalActionCount();

    List<Action> addAction(Action action);

    @JsonProperty("unavailable_segmented_assets")
    List<String> getUnavailableSegmentedAssetsIDs();

    @JsonProperty("unavailable_segmented_badges")
    List<String> getUnavailableSegmentedBadgesIDs();

    Level getNextLevel();

    @JsonProperty("unread_inbox")
    List<Action> getBaseUnreadInboxItems();

    @JsonProperty("acquired_assets")
    Map<String,AcquiredAsset> getAcquiredAssets();

    @JsonProperty("badge_progress")
    BadgeProgressMap getBadgeProgress();
}
