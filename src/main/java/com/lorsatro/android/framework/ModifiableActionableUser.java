/*
 * Keeps a client-side copy of one user's gamification state (currencies, acquired assets, badge
 * progress, level, rewards, action counters, leaderboard positions) and sends that user's actions,
 * acquisitions, claims and profile edits over an authenticated connection. initializeFromUser
 * loads the whole state at once; after that it is patched piece by piece. Action responses,
 * whether they come back to performAction or arrive as socket pushes, go through
 * updateFromActionResponse, which runs a fixed series of update steps and then raiseEvents to
 * notify the registered listeners. Claim responses bump per-badge reward progress and replace the
 * available rewards, while name and image edits reload the whole user through updateFromUser.
 */
package com.lorsatro.android.framework;

import com.lorsatro.android.core.AuthenticatedLorsaTroConnection;
import com.lorsatro.android.core.CPTLog;
import com.lorsatro.android.core.LorsaTroCallback;
import com.lorsatro.android.core.SocketNotificationsListener;
import com.lorsatro.android.core.exceptions.LorsaTroException;
import com.lorsatro.android.core.model.AcquiredAsset;
import com.lorsatro.android.core.model.AcquiredAssetImpl;
import com.lorsatro.android.core.model.Action;
import com.lorsatro.android.core.model.Application;
import com.lorsatro.android.core.model.Asset;
import com.lorsatro.android.core.model.AssetType;
import com.lorsatro.android.core.model.AvailableReward;
import com.lorsatro.android.core.model.Badge;
import com.lorsatro.android.core.model.BadgeProgress;
import com.lorsatro.android.core.model.BadgeProgressImpl;
import com.lorsatro.android.core.model.BadgeProgressMap;
import com.lorsatro.android.core.model.Currency;
import com.lorsatro.android.core.model.IntegrationUserBuilder;
import com.lorsatro.android.core.model.LeaderboardTime;
import com.lorsatro.android.core.model.Level;
import com.lorsatro.android.core.model.Reward;
import com.lorsatro.android.core.model.RewardProgress;
import com.lorsatro.android.core.model.RewardProgressBuilder;
import com.lorsatro.android.core.model.User;
import com.lorsatro.android.core.response.CreateAcquireLorsaTroResponse;
import com.lorsatro.android.core.response.CreateActionLorsaTroResponse;
import com.lorsatro.android.core.response.CreateClaimLorsaTroResponse;
import com.lorsatro.android.core.response.UserLorsaTroResponse;
import com.lorsatro.android.framework.listeners.AchievedTrophyLorsaTroUserListener;
import com.lorsatro.android.framework.listeners.AcquiredAssetLorsaTroUserListener;
import com.lorsatro.android.framework.listeners.AcquiredShopItemLorsaTroUserListener;
import com.lorsatro.android.framework.listeners.ActionProcessedUserLorsaTroListener;
import com.lorsatro.android.framework.listeners.BadgeLorsaTroUserListener;
import com.lorsatro.android.framework.listeners.BadgeProgressLorsaTroUserListener;
import com.lorsatro.android.framework.listeners.LorsaTroUserListener;
import com.lorsatro.android.framework.listeners.CurrencyLorsaTroUserListener;
import com.lorsatro.android.framework.listeners.ErrorLorsaTroUserListener;
import com.lorsatro.android.framework.listeners.LeaderboardChangeUserListener;
import com.lorsatro.android.framework.listeners.LevelLorsaTroUserListener;
import com.lorsatro.android.framework.listeners.NewRewardAvailableLorsaTroUserListener;
import com.lorsatro.android.framework.listeners.SocketConnectionChangeListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every field is public and mutable. The update methods below keep the fields consistent with each
 * other and raise the matching listener events, so writing a field directly from outside skips
 * both.
 */
public final class ModifiableActionableUser implements ActionableUser {
    /**
     * Used for every outgoing request. The constructor also installs this object's socket listener
     * on it, so both request callbacks and pushed action responses reach the update methods
     * through this one connection.
     */
    public final AuthenticatedLorsaTroConnection connection;
    /**
     * Catalogue of badges, assets and levels. It is used to resolve level IDs and next levels and
     * to find the rewards attached to badges and assets. The constructor also hands it to the
     * wrapped user.
     */
    public final Application application;
    /**
     * Queried by listener interface type each time an event is raised, so a listener added or
     * removed later takes effect from the next event on.
     */
    public final ActionableUserListenerManager listenerManager;

    public User internalUser; // only update through "initializeFromUser", otherwise extract needed data from this

    /**
     * Keyed by currency name, holding the player's running total. updateCurrencies creates the map
     * if the user supplied none. The key "points" also drives the monthly, weekly and daily point
     * fields.
     */
    public Map<String, Long> currencies;
    /**
     * Keyed by asset ID. updateAcquiredAssets raises the amount for an ID already held, or adds a
     * new entry with amount 1.
     */
    public Map<String, AcquiredAsset> acquiredAssets;
    /**
     * Replaced as a whole, never merged, by updateLeaderboardPositions and initializeFromUser.
     */
    public Map<LeaderboardTime, Long> leaderboardPositions;
    /**
     * The three period totals change only when an action response carries a nonzero amount for the
     * "points" currency, or when the user is reinitialised.
     */
    public long monthlyPoints;
    public long weeklyPoints;
    public long dailyPoints;
    /**
     * Replaced by the lists in each action response whenever those lists are non-null. The getters
     * hand out read-only views.
     */
    public List<String> unavailableSegmentedAssetsIDs;
    public List<String> unavailableSegmentedBadgesIDs;
    /**
     * Incremented once per successful action response, together with the matching "total_" plus
     * action name entry in actionCounters.
     */
    public int totalActionsCount;
    /**
     * initializeFromUser fills this with a new HashMap copy, so the increments in
     * updateActionCounters are not written into the User's own map.
     */
    public Map<String, Integer> actionCounters;
    /**
     * Keyed by badge ID. It is replaced by a newer snapshot from an action response, and one badge
     * entry is rebuilt each time a badge reward claim succeeds.
     */
    public BadgeProgressMap badgeProgressMap;
    /**
     * Timestamp of the latest processed action response. updateLevels reads it to ignore level
     * advances carried by a response whose action is older than one already handled.
     */
    public Date latestActionTimestamp;
    /**
     * nextLevel is the application level whose ordinal number is one above this level's, or null
     * when no such level exists.
     */
    public Level level;
    public Level nextLevel;
    public List<Action> baseUnreadInbox;
    /**
     * Rewards reported for this user. The reward queries below treat an entry with at least one
     * timestamp as unclaimed.
     */
    public List<AvailableReward> availableRewards;

