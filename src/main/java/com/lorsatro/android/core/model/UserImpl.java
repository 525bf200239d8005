/*
 * Holds one user's profile as read from JSON by Jackson. The annotated constructor receives the
 * named properties. Any other top-level property whose key names a leaderboard time frame is
 * caught by the any-setter and stored as a position. The constructor reshapes two inputs: the
 * acquired asset list becomes a map keyed by asset id, and completed badge details are merged into
 * badge progress as finish dates. Level lookups need the Application passed in through
 * setApplication before getLevel or getNextLevel is called. In this class's own methods, only the
 * application field and the public activity list change after construction.
 */
package com.lorsatro.android.core.model;

import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
final class UserImpl implements User {

    private final String id;
    private final String lorsaTroId;
    private final String accessToken;
    private final String name;
    private final String imageURL;
    private final long monthlyPoints;
    private final long weeklyPoints;
    private final int dailyPoints;
    private final List<Action> privateActivities;
    private final List<Action> publicActivities;
    private final BadgeProgressMap badgeProgress;
    private final int totalActions;
    private final Map<String, Integer> actionCounters;
    private final String levelID;
    /**
     * Filled only by addUnknownProperty during deserialization and never null, so equals and
     * hashCode always see a map; 5 is only an initial capacity.
     */
    private final Map<LeaderboardTime, Long> leaderboardPositions = new HashMap<>(5);
    private final Map<String, Long> currencies;
    private final Map<String, AcquiredAsset> acquiredAssets;
    private final List<String> unavailableSegmentedBadgesIDs;
    /**
     * Not read from the JSON; it is set afterwards through setApplication, and the level lookups
     * depend on it.
     */
    private Application application;
    private List<Action> base_unread_inbox;
    private final List<String> unavailableSegmentedAssetsIDs;
    private final List<AvailableReward> availableRewards;

    @JsonCreator
    public UserImpl(@JsonProperty("app_specific_id") String id, @JsonProperty("id") String lorsaTroId, @JsonProperty("access_token") String accessToken,
                    @JsonProperty("name") String name, @JsonProperty("image") String imageURL,
                    @JsonProperty("achieved_badges") Collection<CompletedBadgeDetails> completedBadgesDetails,
                    @JsonProperty("monthly_points") long monthlyPoints, @JsonProperty("weekly_points") long weeklyPoints,
                    @JsonProperty("daily_points") int dailyPoints,
                    @JsonProperty("private_activities") List<Action> privateActivities,
                    @JsonProperty("activities") List<Action> publicActivities,
                    @JsonProperty("badge_progress") BadgeProgressMap badgeProgress,
                    @JsonProperty("total_actions") int totalActions,
                    @JsonProperty("action_counter") Map<String, Integer> actionCounters,
                    @JsonProperty("level") String levelID,
                    @JsonProperty("currencies") Map<String, Long> currencies,
                    @JsonProperty("acquired_assets") List<AcquiredAsset> acquired_assets_list,
                    @JsonProperty("unavailable_segmented_badges") List<String> unavailableSegmentedBadgesIDs,
                    @JsonProperty("unread_inbox") List<Action> base_unread_inbox,
                    @JsonProperty("unavailable_segmented_assets") List<String> unavailableSegmentedAssetsIDs,
                    @JsonProperty("available_rewards") List<AvailableReward> availableRewards) {
        // app_specific_id is the app's own id for the user, while the JSON "id" goes to
        // lorsaTroId.
        this.id = id;
        this.lorsaTroId = lorsaTroId;
        this.accessToken = accessToken;
        this.name = name;
        this.imageURL = imageURL;
        this.monthlyPoints = monthlyPoints;
        this.weeklyPoints = weeklyPoints;
        this.dailyPoints = dailyPoints;
        this.privateActivities = privateActivities;
        this.publicActivities = publicActivities;
        // Merges finish dates from achieved_badges into the progress entries;
        // generateBadgeProgress handles the null cases.
        this.badgeProgress = generateBadgeProgress(badgeProgress, completedBadgesDetails);
        this.totalActions = totalActions;
        // Defaults to an empty map so getActionCounters can wrap it without a null check.
        this.actionCounters = actionCounters == null ? Collections.emptyMap() : actionCounters;
        this.levelID = levelID;
        // Example: assets with ids a and b become a map with keys a and b; a null or empty list
        // becomes an immutable empty map.
        this.acquiredAssets = AcquiredAssetsListToMap(acquired_assets_list);
        this.currencies = currencies;
        this.unavailableSegmentedBadgesIDs = unavailableSegmentedBadgesIDs;
        this.base_unread_inbox = base_unread_inbox;
        this.unavailableSegmentedAssetsIDs = unavailableSegmentedAssetsIDs;
        this.availableRewards = availableRewards;
    }

