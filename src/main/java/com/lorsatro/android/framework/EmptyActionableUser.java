/*
 * Stands in for a signed-in user when no real one is available. Reads answer with null, zero,
 * false, an empty collection or an empty badge-progress map, and acquires, claims and profile
 * updates are dropped. Only two kinds of state are kept. Listener registration is passed on to the
 * manager given at construction. Actions sent to performAction are queued in memory, and a caller
 * can read and drain them later through getActionBacklog.
 */
package com.lorsatro.android.framework;

import com.lorsatro.android.core.LorsaTroCallback;
import com.lorsatro.android.core.model.AcquiredAsset;
import com.lorsatro.android.core.model.Action;
import com.lorsatro.android.core.model.Application;
import com.lorsatro.android.core.model.Asset;
import com.lorsatro.android.core.model.AvailableReward;
import com.lorsatro.android.core.model.Badge;
import com.lorsatro.android.core.model.BadgeProgressMap;
import com.lorsatro.android.core.model.LeaderboardTime;
import com.lorsatro.android.core.model.Level;
import com.lorsatro.android.core.model.Reward;
import com.lorsatro.android.core.response.CreateAcquireLorsaTroResponse;
import com.lorsatro.android.core.response.CreateClaimLorsaTroResponse;
import com.lorsatro.android.framework.listeners.LorsaTroUserListener;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

/**
 * An implementation of {@link ActionableUser} that does nothing beyond keeping its listeners and a backlog of performed actions.
 */
public final class EmptyActionableUser implements ActionableUser {

    /**
     * Set once by the constructor, which does not check it for null. If it is null, addListener
     * and removeListener throw NullPointerException.
     */
    public final ActionableUserListenerManager listenerManager;
    /**
     * First-in-first-out and unbounded. Only performAction adds to it, and nothing in this class
     * ever removes from it, so it grows until a caller polls it.
     */
    public final Queue<Action> actionBacklog;

    public EmptyActionableUser(final ActionableUserListenerManager listenerManager) {
        this.listenerManager = listenerManager;
        this.actionBacklog = new LinkedList<>();
    }

    @Override
    public void addListener(LorsaTroUserListener listener) {
        listenerManager.addListener(listener);
    }

    @Override
    public boolean isRewardClaimable(Badge badge) {
        // Always false. This matches the unclaimed-reward getters, which are always empty.
        return false;
    }

    @Override
    public void setApplication(Application aApplication) {
        // no-op
    }

    @Override
    public void performAction(Action action) {
        // Appends in call order, and a LinkedList also accepts null. For example, performAction(a)
        // then performAction(b) makes getActionBacklog().poll() return a, then b.
        actionBacklog.add(action);
    }

    @Override
    public void acquire(Asset asset) {}

    /**
     * None of the callback overloads here ever invoke their callback, so code that waits for a
     * response never receives one.
     */
    @Override
    public void acquire(Asset asset, LorsaTroCallback<CreateAcquireLorsaTroResponse> aCallback) {}

    @Override
    public void acquire(Asset asset, Map<String, Object> aSpend, LorsaTroCallback<CreateAcquireLorsaTroResponse> aCallback) {}

    @Override
    public void claim(Reward reward) {}

    @Override
    public void claim(Reward reward, LorsaTroCallback<CreateClaimLorsaTroResponse> aCallback) {}

    @Override
    public void claimReward(Badge badge) {}

    @Override
    public void claimReward(Badge badge, LorsaTroCallback<CreateClaimLorsaTroResponse> aCallback) {}

    @Override
    public void claimReward(Badge badge, Reward reward, LorsaTroCallback<CreateClaimLorsaTroResponse> aCallback) {}

    @Override
    public void updateName(String name) {}

    @Override
    public void updateName(String name, LorsaTroCallback aCallback) {}

    @Override
    public void updateImageUrl(String aImageUrl) {}

    @Override
    public void updateImageUrl(String aImageUrl, LorsaTroCallback aCallback) {}

    @Override
    public void acquire(Asset aAsset, Map<String, Object> aSpend) {}

    @Override
    public void claimReward(Badge aBadge, Reward aReward) {}

    /**
     * Returns null rather than a list and does not touch the backlog. performAction is the only
     * way actions are queued.
     */
    @Override
    public List<Action> addAction(Action action) {
        return null;
    }

    /**
     * Returns the live queue, not a copy. Polling it removes entries, and later performAction
     * calls show up in it.
     */
    public Queue<Action> getActionBacklog() {
        return actionBacklog;
    }

    @Override
    public Map<String, Integer> getActionCounters() {
        // The empty map from Collections is immutable, so put on it throws
        // UnsupportedOperationException.
        return Collections.emptyMap();
    }

    @Override
    public Map<String, AcquiredAsset> getAcquiredAssets() {
        // Some getters return null and others return empty collections, so callers must check for
        // null on each getter separately.
        return null;
    }

    @Override
    public String getAccessToken() {
        return null;
    }

    @Override
    public List<AvailableReward> getAvailableRewards() {
        return null;
    }

    @Override
    public BadgeProgressMap getBadgeProgress() {
        // A new empty map is built on every call. The 0 argument is ignored by that constructor.
        return new EmptyBadgeProgressMap(0);
    }

    @Override
    public List<Action> getBaseUnreadInboxItems() {
        return null;
    }

    @Override
    public String getLorsaTroID() {
        return null;
    }

    @Override
    public Map<String, Long> getCurrencies() {
        return null;
    }

    @Override
    public long getDailyPoints() {
        return 0;
    }

    @Override
    public String getID() {
        return null;
    }

    @Override
    public String getImageURL() {
        return null;
    }

    @Override
    public Inbox getInbox() {
        // Null, so a chained call such as getInbox().getNewMessageCount() throws
        // NullPointerException.
        return null;
    }

    @Override
    public Map<LeaderboardTime, Long> getLeaderboardPositions() {
        return Collections.emptyMap();
    }

    @Override
    public Level getLevel() {
        return null;
    }

    @Override
    public String getLevelID() {
        return null;
    }

    @Override
    public long getMonthlyPoints() {
        return 0;
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public Level getNextLevel() {
        return null;
    }

    @Override
    public NotificationsQueue getNotificationsQueue() {
        return null;
    }

    @Override
    public List<Action> getPrivateActivities() {
        // Immutable empty lists, so adding to them throws UnsupportedOperationException.
        return Collections.emptyList();
    }

    @Override
    public List<Action> getPublicActivities() {
        return Collections.emptyList();
    }

    @Override
    public Collection<Reward> getUnclaimedRewards(Badge aBadge) {
        return Collections.emptyList();
    }

    @Override
    public Collection<Reward> getUnclaimedRewardsArray() {
        return Collections.emptyList();
    }

    @Override
    public Map<Reward, Badge> getUnclaimedRewards() {
        return Collections.emptyMap();
    }

    @Override
    public List<String> getUnavailableSegmentedAssetsIDs() {
        return Collections.emptyList();
    }

    @Override
    public List<String> getUnavailableSegmentedBadgesIDs() {
        return Collections.emptyList();
    }

    @Override
    public int getTotalActionCount() {
        return 0;
    }

    @Override
    public long getWeeklyPoints() {
        return 0;
    }

    @Override
    public void removeListener(LorsaTroUserListener listener) {
        // Delegates to the same manager as addListener, so a listener can be removed only if that
        // manager holds it.
        listenerManager.removeListener(listener);
    }
}