    /**
     * Field assignment order matters. application must be set before initializeFromUser, whose
     * level lookups read this.application. The socket listener is installed last, so responses it
     * handles find every field already set.
     */
    public ModifiableActionableUser(User user, Application application, AuthenticatedLorsaTroConnection connection, ActionableUserListenerManager listenerManager) {
        this.connection = connection;
        this.application = application;
        // The user receives the application before its state is copied into the fields.
        user.setApplication(application);
        // Resolves the current and next level through this.application, which is why application
        // is assigned above.
        initializeFromUser(user);
        this.listenerManager = listenerManager;
        // A pushed action response takes the same update path as the callback of performAction, so
        // server-side changes reach the cache and the listeners the same way.
        connection.setListener(new SocketNotificationsListener() {
            @Override
            public void onActionResponse(CreateActionLorsaTroResponse response) {
                // A push without an action is ignored, because the update path reads the action's
                // name and timestamp.
                if (response.getAction() != null) {
                    updateFromActionResponse(response);
                }
            }

            @Override
            public void socketConnected() {
                // Connection state changes are only forwarded to listeners; no cached state
                // changes here.
                for (SocketConnectionChangeListener listener : listenerManager.getListeners(SocketConnectionChangeListener.class)) {
                    listener.socketConnected();
                }
                CPTLog.getLogger().debug("listener returned");
            }

            @Override
            public void socketDisconnected() {
                for (SocketConnectionChangeListener listener : listenerManager.getListeners(SocketConnectionChangeListener.class)) {
                    listener.socketDisconnected();
                }
                CPTLog.getLogger().debug("listener returned");
            }
        });
    }

    @Override
    public void setApplication(Application application) {
        // Only the wrapped user's application changes. this.application is final, keeps the value
        // given to the constructor, and is still what the level and reward lookups here use.
        internalUser.setApplication(application);
    }

    @Override
    public Inbox getInbox() {
        return null;
    }

    @Override
    public NotificationsQueue getNotificationsQueue() {
        return null;
    }

    @Override
    public String getLorsaTroID() {
        return internalUser.getLorsaTroID();
    }

    @Override
    public Map<String, Long> getCurrencies() {
        return currencies;
    }

    @Override
    public Map<String, AcquiredAsset> getAcquiredAssets() {
        return acquiredAssets;
    }

    @Override
    public BadgeProgressMap getBadgeProgress() {
        return badgeProgressMap;
    }

    @Override
    public String getID() {
        return internalUser.getID();
    }

    @Override
    public String getImageURL() {
        return internalUser.getImageURL();
    }

    @Override
    public Map<LeaderboardTime, Long> getLeaderboardPositions() {
        // This reads the leaderboardPositions field that updateLeaderboardPositions replaces, so
        // values pushed since the last initializeFromUser are reflected here.
        return leaderboardPositions;
    }

    @Override
    public String getName() {
        return internalUser.getName();
    }

    @Override
    public long getMonthlyPoints() {
        return monthlyPoints;
    }

    @Override
    public long getWeeklyPoints() {
        return weeklyPoints;
    }

    @Override
    public long getDailyPoints() {
        return dailyPoints;
    }

    @Override
    public List<String> getUnavailableSegmentedAssetsIDs() {
        // Read-only view over the current list. Updates replace the field with a new list, so a
        // view obtained earlier keeps showing the old contents.
        return Collections.unmodifiableList(unavailableSegmentedAssetsIDs);
    }

    @Override
    public List<String> getUnavailableSegmentedBadgesIDs() {
        // Same as above: a view obtained earlier stays tied to the list that was current when it
        // was made.
        return Collections.unmodifiableList(unavailableSegmentedBadgesIDs);
    }

    @Override
    public String getAccessToken() {
        return internalUser.getAccessToken();
    }

    @Override
    public int getTotalActionCount() {
        return totalActionsCount;
    }

    @Override
    public Map<String, Integer> getActionCounters() {
        // Read-only view over the live map, so later increments from updateActionCounters show
        // through it until initializeFromUser swaps in a new copy.
        return Collections.unmodifiableMap(actionCounters);
    }

    @Override
    public Level getLevel() {
        return level;
    }

    @Override
    public String getLevelID() {
        // Throws NullPointerException when the user's level ID matched no application level,
        // because level is null in that case.
        return level.getID();
    }

    @Override
    public Level getNextLevel() {
        return nextLevel;
    }

    @Override
    public List<Action> getBaseUnreadInboxItems() {
        return baseUnreadInbox;
    }

    @Override
    @Deprecated
    public List<Action> getPublicActivities() {
        return internalUser.getPublicActivities();
    }

    @Override
    @Deprecated
    public List<Action> getPrivateActivities() {
        return internalUser.getPrivateActivities();
    }

    @Override
    public List<Action> addAction(Action action) {
        return null;
    }

    @Override
    public List<AvailableReward> getAvailableRewards() {
        return availableRewards;
    }

    @Override
    public Map<Reward, Badge> getUnclaimedRewards() {
        // Pairs each badge reward with its badge when availableRewards holds an entry with the
        // same ID and at least one timestamp. For example, badge B has rewards r1 and r2, r1 is
        // available with two timestamps and r2 with none; the result is {r1: B}. Asset rewards are
        // not considered here.
        Map<Reward, Badge> unclaimedRewards = new HashMap<>();
        for (Badge badge : application.getBadges().values()) {
            if (badge.hasReward()) {
                for (Reward reward : badge.getRewards()) {
                    for (AvailableReward availableReward : availableRewards) {
                        if (availableReward.getID().equals(reward.getID()) && availableReward.getTimestamps().size() > 0) {
                            unclaimedRewards.put(reward, badge);
                        }
                    }
                }
            }
        }
        return Collections.unmodifiableMap(unclaimedRewards);
    }