    /**
     * Keys each asset by getID, so if two assets share an id the later one in the list wins. The
     * empty result is immutable, while a filled result is a new HashMap.
     */
    private Map<String, AcquiredAsset> AcquiredAssetsListToMap(List<AcquiredAsset> acquired_assets_list) {
        if (acquired_assets_list == null || acquired_assets_list.isEmpty()) return Collections.emptyMap();
        HashMap<String, AcquiredAsset> mapResult = new HashMap<>(acquired_assets_list.size());
        for (AcquiredAsset asset : acquired_assets_list) {
            mapResult.put(asset.getID(), asset);
        }
        return mapResult;
    }


    // Leaderboard positions arrive as top-level properties keyed by the leaderboard time frame
    @JsonAnySetter
    private void addUnknownProperty(String key, Object value) {
        LeaderboardTime leaderboardTime = LeaderboardTime.fromValue(key);
        if (leaderboardTime != null && value != null) {
            // parseLong works on the string form, so a numeric JSON value 12 and the string "12"
            // both become 12L; a non-numeric value makes parseLong throw NumberFormatException.
            leaderboardPositions.put(leaderboardTime, Long.parseLong(value.toString()));
        }
    }

    /**
     * A null progress map gives an empty map stamped with the current time, and any completed
     * details are then ignored. With no completed details, the input map is returned as is.
     * Otherwise each progress entry is rewrapped with its badge's completed date, or with null
     * when that badge id has no details, and the original last-updated date is kept. Completed
     * badges that have no progress entry are not added.
     */
    private static BadgeProgressMap generateBadgeProgress(BadgeProgressMap badgeProgressMap,
                                                          Collection<CompletedBadgeDetails> completedBadgesDetails) {
        if (badgeProgressMap == null)  {
            return new BadgeProgressMapImpl(Collections.emptyMap(), new Date());
        }
        if (completedBadgesDetails == null || completedBadgesDetails.isEmpty()) {
            return badgeProgressMap;
        }

        // Indexed by badge id so each progress entry is matched in one lookup; a repeated id keeps
        // the last detail in the collection.
        Map<String, CompletedBadgeDetails> completedBadgesDetailsMap =
                new HashMap<>(completedBadgesDetails.size());
        for (CompletedBadgeDetails completedBadgeDetails : completedBadgesDetails) {
            completedBadgesDetailsMap.put(completedBadgeDetails.getId(),
                    completedBadgeDetails);
        }

        final Map<String, BadgeProgress> badgeProgressesWithFinishedDates =
                new HashMap<>(badgeProgressMap.size());

        for (Map.Entry<String, BadgeProgress> entry : badgeProgressMap.entrySet()) {
            final BadgeProgressImpl badgeProgress = new BadgeProgressImpl(entry.getValue(),
                    completedBadgesDetailsMap.containsKey(entry.getKey()) ?
                            completedBadgesDetailsMap.get(entry.getKey()).getCompletedDate() : null);
            badgeProgressesWithFinishedDates.put(entry.getKey(),
                    badgeProgress);
        }
        // A new map is returned and the input map is left untouched; the last-updated date is
        // carried over rather than reset.
        return new BadgeProgressMapImpl(badgeProgressesWithFinishedDates, badgeProgressMap.getLastUpdatedDate());
    }