    @Override
    public boolean isRewardClaimable(Badge badge) {
        return false;
    }

    @Override
    public Collection<Reward> getUnclaimedRewardsArray() {
        // Collects unclaimed rewards from badges and assets with the same ID-and-timestamp test. A
        // reward is added once per matching available entry, so repeated IDs in availableRewards
        // give repeated entries here.
        List<Reward> unclaimedRewards = new ArrayList<>();
        for (Map.Entry<String, Badge> badgeEntry : application.getBadges().entrySet()) {
            Badge badge = badgeEntry.getValue();
            if (badge.hasReward()) {
                for (Reward reward : badge.getRewards()) {
                    for (AvailableReward availableReward : availableRewards) {
                        if (availableReward.getID().equals(reward.getID()) && availableReward.getTimestamps().size() > 0) {
                            unclaimedRewards.add(reward);
                        }
                    }
                }
            }
        }
        // Asset rewards are appended after all badge rewards, so badge rewards come first in the
        // list.
        for (Map.Entry<String, Asset> assetEntry : application.getAssets().entrySet()) {
            Asset asset = assetEntry.getValue();
            if (asset.hasReward()) {
                for (Reward reward : asset.getRewards()) {
                    for (AvailableReward availableReward : availableRewards) {
                        if (availableReward.getID().equals(reward.getID()) && availableReward.getTimestamps().size() > 0) {
                            unclaimedRewards.add(reward);
                        }
                    }
                }
            }
        }

        return Collections.unmodifiableList(unclaimedRewards);
    }

    @Override
    public Collection<Reward> getUnclaimedRewards(Badge badge) {
        // Same test as above, limited to one badge. A badge without rewards gives an empty
        // read-only list.
        List<Reward> unclaimedRewards = new ArrayList<>();
        if (badge.hasReward()) {
            for (Reward reward : badge.getRewards()) {
                for (AvailableReward availableReward : availableRewards) {
                    if (availableReward.getID().equals(reward.getID()) && availableReward.getTimestamps().size() > 0) {
                        unclaimedRewards.add(reward);
                    }
                }
            }
        }
        return Collections.unmodifiableList(unclaimedRewards);
    }

    @Override
    public void performAction(Action action) {
        // The result arrives in onActionPerformed, which either reports the error or applies the
        // response to the cache and listeners.
        connection.createActionAsync(action, this::onActionPerformed);
    }

    @Override
    public void acquire(Asset asset) {
        // Only failures are handled locally, as error-listener calls through onAcquired.
        connection.acquireAsync(asset, this::onAcquired);
    }

    @Override
    public void acquire(Asset asset, Map<String, Object> data) {
        // Same as the plain acquire; the extra data only goes into the request.
        connection.acquireAsync(asset, data, this::onAcquiredWithData);
    }

    @Override
    public void acquire(Asset asset, LorsaTroCallback<CreateAcquireLorsaTroResponse> callback) {
        // With a caller callback the response goes straight to the caller. Nothing is cached and
        // no error listener is called on this path.
        connection.acquireAsync(asset, callback);
    }

    @Override
    public void acquire(Asset asset, Map<String, Object> parameters, LorsaTroCallback<CreateAcquireLorsaTroResponse> callback) {
        connection.acquireAsync(asset, parameters, callback);
    }

    @Override
    public void claim(Reward reward) {
        // On success, onClaimed bumps the claim count if the reward belongs to a badge, then takes
        // the available rewards from the response.
        connection.claim(reward, (response, e) -> onClaimed(reward, response, e));
    }

    @Override
    public void claim(Reward reward, LorsaTroCallback<CreateClaimLorsaTroResponse> callback) {
        // The cache is updated before the caller's callback runs, so the callback sees the bumped
        // claim count.
        connection.claim(reward, (response, e) -> onClaimedWithCallback(reward, callback, response, e));
    }

    @Override
    public void claimReward(Badge badge) {
        // The success path records the claim against the reward returned by badge.getReward().
        connection.claimRewardAsync(badge, (response, e) -> onRewardClaimed(badge, response, e));
    }

    @Override
    public void claimReward(Badge badge, LorsaTroCallback<CreateClaimLorsaTroResponse> callback) {
        connection.claimRewardAsync(badge, (response, e) -> onRewardClaimedWithCallback(badge, callback, response, e));
    }

    @Override
    public void claimReward(Badge badge, Reward reward) {
        // Claims one named reward of a badge. On success that reward's claim count under this
        // badge goes up by one.
        connection.claimRewardAsync(badge, reward, (response, e) -> onBadgeRewardClaimed(badge, reward, response, e));
    }

    @Override
    public void claimReward(Badge badge, Reward reward, LorsaTroCallback<CreateClaimLorsaTroResponse> callback) {
        connection.claimRewardAsync(badge, reward, (response, e) -> onBadgeRewardClaimedWithCallback(badge, reward, callback, response, e));
    }

    /**
     * Asynchronously updates the image URL of the user.
     *
     * @param imageURL the new imageURL.
     */
    @Override
    public void updateImageUrl(String imageURL) {
        updateImageUrl(imageURL, null);
    }

    /**
     * Asynchronous update of the image URL, when it's done invoking the callback with the result when applicable.
     *
     * @param imageURL the new image URL.
     * @param callback the callback to get notified when the request finished.
     */
    @Override
    public void updateImageUrl(String imageURL, LorsaTroCallback callback) {
        // The ID comes from LorsaTro's logged-in user rather than from this object. Only the
        // image field is set, so the request carries nothing else to change.
        IntegrationUserBuilder builder = new IntegrationUserBuilder();
        builder.id = LorsaTro.getLoggedInUser().getID();
        builder.imageURL = imageURL;
        // onImageUpdated passes the returned user to updateFromUser, which reloads every cached
        // field and raises the diff events.
        connection.addOrUpdateIntegrationUserAsync(builder.build(),
                (response, e) -> onImageUpdated(callback, response, e));
    }