    @Override
    public List<Action> addAction(final Action action) {
        // Prepends, so the newest action comes first. This changes the list held by this user in
        // place, and the same list is returned to the caller. A user whose JSON had no activities
        // has no list to add to, and null is returned.
        if (publicActivities == null) {
            return null;
        }
        publicActivities.add(0, action);
        return publicActivities;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        final UserImpl user = (UserImpl) o;

        if (monthlyPoints != user.monthlyPoints)
            return false;
        if (weeklyPoints != user.weeklyPoints)
            return false;
        if (dailyPoints != user.dailyPoints)
            return false;
        if (totalActions != user.totalActions)
            return false;
        if (id != null ? !id.equals(user.id) : user.id != null)
            return false;
        if (lorsaTroId != null ? !lorsaTroId.equals(user.lorsaTroId) :
                user.lorsaTroId != null)
            return false;
        if (accessToken != null ? !accessToken.equals(user.accessToken) :
                user.accessToken != null)
            return false;
        if (name != null ? !name.equals(user.name) : user.name != null)
            return false;
        if (imageURL != null ? !imageURL.equals(user.imageURL) :
                user.imageURL != null)
            return false;
        if (privateActivities != null ?
                !privateActivities.equals(user.privateActivities) :
                user.privateActivities != null)
            return false;
        if (publicActivities != null ?
                !publicActivities.equals(user.publicActivities) :
                user.publicActivities != null)
            return false;
        if (badgeProgress != null ? !badgeProgress.equals(user.badgeProgress)
                : user.badgeProgress != null)
            return false;
        if (actionCounters != null ?
                !actionCounters.equals(user.actionCounters) :
                user.actionCounters != null)
            return false;
        if (levelID != null ? !levelID.equals(user.levelID) : user.levelID != null)
            return false;
        if (leaderboardPositions != null ? !leaderboardPositions.equals(user.leaderboardPositions) :
                                            user.leaderboardPositions != null)
            return false;
        if (currencies != null ? !currencies.equals(user.currencies) : user.currencies != null)
            return false;
        if (acquiredAssets != null ? !acquiredAssets.equals(user.acquiredAssets) :
                                            user.acquiredAssets != null)
            return false;
        if (unavailableSegmentedBadgesIDs != null ? !unavailableSegmentedBadgesIDs.equals(user.unavailableSegmentedBadgesIDs)
                                                    : user.unavailableSegmentedBadgesIDs != null)
            return false;
        // application is compared too, so two users built from identical JSON are unequal while
        // only one has an application, or while they hold different ones.
        if (application != null ? !application.equals(user.application) : user.application != null)
            return false;
        if (unavailableSegmentedAssetsIDs != null ? !unavailableSegmentedAssetsIDs.equals(user.unavailableSegmentedAssetsIDs)
                                                    : user.unavailableSegmentedAssetsIDs != null)
            return false;
        if (availableRewards != null ? !availableRewards.equals(user.availableRewards)
                                                    : user.availableRewards != null)
            return false;
        return base_unread_inbox != null ? base_unread_inbox.equals(user.base_unread_inbox) : user.base_unread_inbox == null;

    }

    @Override
    public String getAccessToken() {
        return accessToken;
    }

    @Override
    public Map<String, AcquiredAsset> getAcquiredAssets() {
        // Returns the stored map itself rather than a read-only view.
        return acquiredAssets;
    }

    @Override
    public Map<String, Integer> getActionCounters() {
        // This is a read-only view over the stored map, so changes made to the map that was passed
        // into the constructor still show through.
        return Collections.unmodifiableMap(actionCounters);
    }

    @Override
    public List<AvailableReward> getAvailableRewards() {
        return availableRewards;
    }

    @Override
    public BadgeProgressMap getBadgeProgress() {
        return badgeProgress;
    }

    @Override
    public List<Action> getBaseUnreadInboxItems() {
        return base_unread_inbox;
    }

    @Override
    public String getLorsaTroID() {
        return lorsaTroId;
    }

    @Override
    public Map<String, Long> getCurrencies() {
        return currencies;
    }

    @Override
    public long getDailyPoints() {
        return dailyPoints;
    }

    @Override
    public String getID() {
        return id;
    }

    @Override
    public String getImageURL() {
        return imageURL;
    }

    @Override
    public Map<LeaderboardTime, Long> getLeaderboardPositions() {
        // Only time frames seen during deserialization are present; a missing key means the JSON
        // carried no position for that frame.
        return Collections.unmodifiableMap(leaderboardPositions);
    }

    @Override
    public Level getLevel() {
        // Requires setApplication to have been called first; the result is null when no level of
        // the application has this id.
        return getLevelByID(this.levelID);
    }

    @Override
    public String getLevelID() {
        return this.levelID;
    }

    @Override
    public long getMonthlyPoints() {
        return monthlyPoints;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Level getNextLevel() {
        return getNextLevelByID(this.levelID);
    }

    @Override
    public List<Action> getPrivateActivities() {
        // Unlike the segmented ID getters, a missing list comes back as null rather than empty.
        if (privateActivities == null) {
            return null;
        }
        return Collections.unmodifiableList(privateActivities);
    }

    @Override
    public List<Action> getPublicActivities() {
        // Read-only view that reflects later calls to addAction. If the JSON had no activities,
        // the list is null here.
        if (publicActivities == null) {
            return null;
        }
        return Collections.unmodifiableList(publicActivities);
    }

    @Override
    public int getTotalActionCount() {
        return totalActions;
    }

    @Override
    public List<String> getUnavailableSegmentedAssetsIDs() {
        // A missing list is reported as empty, so callers can iterate without a null check.
        if (unavailableSegmentedAssetsIDs == null) {
            return Collections.emptyList();
        }
        return Collections.unmodifiableList(unavailableSegmentedAssetsIDs);
    }

    @Override
    public List<String> getUnavailableSegmentedBadgesIDs() {
        if (unavailableSegmentedBadgesIDs == null) {
            return Collections.emptyList();
        }
        return Collections.unmodifiableList(unavailableSegmentedBadgesIDs);
    }

    @Override
    public long getWeeklyPoints() {
        return weeklyPoints;
    }

    @Override
    public int hashCode() {
        // Combines the same fields that equals compares, using the usual 31 multiplier, so the
        // order of the steps affects the result.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (lorsaTroId != null ? lorsaTroId.hashCode() : 0);
        result = 31 * result + (accessToken != null ? accessToken.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (imageURL != null ? imageURL.hashCode() : 0);
        // Folds the 64-bit value into 32 bits the way Long.hashCode does: for 2^32 + 1, the high
        // word 1 XOR the low word 1 gives 0.
        result = 31 * result + (int) (monthlyPoints ^ (monthlyPoints >>> 32));
        result = 31 * result + (int) (weeklyPoints ^ (weeklyPoints >>> 32));
        result = 31 * result + dailyPoints;
        result = 31 * result + (privateActivities != null ?
                privateActivities.hashCode() : 0);
        result = 31 * result + (publicActivities != null ?
                publicActivities.hashCode() : 0);
        result = 31 * result + (badgeProgress != null ?
                badgeProgress.hashCode() : 0);
        result = 31 * result + totalActions;
        result = 31 * result + (actionCounters != null ?
                actionCounters.hashCode() : 0);
        result = 31 * result + (levelID != null ? levelID.hashCode() : 0);
        result = 31 * result + (leaderboardPositions != null ?
                                    leaderboardPositions.hashCode() : 0);
        result = 31 * result + (currencies != null ? currencies.hashCode() : 0);
        result = 31 * result + (acquiredAssets != null ? acquiredAssets.hashCode() : 0);
        result = 31 * result + (unavailableSegmentedBadgesIDs != null ? unavailableSegmentedBadgesIDs.hashCode() : 0);
        // Matches equals by including application, so the hash changes when setApplication stores
        // a different application.
        result = 31 * result + (application != null ? application.hashCode() : 0);
        result = 31 * result + (base_unread_inbox != null ? base_unread_inbox.hashCode() : 0);
        result = 31 * result + (unavailableSegmentedAssetsIDs != null ? unavailableSegmentedAssetsIDs.hashCode() : 0);
        result = 31 * result + (availableRewards != null ? availableRewards.hashCode() : 0);
        return result;
    }

    @Override
    public void setApplication(final Application application) {
        this.application = application;
    }


    private Level getLevelByID(String levelID) {
        // Linear scan over the application's levels that returns the first level whose id matches.
        // levelID must be non-null because equals is called on it.
        for (Level level : application.getLevels()) {
            if (levelID.equals(level.getID())) {
                return level;
            }
        }
        return null;
    }

    private Level getNextLevelByID(String levelID) {
        // The current level must be found first. The method then returns the level whose ordinal
        // number is one higher, for example ordinal 4 when the current level is 3. When no level
        // has that ordinal, it returns null.
        int currentLevelNumber = getLevelByID(levelID).getOrdinalNumber();
        for (Level level : application.getLevels()) {
            if (level.getOrdinalNumber() == currentLevelNumber + 1) {
                return level;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        // Lists every field in declaration order, including the access token and the application.
        return "UserImpl{" +
                "id='" + id + '\'' +
                ", lorsaTroId='" + lorsaTroId + '\'' +
                ", accessToken='" + accessToken + '\'' +
                ", name='" + name + '\'' +
                ", imageURL='" + imageURL + '\'' +
                ", monthlyPoints=" + monthlyPoints +
                ", weeklyPoints=" + weeklyPoints +
                ", dailyPoints=" + dailyPoints +
                ", privateActivities=" + privateActivities +
                ", publicActivities=" + publicActivities +
                ", badgeProgress=" + badgeProgress +
                ", totalActions=" + totalActions +
                ", actionCounters=" + actionCounters +
                ", levelID='" + levelID + '\'' +
                ", leaderboardPositions=" + leaderboardPositions +
                ", currencies=" + currencies +
                ", acquiredAssets=" + acquiredAssets +
                ", unavailableSegmentedBadgesIDs=" + unavailableSegmentedBadgesIDs +
                ", application=" + application +
                ", base_unread_inbox=" + base_unread_inbox +
                ", unavailableSegmentedAssetsIDs=" + unavailableSegmentedAssetsIDs +
                ", availableRewards=" + availableRewards +
                '}';
    }
}