    /**
     * Asynchronously updates the name of the user.
     *
     * @param name new user name.
     */
    @Override
    public void updateName(String name) {
        updateName(name, null);
    }

    /**
     * Asynchronous update of the user name, when it's done invoking the callback with the result when applicable.
     *
     * @param name     new user name.
     * @param callback the callback to get notified when the request finished.
     */
    @Override
    public void updateName(String name, LorsaTroCallback callback) {
        // The ID comes from LorsaTro's logged-in user. Only the name field is set on the builder.
        IntegrationUserBuilder builder = new IntegrationUserBuilder();
        builder.id = LorsaTro.getLoggedInUser().getID();
        builder.name = name;
        // Same completion path as updateImageUrl, through onNameUpdated.
        connection.addOrUpdateIntegrationUserAsync(builder.build(),
                (response, e) -> onNameUpdated(callback, response, e));
    }

    @Override
    public void addListener(LorsaTroUserListener listener) {
        // Registrations live in the shared manager, which raiseError and raiseEvents query by
        // listener type.
        listenerManager.addListener(listener);
    }

    @Override
    public void removeListener(LorsaTroUserListener listener) {
        listenerManager.removeListener(listener);
    }

    public final boolean RepeatableRewardReadyToClaim(BadgeProgress badgeProgress, RewardProgress rewardProgress) {
        // A repeatable reward can be claimed while the badge has been completed more times than
        // the reward was claimed. Completed 3 times and claimed 2 gives true; claimed 3 gives
        // false.
        return badgeProgress.getTimesCompleted() > rewardProgress.getClaimed();
    }

    public final boolean RewardNotClaimed(RewardProgress rewardProgress) {
        // No progress record means the reward has never been claimed, so it counts as not claimed.
        if (rewardProgress == null) {
            return true;
        }
        return !rewardProgress.isClaimed();
    }

    private void onClaimed(Reward reward, CreateClaimLorsaTroResponse response, LorsaTroException e) {
        // Errors go to the error listeners. A response that is not successful but carries no error
        // changes nothing and is not reported.
        if (e != null) {
            raiseError(e);
        } else {
            if (response.isSuccessful()) {
                // Reward progress is bumped first, then the whole available-rewards list is
                // replaced from the response.
                updateClaimedReward_(reward);
                updateAvailableRewardsFromClaim(response);
            }
        }
    }

    /**
     * The response is read only when there is no exception. The callback always gets both the
     * response and the exception, and errors are not raised to the listeners on this path.
     */
    private void onClaimedWithCallback(Reward reward, LorsaTroCallback callback, CreateClaimLorsaTroResponse response, LorsaTroException e) {
        if (e == null && response.isSuccessful()) {
            updateClaimedReward_(reward);
            updateAvailableRewardsFromClaim(response);
        }
        callback.done(response, e);
    }

    private void onRewardClaimed(Badge badge, CreateClaimLorsaTroResponse response, LorsaTroException e) {
        if (e != null) {
            raiseError(e);
        } else {
            if (response.isSuccessful()) {
                // The badge's single reward is the one whose claim count is bumped.
                updateClaimedReward(badge, badge.getReward());
                updateAvailableRewardsFromClaim(response);
            }
        }
    }

    private void onRewardClaimedWithCallback(Badge badge, LorsaTroCallback callback, CreateClaimLorsaTroResponse response, LorsaTroException e) {
        // The && test stops before reading the response when an exception is present. The callback
        // is then called with both values, as in onClaimedWithCallback.
        if (e == null && response.isSuccessful()) {
            updateClaimedReward(badge, badge.getReward());
            updateAvailableRewardsFromClaim(response);
        }
        callback.done(response, e);
    }

    private void onBadgeRewardClaimed(Badge badge, Reward reward, CreateClaimLorsaTroResponse response, LorsaTroException e) {
        if (e != null) {
            raiseError(e);
        } else {
            if (response.isSuccessful()) {
                updateClaimedReward(badge, reward);
                updateAvailableRewardsFromClaim(response);
            }
        }
    }

    private void onBadgeRewardClaimedWithCallback(Badge badge, Reward reward, LorsaTroCallback callback, CreateClaimLorsaTroResponse response, LorsaTroException e) {
        // Same guard as above; the claim count of the named reward is bumped.
        if (e == null && response.isSuccessful()) {
            updateClaimedReward(badge, reward);
            updateAvailableRewardsFromClaim(response);
        }
        callback.done(response, e);
    }

    private void onAcquired(CreateAcquireLorsaTroResponse response, LorsaTroException e) {
        // Logged user keeps track of the acquired assets by listening to server push notifications
        if (e != null) {
            raiseError(e);
        }
    }

    private void onAcquiredWithData(CreateAcquireLorsaTroResponse response, LorsaTroException e) {
        // Logged user keeps track of the acquired assets by listening to server push notifications
        if (e != null) {
            // As in onAcquired, only the error is acted on here.
            raiseError(e);
        }
    }

    private void onActionPerformed(CreateActionLorsaTroResponse response, LorsaTroException e) {
        if (e != null) {
            // Error listeners get the exception. Without an error, a response lacking an action is
            // dropped, as in the socket path.
            raiseError(e);
        } else if (response.getAction() != null) {
            updateFromActionResponse(response);
        }
    }

    /**
     * Without an error, the returned user replaces all cached state before the optional callback
     * runs, so the callback observes the updated fields.
     */
    private void onNameUpdated(LorsaTroCallback callback, UserLorsaTroResponse response, LorsaTroException e) {
        if (e == null) {
            updateFromUser(response.getUser());
        }

        if (callback != null) {
            callback.done(response, e);
        }
    }

    private void onImageUpdated(LorsaTroCallback callback, UserLorsaTroResponse response, LorsaTroException e) {
        if (e == null) {
            // Same flow as onNameUpdated: the cache is reloaded first and the optional callback
            // runs after.
            updateFromUser(response.getUser());
        }

        if (callback != null) {
            callback.done(response, e);
        }
    }

    /**
     * Each ErrorLorsaTroUserListener gets this user and the exception. With no such listener the
     * error goes nowhere.
     */
    public final void raiseError(LorsaTroException exception) {
        for (ErrorLorsaTroUserListener listener : listenerManager.getListeners(ErrorLorsaTroUserListener.class)) {
            listener.onError(this, exception);
        }
    }

    /**
     * Synchronized on this, as is updateAvailableRewardsFromClaim, so a socket push, a
     * performAction callback and a claim's reward replacement do not interleave. The update steps
     * run in a fixed order and the events go out only after every field is updated.
     */
    public final synchronized void updateFromActionResponse(CreateActionLorsaTroResponse actionResponse) {
        boolean currenciesUpdated = updateCurrencies(actionResponse);
        boolean acquiredAssetsUpdated = updateAcquiredAssets(actionResponse);
        // Hands the action to the wrapped user, which backs the activity getters.
        internalUser.addAction(actionResponse.getAction());
        // The results of the segmented updates are not passed on to any event.
        updateSegmentedBadges(actionResponse.getUnavailableSegmentedBadges());
        updateSegmentedAssets(actionResponse.getUnavailableSegmentedAssets());
        updateActionCounters(actionResponse);
        boolean leaderboardsUpdated = updateLeaderboardPositions(actionResponse);
        boolean badgesUpdated = updateBadges(actionResponse);
        // updateLevels compares against latestActionTimestamp from the previous response, so the
        // timestamp must only be advanced after it, as the next steps do.
        List<Level> advancedLevels = updateLevels(actionResponse);
        List<AvailableReward> updatedRewards = updateAvailableRewards(actionResponse);
        latestActionTimestamp = actionResponse.getAction().getTimestamp();

        // Badges awarded by the response go out as completed badges whether or not the badge
        // progress snapshot was replaced.
        raiseEvents(actionResponse, currenciesUpdated, acquiredAssetsUpdated, badgesUpdated, actionResponse.getAwardedBadges(), updatedRewards, advancedLevels, leaderboardsUpdated);
    }

    /**
     * Replaces every cached field from the user and raises no events. Except actionCounters, which
     * is copied into a new map, each field takes whatever the user's getter returns.
     */
    public final void initializeFromUser(User user) {
        internalUser = user;
        currencies = user.getCurrencies();
        acquiredAssets = user.getAcquiredAssets();
        unavailableSegmentedBadgesIDs = user.getUnavailableSegmentedBadgesIDs();
        unavailableSegmentedAssetsIDs = user.getUnavailableSegmentedAssetsIDs();
        monthlyPoints = user.getMonthlyPoints();
        weeklyPoints = user.getWeeklyPoints();
        dailyPoints = user.getDailyPoints();
        totalActionsCount = user.getTotalActionCount();
        actionCounters = new HashMap<>(user.getActionCounters());
        badgeProgressMap = user.getBadgeProgress();
        // Both lookups need this.application to be set. getLevelByID calls equals on the given ID,
        // so a null level ID throws.
        level = getLevelByID(user.getLevelID());
        nextLevel = getNextLevelByID(user.getLevelID());
        baseUnreadInbox = user.getBaseUnreadInboxItems();
        availableRewards = user.getAvailableRewards();
        leaderboardPositions = user.getLeaderboardPositions();
    }

    public final boolean updateCurrencies(CreateActionLorsaTroResponse actionResponse) {
        boolean currenciesUpdated = false;
        // Currencies are walked by position over a snapshot of the keys, and each value is looked
        // up again by its key.
        List<String> values = new ArrayList<>(actionResponse.getCurrencies().keySet());
        for (int i = 0; i < actionResponse.getCurrencies().values().size(); i++) {
            String currencyKey = values.get(i);
            Currency currency = actionResponse.getCurrencies().get(currencyKey);

            // Only currencies with a nonzero amount received are written, and the stored value is
            // the player total, not a sum. With gold cached at 40 and a response saying received
            // 10, total 50, the cache holds 50. With received 0 the cached value stays, even if
            // the total differs.
            if (currency.getAmountReceived() != 0) {
                if (currencies == null) {
                    currencies = new HashMap<>();
                }

                currencies.put(currencyKey, currency.getPlayerTotal());
                // The period totals come from the response itself, not from the currency, and are
                // only taken when the "points" currency changed.
                if (currencyKey.equals("points")) {
                    monthlyPoints = actionResponse.getMonthlyPoints();
                    weeklyPoints = actionResponse.getWeeklyPoints();
                    dailyPoints = actionResponse.getDailyPoints();
                }

                currenciesUpdated = true;
            }
        }
        return currenciesUpdated;
    }

    public final boolean updateAcquiredAssets(CreateActionLorsaTroResponse actionResponse) {
        // Returns true whenever the response lists any acquired asset ID, even before the map is
        // touched.
        boolean acquiredAssetsUpdated = actionResponse.getAcquiredAssets().size() > 0;
        if (acquiredAssetsUpdated) {
            for (String assetID : actionResponse.getAcquiredAssets()) {
                boolean assetFound = false;
                // For an ID already held, a new AcquiredAssetImpl with amount plus one and the
                // current date is put under that ID, replacing the old value. The break right
                // after the change stops the iteration over values() once the map has been
                // modified.
                for (AcquiredAsset asset : acquiredAssets.values()) {
                    if (asset.getID().equals(assetID)) {
                        AcquiredAssetImpl updateAcquiredAsset = new AcquiredAssetImpl(assetID, asset.getAmount() + 1, new Date());
                        acquiredAssets.remove(asset);
                        acquiredAssets.put(updateAcquiredAsset.getID(), updateAcquiredAsset);
                        assetFound = true;
                        break;
                    }
                }
                if (!assetFound) {
                    // For a new ID a copy of the map is built and assigned to the field. A map
                    // obtained earlier from getAcquiredAssets therefore does not see this entry.
                    Map<String, AcquiredAsset> updatedAcquiredAssets = new HashMap<>();
                    updatedAcquiredAssets.putAll(acquiredAssets);
                    AcquiredAsset asset = new AcquiredAssetImpl(assetID, 1, new Date());
                    updatedAcquiredAssets.put(asset.getID(), asset);
                    acquiredAssets = updatedAcquiredAssets;
                }
            }
        }
        return acquiredAssetsUpdated;
    }

    public final boolean updateSegmentedBadges(List<String> segmentedBadgesIDs) {
        // Null means the response carried no list, so the cached one stays. Otherwise List.equals
        // decides the result, so a different order counts as a change.
        if (segmentedBadgesIDs == null) {
            return false;
        }
        boolean updateSegmentedBadges = !segmentedBadgesIDs.equals(unavailableSegmentedBadgesIDs);
        unavailableSegmentedBadgesIDs = segmentedBadgesIDs;
        return updateSegmentedBadges;
    }

    public final boolean updateSegmentedAssets(List<String> segmentedAssetsIDs) {
        // Same rule as updateSegmentedBadges, for assets.
        if (segmentedAssetsIDs == null) {
            return false;
        }
        boolean updateSegmentedAssets = !segmentedAssetsIDs.equals(unavailableSegmentedAssetsIDs);
        unavailableSegmentedAssetsIDs = segmentedAssetsIDs;
        return updateSegmentedAssets;
    }

    public final void updateActionCounters(CreateActionLorsaTroResponse actionResponse) {
        // Only successful responses are counted. For example, action "login" seen twice before
        // leaves "total_login" at 3 after this call, and a first-time name starts at 1.
        if (actionResponse.isSuccessful()) {
            totalActionsCount++;
            String totalActionTypeKey = "total_" + actionResponse.getAction().getName();
            if (!actionCounters.containsKey(totalActionTypeKey)) {
                actionCounters.put(totalActionTypeKey, 1);
            } else {
                actionCounters.put(totalActionTypeKey, actionCounters.get(totalActionTypeKey) + 1);
            }
        }
    }

    public final boolean updateLeaderboardPositions(CreateActionLorsaTroResponse actionResponse) {
        // The cached map must be non-null here. Equal content under Map.equals means no change and
        // no leaderboard event.
        if (leaderboardPositions.equals(actionResponse.getLeaderboardPositions())) {
            return false;
        }

        leaderboardPositions = actionResponse.getLeaderboardPositions();
        return true;
    }

    public final boolean updateBadges(CreateActionLorsaTroResponse actionResponse) {
        // A response without badge progress keeps the current map.
        if (actionResponse.getBadgeProgress() == null) {
            return false;
        }

        // A snapshot replaces the cached one only when its last-updated date is strictly later;
        // equal dates keep the cache. With no cached map, any snapshot is accepted.
        if (badgeProgressMap == null || actionResponse.getBadgeProgress().getLastUpdatedDate().compareTo(badgeProgressMap.getLastUpdatedDate()) > 0) {
            badgeProgressMap = actionResponse.getBadgeProgress();
            return true;
        }

        return false;
    }

    public final List<Level> updateLevels(CreateActionLorsaTroResponse actionResponse) {
        List<Level> levels = actionResponse.getAdvancedLevels();
        // No advanced levels, or an action older than the latest processed one, means the response
        // is stale for levels. Level and nextLevel stay unchanged and the empty result raises no
        // level event.
        if (levels.isEmpty() || (latestActionTimestamp != null && latestActionTimestamp.compareTo(actionResponse.getAction().getTimestamp()) > 0)) {
            return Collections.emptyList();
        }

        // The last advanced level becomes the current one. For advanced levels [L3, L4], level
        // becomes L4 and nextLevel becomes the level whose ordinal is one above L4's, or null.
        level = actionResponse.getAdvancedLevels().get(actionResponse.getAdvancedLevels().size() - 1);

        nextLevel = null;

        // Same ordinal-plus-one search as getNextLevelByID; the first match wins.
        for (Level level : application.getLevels()) {
            if (level.getOrdinalNumber() == this.level.getOrdinalNumber() + 1) {
                nextLevel = level;
                break;
            }
        }

        // The whole list is returned, so level listeners hear about every level passed, not just
        // the last.
        return actionResponse.getAdvancedLevels();
    }

    public final List<AvailableReward> updateAvailableRewards(CreateActionLorsaTroResponse actionResponse) {
        // Merges the response into availableRewards by ID. A reward is reported to listeners when
        // it is new, or when its entry changed and gained timestamps. For example, cached r1 has 1
        // timestamp: a response r1 with 2 is stored and reported, while r1 with 0 is stored
        // silently.
        List<AvailableReward> updatedRewards = new ArrayList<>();
        for (AvailableReward updatedAvailableReward : actionResponse.getAvailableRewards()) {
            boolean updated = false;
            for (AvailableReward existingAvailableReward : availableRewards) {
                if (existingAvailableReward.getID().equals(updatedAvailableReward.getID())) {
                    updated = true;

                    if (!existingAvailableReward.equals(updatedAvailableReward)) {
                        availableRewards.remove(existingAvailableReward);
                        availableRewards.add(updatedAvailableReward);

                        if (updatedAvailableReward.getTimestamps().size() > existingAvailableReward.getTimestamps().size()) {
                            updatedRewards.add(updatedAvailableReward);
                        }
                    }
                    // Ends the inner scan right after the list was changed, so each response
                    // reward matches at most one cached entry.
                    break;
                }
            }
            if (!updated) {
                // Unknown IDs are appended to the existing list in place and are always reported.
                availableRewards.add(updatedAvailableReward);
                updatedRewards.add(updatedAvailableReward);
            }
        }

        return updatedRewards;
    }

    public final synchronized List<AvailableReward> updateAvailableRewardsFromClaim(CreateClaimLorsaTroResponse response) {
        // Clearing first empties the old list object, so a list returned earlier by
        // getAvailableRewards ends up empty rather than stale. The claim response's list then
        // fully replaces it.
        availableRewards.clear();
        availableRewards = response.getAvailableRewards();
        return availableRewards;
    }

    /**
     * Rebuilds one badge's progress with one reward's claim count bumped: claimed 2 becomes 3, and
     * no record becomes 1. The other reward progress entries are copied unchanged.
     * badgeProgressMap must hold an entry for the badge, since its progress is read without a
     * check.
     */
    public final void updateClaimedReward(Badge badge, Reward reward) {
        HashMap<String, RewardProgress> rewardProgressMap = new HashMap<>();
        rewardProgressMap.putAll(badgeProgressMap.get(badge.getID()).getRewardProgress());
        RewardProgress currentProgress = badgeProgressMap.get(badge.getID()).getRewardProgress().get(reward.getID());
        String rewardID = reward.getID();
        // Only claimed is set on the builder. No other field of the previous reward record is
        // carried into the new one.
        RewardProgressBuilder rewardProgressBuilder = new RewardProgressBuilder(0);
        rewardProgressBuilder.claimed = currentProgress != null ? currentProgress.getClaimed() + 1 : 1;
        rewardProgressMap.put(rewardID, rewardProgressBuilder.build());
        BadgeProgress badgeProgress = badgeProgressMap.get(badge.getID());
        BadgeProgressImpl updatedBadgeProgress = new BadgeProgressImpl(badgeProgress.getProgress(), badgeProgress.getTimesCompleted(),
                badgeProgress.getCompletedConditionsCount(), badgeProgress.getConditionsProgress(),
                badgeProgress.getCompletedDate(), rewardProgressMap);
        // The badge entry is replaced through put instead of being edited, keeping its other
        // progress values.
        badgeProgressMap.put(badge.getID(), updatedBadgeProgress);
    }

    public final void updateClaimedReward_(Reward reward) {
        HashMap<String, RewardProgress> rewardProgressMap = new HashMap<>();
        // only rewards that belong to a badge keep their claim progress here
        if (reward.getParentType() == Reward.RewardParentType.REWARD_PARENT_TYPE_BADGE) {
            // For a badge-owned reward the parent ID is the badge ID. Rewards with any other
            // parent type leave badgeProgressMap unchanged.
            String badgeID = reward.getParentID();
            rewardProgressMap.putAll(badgeProgressMap.get(badgeID).getRewardProgress());
            RewardProgress currentProgress = badgeProgressMap.get(badgeID).getRewardProgress().get(reward.getID());
            String rewardID = reward.getID();
            RewardProgressBuilder rewardProgressBuilder = new RewardProgressBuilder(0);
            rewardProgressBuilder.claimed = currentProgress != null ? currentProgress.getClaimed() + 1 : 1;
            rewardProgressMap.put(rewardID, rewardProgressBuilder.build());
            BadgeProgress badgeProgress = badgeProgressMap.get(badgeID);
            BadgeProgressImpl updatedBadgeProgress = new BadgeProgressImpl(badgeProgress.getProgress(), badgeProgress.getTimesCompleted(),
                    badgeProgress.getCompletedConditionsCount(), badgeProgress.getConditionsProgress(),
                    badgeProgress.getCompletedDate(), rewardProgressMap);
            badgeProgressMap.put(badgeID, updatedBadgeProgress);
        }
    }

    /**
     * Linear search over the application levels. Returns null when no level has the ID; levelID
     * must be non-null.
     */
    public final Level getLevelByID(String levelID) {
        Level level = null;
        for (Level loopLevel : application.getLevels()) {
            if (levelID.equals(loopLevel.getID())) {
                level = loopLevel;
                break;
            }
        }
        return level;
    }

    public final Level getNextLevelByID(String currentLevelID) {
        // Returns the level whose ordinal is one above the current one, e.g. ordinal 4 leads to 5.
        // Returns null when the current ID is unknown or no higher level exists.
        Level current = getLevelByID(currentLevelID);
        Level next = null;
        if (current != null) {
            for (Level level : application.getLevels()) {
                if (level.getOrdinalNumber() == current.getOrdinalNumber() + 1) {
                    next = level;
                    break;
                }
            }
        }
        return next;
    }

    /**
     * Finds badges that are incomplete in the cached progress but completed in the new user's
     * progress, so it must run before initializeFromUser replaces badgeProgressMap. Returns empty
     * when there is no cached progress.
     */
    public final Collection<Badge> diffCompletedBadges(User user) {
        if (badgeProgressMap == null) {
            return Collections.emptyList();
        }

        Map<String, BadgeProgress> incompleteBadges = badgeProgressMap.findIncompleteBadges();
        Map<String, BadgeProgress> completedBadges = user.getBadgeProgress().findCompletedBadges();

        // The size given is only an initial capacity; the result holds only the badges found in
        // both maps.
        List<Badge> result = new ArrayList<>(incompleteBadges.size());
        for (Map.Entry<String, BadgeProgress> entry : completedBadges.entrySet()) {
            if (incompleteBadges.containsKey(entry.getKey())) {
                result.add(application.getBadges().get(entry.getKey()));
            }
        }

        return result;
    }

    /**
     * Reports only the user's new level, not the levels in between. Cached ordinal 2 and a user at
     * ordinal 5 gives [level 5]; an equal or lower level, or an unknown one, gives an empty list.
     */
    public final List<Level> diffCompletedLevels(User user) {
        if (level == null) {
            return Collections.emptyList();
        }

        Level newLevel = getLevelByID(user.getLevelID());
        if (newLevel == null || newLevel.getOrdinalNumber() <= level.getOrdinalNumber()) {
            return Collections.emptyList();
        }

        return Collections.singletonList(newLevel);
    }

    /**
     * Listener groups fire in a fixed order: assets, currencies, badge progress, awarded badges,
     * levels, leaderboard, new rewards, then action done. Each flag or non-empty list gates its
     * group. actionResponse may be null only when the currency and asset flags are false, as in
     * updateFromUser; completedBadges and levels must be non-null.
     */
    public final void raiseEvents(CreateActionLorsaTroResponse actionResponse, boolean currenciesUpdated, boolean acquiredAssetsUpdated, boolean badgesUpdated, Collection<Badge> completedBadges, List<AvailableReward> updatedRewards, List<Level> levels, boolean leadersBoardPositionsUpdated) {
        if (acquiredAssetsUpdated) {
            List<AcquiredAsset> acquiredAssetsArray = new ArrayList<>();
            // Listeners get the stored AcquiredAsset, with its updated amount, found by ID. IDs
            // missing from the map are skipped.
            for (String assetID : actionResponse.getAcquiredAssets()) {
                for (AcquiredAsset asset : acquiredAssets.values()) {
                    if (asset.getID().equals(assetID)) {
                        acquiredAssetsArray.add(asset);
                        break;
                    }
                }
            }
            for (AcquiredAsset asset : acquiredAssetsArray) {
                for (AcquiredAssetLorsaTroUserListener listener : listenerManager.getListeners(AcquiredAssetLorsaTroUserListener.class)) {
                    listener.onAcquireAsset(this, asset);
                }
                // The asset type is looked up in LorsaTro's global application, not in
                // this.application. Trophies and shop items each get their extra listener after
                // the generic acquire listener.
                if (LorsaTro.getApplication().getAssets().get(asset.getID()).getType().equals(AssetType.TROPHY)) {
                    for (AchievedTrophyLorsaTroUserListener listener : listenerManager.getListeners(AchievedTrophyLorsaTroUserListener.class)) {
                        listener.onAchievedTrophy(this, asset);
                    }
                } else if (LorsaTro.getApplication().getAssets().get(asset.getID()).getType().equals(AssetType.SHOP_ITEM)) {
                    for (AcquiredShopItemLorsaTroUserListener listener : listenerManager.getListeners(AcquiredShopItemLorsaTroUserListener.class)) {
                        listener.onAcquiredShopItem(this, asset);
                    }
                }
            }
        }

        if (currenciesUpdated) {
            // Walks the response currencies again and names each currency after its key before
            // logging, so listeners get a named currency. The nonzero filter matches
            // updateCurrencies.
            List<String> keys = new ArrayList<>(actionResponse.getCurrencies().keySet());
            for (int i = 0; i < actionResponse.getCurrencies().values().size(); i++) {
                String currencyKey = keys.get(i);
                Currency currency = actionResponse.getCurrencies().get(currencyKey);
                currency.setName(currencyKey);
                if (currency.getAmountReceived() != 0) {
                    CPTLog.getLogger().debug(String.format("User received currency [%s], amount received [%s], amount total [%s]", currency.getName(), currency.getAmountReceived(), currency.getPlayerTotal()));
                    for (CurrencyLorsaTroUserListener listener : listenerManager.getListeners(CurrencyLorsaTroUserListener.class)) {
                        listener.onCurrencyUpdates(this, currency, currency.getAmountReceived());
                    }
                }
            }
        }

        if (badgesUpdated) {
            // Listeners get the whole current map, not a diff.
            CPTLog.getLogger().debug(String.format("User challenges progress updated. new progress [%s]", badgeProgressMap.toString()));
            for (BadgeProgressLorsaTroUserListener listener : listenerManager.getListeners(BadgeProgressLorsaTroUserListener.class)) {
                listener.onBadgeProgressUpdate(this, badgeProgressMap);
            }
        }

        if (!completedBadges.isEmpty()) {
            CPTLog.getLogger().debug(String.format("User achieved a badge. Badge ID: [%s]", completedBadges));
            for (BadgeLorsaTroUserListener listener : listenerManager.getListeners(BadgeLorsaTroUserListener.class)) {
                listener.onAchievedBadges(this, completedBadges);
            }
        }

        if (!levels.isEmpty()) {
            for (LevelLorsaTroUserListener listener : listenerManager.getListeners(LevelLorsaTroUserListener.class)) {
                listener.onLevelUpdate(this, levels);
            }
        }

        if (leadersBoardPositionsUpdated) {
            for (LeaderboardChangeUserListener listener : listenerManager.getListeners(LeaderboardChangeUserListener.class)) {
                // Listeners get the current field, which is the response's map after
                // updateLeaderboardPositions.
                listener.onLeaderboardChange(this, leaderboardPositions);
            }
        }

        if (updatedRewards != null && updatedRewards.size() > 0) {
            // Only badge rewards trigger new-reward events; asset rewards do not. Each listener is
            // called once for every matching reward and updated entry pair.
            for (Badge badge : application.getBadges().values()) {
                if (badge.hasReward()) {
                    for (Reward reward : badge.getRewards()) {
                        for (AvailableReward availableReward : updatedRewards) {
                            if (availableReward.getID().equals(reward.getID()) && availableReward.getTimestamps().size() > 0) {
                                for (NewRewardAvailableLorsaTroUserListener listener : listenerManager.getListeners(NewRewardAvailableLorsaTroUserListener.class)) {
                                    listener.onNewRewardAvailableForClaim(this, reward, badge);
                                }
                            }
                        }
                    }
                }
            }
        }

        // The action-done event comes last, after every other group. It is skipped when called
        // from updateFromUser.
        if (actionResponse != null && actionResponse.getAction() != null) {
            for (ActionProcessedUserLorsaTroListener listener : listenerManager.getListeners(ActionProcessedUserLorsaTroListener.class)) {
                listener.onActionDone(actionResponse.getAction());
            }
        }
    }

    /**
     * Computes the diffs against the old cache before initializeFromUser overwrites it, then
     * raises events. On this path currency, asset and reward listeners never fire, while
     * leaderboard listeners always do.
     */
    public void updateFromUser(User user) {
        Map<String, Long> newCurrencies = user.getCurrencies();
        Map<String, AcquiredAsset> newAcquiredAssets = user.getAcquiredAssets();
        // True only when a cached map exists and its date is strictly earlier than the new user's
        // badge progress date.
        boolean badgesUpdated = badgeProgressMap != null && badgeProgressMap.getLastUpdatedDate().before(user.getBadgeProgress().getLastUpdatedDate());
        Collection<Badge> completedBadges = diffCompletedBadges(user);
        List<Level> levels = diffCompletedLevels(user);

        initializeFromUser(user);

        // A null action response and null rewards skip the asset, currency, new-reward and
        // action-done groups. The leaderboard flag is passed as true without comparing.
        raiseEvents(null, false, false, badgesUpdated, completedBadges, null, levels, true);
    }
}
