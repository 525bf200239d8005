/*
 * Presents one ActionableUser whose calls are forwarded to whichever delegate is current: an
 * EmptyActionableUser before connect and a ModifiableActionableUser afterwards. A
 * ReentrantReadWriteLock guards the swap. Most reads and actions hold the read lock while they
 * delegate. connect holds the write lock while it installs the connected user, hands the
 * connection to the inbox and notifications queue, and replays the actions the empty user queued.
 * Both delegates are built with the same ActionableUserListenerManager. reconnect needs connect to
 * have run first, because modifiableUser is null until then.
 */
package com.lorsatro.android.framework;

import com.lorsatro.android.core.AuthenticatedLorsaTroConnection;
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
import com.lorsatro.android.core.model.User;
import com.lorsatro.android.core.response.CreateAcquireLorsaTroResponse;
import com.lorsatro.android.core.response.CreateClaimLorsaTroResponse;
import com.lorsatro.android.framework.listeners.LorsaTroUserListener;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class ActionableUserImpl implements ActionableUser {

    /**
     * Locked methods hold the read lock while they delegate, so connect, which takes the write
     * lock, cannot replace actionableUser in the middle of a call; several readers may hold it at
     * once.
     */
    public final ReadWriteLock lock = new ReentrantReadWriteLock();

    /**
     * Passed to both the empty and the connected delegate, so both are constructed against one
     * listener manager.
     */
    public final ActionableUserListenerManager listenerManager = new ActionableUserListenerManager();
    /**
     * Delegate used until connect runs; connect drains its actionBacklog queue into the connected
     * user.
     */
    public final EmptyActionableUser emptyUser = new EmptyActionableUser(listenerManager);
    public final InboxImpl inbox;
    public final NotificationsQueueImpl notificationsQueue;
    /**
     * Null until connect; isConnected compares actionableUser against it by identity.
     */
    public ModifiableActionableUser modifiableUser;
    /**
     * The delegate every forwarding method calls; it starts as emptyUser and is reassigned only in
     * connect, under the write lock.
     */
    public ActionableUser actionableUser;

    /**
     * Starts disconnected with actionableUser pointing at emptyUser; the notifications queue
     * receives this wrapper itself rather than either delegate.
     */
    public ActionableUserImpl(LorsaTroProperties properties) {
        actionableUser = emptyUser;
        inbox = new InboxImpl(properties);
        notificationsQueue = new NotificationsQueueImpl(this);
    }

    @Override
    public BadgeProgressMap getBadgeProgress() {
        // The read lock keeps connect from replacing the delegate while the value is fetched; the
        // other locked accessors below repeat this pattern.
        lock.readLock().lock();
        try {
            return actionableUser.getBadgeProgress();
        } finally {
            lock.readLock().unlock();
        }
    }

    @Override
    public long getDailyPoints() {
        lock.readLock().lock();
        try {
            return actionableUser.getDailyPoints();
        } finally {
            lock.readLock().unlock();
        }
    }

    @Override
    public long getWeeklyPoints() {
        lock.readLock().lock();
        try {
            return actionableUser.getWeeklyPoints();
        } finally {
            lock.readLock().unlock();
        }
    }

    @Override
    public long getMonthlyPoints() {
        lock.readLock().lock();
        try {
            return actionableUser.getMonthlyPoints();
        } finally {
            lock.readLock().unlock();
        }
    }

    @Override
    public Map<LeaderboardTime, Long> getLeaderboardPositions() {
        lock.readLock().lock();
        try {
            return actionableUser.getLeaderboardPositions();
        } finally {
            lock.readLock().unlock();
        }
    }

    @Override
    public Map<String, Long> getCurrencies() {
        lock.readLock().lock();
        try {
            return actionableUser.getCurrencies();
        } finally {
            lock.readLock().unlock();
        }
    }

    @Override
    public Map<String, AcquiredAsset> getAcquiredAssets() {
        lock.readLock().lock();
        try {
            return actionableUser.getAcquiredAssets();
        } finally {
            lock.readLock().unlock();
        }
    }

    @Override
    public Level getLevel() {
        lock.readLock().lock();
        try {
            return actionableUser.getLevel();
        } finally {
            lock.readLock().unlock();
        }
    }

    @Override
    public Level getNextLevel() {
        lock.readLock().lock();
        try {
            return actionableUser.getNextLevel();
        } finally {
            lock.readLock().unlock();
        }
    }

    @Override
    public String getLevelID() {
        lock.readLock().lock();
        try {
            // Unlike the plain accessors, this reads the ID off the delegate's Level, so getLevel
            // must return a non-null Level here.
            return actionableUser.getLevel().getID();
        } finally {
            lock.readLock().unlock();
        }
    }

    @Override
    public List<Action> getPublicActivities() {
        lock.readLock().lock();
        try {
            return actionableUser.getPublicActivities();
        } finally {
            lock.readLock().unlock();
        }
    }

    @Override
    public List<Action> getPrivateActivities() {
        lock.readLock().lock();
        try {
            return actionableUser.getPrivateActivities();
        } finally {
            lock.readLock().unlock();
        }
    }

    @Override
    public Map<String, Integer> getActionCounters() {
        lock.readLock().lock();
        try {
            return actionableUser.getActionCounters();
        } finally {
            lock.readLock().unlock();
        }
    }

    @Override
    public int getTotalActionCount() {
        lock.readLock().lock();
        try {
            return actionableUser.getTotalActionCount();
        } finally {
            lock.readLock().unlock();
        }
    }

    @Override
    public String getLorsaTroID() {
        lock.readLock().lock();
        try {
            return actionableUser.getLorsaTroID();
        } finally {
            lock.readLock().unlock();
        }
    }

    @Override
    public String getAccessToken() {
        lock.readLock().lock();
        try {
            return actionableUser.getAccessToken();
        } finally {
            lock.readLock().unlock();
        }
    }

    @Override
    public String getID() {
        lock.readLock().lock();
        try {
            return actionableUser.getID();
        } finally {
            lock.readLock().unlock();
        }
    }
    
    @Override
    public List<Action> addAction(Action action) {
        return null;
    }

    @Override
    public String getName() {
        lock.readLock().lock();
        try {
            return actionableUser.getName();
        } finally {
            lock.readLock().unlock();
        }
    }

    @Override
    public List<String> getUnavailableSegmentedAssetsIDs() {
        lock.readLock().lock();
        try {
            return actionableUser.getUnavailableSegmentedAssetsIDs();
        } finally {
            lock.readLock().unlock();
        }
    }

    @Override
    public List<String> getUnavailableSegmentedBadgesIDs() {
        lock.readLock().lock();
        try {
            return actionableUser.getUnavailableSegmentedBadgesIDs();
        } finally {
            lock.readLock().unlock();
        }
    }

    @Override
    public String getImageURL() {
        lock.readLock().lock();
        try {
            return actionableUser.getImageURL();
        } finally {
            lock.readLock().unlock();
        }
    }

    /**
     * Returned without locking because the field is final, set in the constructor, and does not
     * change when the delegate is swapped; getInbox below works the same way.
     */
    @Override
    public NotificationsQueue getNotificationsQueue() {
        return notificationsQueue;
    }

    @Override
    public Inbox getInbox() {
        return inbox;
    }

    @Override
    public void performAction(Action action) {
        // Before connect the empty delegate receives the action, and connect later replays
        // whatever is left in emptyUser.actionBacklog through the connected user.
        lock.readLock().lock();
        try {
            actionableUser.performAction(action);
        } finally {
            lock.readLock().unlock();
        }
    }

    @Override
    public void updateImageUrl(String imageUrl) {
        actionableUser.updateImageUrl(imageUrl);
    }

    @Override
    public void updateName(String newName) {
        actionableUser.updateName(newName);
    }

    @Override
    public void updateImageUrl(String imageUrl, LorsaTroCallback callback) {
        actionableUser.updateImageUrl(imageUrl, callback);
    }

    @Override
    public void updateName(String newName, LorsaTroCallback callback) {
        actionableUser.updateName(newName, callback);
    }

    @Override
    public void acquire(Asset asset) {
        lock.readLock().lock();
        try {
            actionableUser.acquire(asset);
        } finally {
            lock.readLock().unlock();
        }
    }

    @Override
    public void acquire(Asset asset, Map<String, Object> params) {
        lock.readLock().lock();
        try {
            actionableUser.acquire(asset, params);
        } finally {
            lock.readLock().unlock();
        }
    }

    @Override
    public void acquire(Asset asset, LorsaTroCallback<CreateAcquireLorsaTroResponse> callback) {
        lock.readLock().lock();
        try {
            actionableUser.acquire(asset, callback);
        } finally {
            lock.readLock().unlock();
        }
    }

    @Override
    public void addListener(LorsaTroUserListener listener) {
        lock.readLock().lock();
        try {
            actionableUser.addListener(listener);
        } finally {
            lock.readLock().unlock();
        }
    }

    @Override
    public void removeListener(LorsaTroUserListener listener) {
        lock.readLock().lock();
        try {
            actionableUser.removeListener(listener);
        } finally {
            lock.readLock().unlock();
        }
    }

    @Override
    public void setApplication(Application application) {
        actionableUser.setApplication(application);
    }

    @Override
    public void acquire(Asset asset, Map<String, Object> params, LorsaTroCallback<CreateAcquireLorsaTroResponse> callback) {
        lock.readLock().lock();
        try {
            actionableUser.acquire(asset, params, callback);
        } finally {
            lock.readLock().unlock();
        }
    }

    @Override
    public Map<Reward, Badge> getUnclaimedRewards() {
        return actionableUser.getUnclaimedRewards();
    }

    @Override
    public Collection<Reward> getUnclaimedRewards(Badge badge) {
        return actionableUser.getUnclaimedRewards(badge);
    }

    @Override
    public Collection<Reward> getUnclaimedRewardsArray() {
        return actionableUser.getUnclaimedRewardsArray();
    }

    @Override
    public void claimReward(Badge badge) {
        lock.readLock().lock();
        try {
            actionableUser.claimReward(badge);
        } finally {
            lock.readLock().unlock();
        }
    }

    @Override
    public void claimReward(Badge badge, Reward reward) {
        lock.readLock().lock();
        try {
            actionableUser.claimReward(badge, reward);
        } finally {
            lock.readLock().unlock();
        }
    }

    @Override
    public void claimReward(Badge badge, LorsaTroCallback<CreateClaimLorsaTroResponse> callback) {
        lock.readLock().lock();
        try {
            actionableUser.claimReward(badge, callback);
        } finally {
            lock.readLock().unlock();
        }
    }

    @Override
    public void claimReward(Badge badge, Reward reward, LorsaTroCallback<CreateClaimLorsaTroResponse> callback) {
        lock.readLock().lock();
        try {
            actionableUser.claimReward(badge, reward, callback);
        } finally {
            lock.readLock().unlock();
        }
    }

    @Override
    public void claim(Reward reward) {
        lock.readLock().lock();
        try {
            actionableUser.claim(reward);
        } finally {
            lock.readLock().unlock();
        }
    }

    @Override
    public void claim(Reward reward, LorsaTroCallback<CreateClaimLorsaTroResponse> callback) {
        lock.readLock().lock();
        try {
            actionableUser.claim(reward, callback);
        } finally {
            lock.readLock().unlock();
        }
    }

    @Override
    public List<AvailableReward> getAvailableRewards() {
        lock.readLock().lock();
        try {
            return actionableUser.getAvailableRewards();
        } finally {
            lock.readLock().unlock();
        }
    }

    @Override
    public List<Action> getBaseUnreadInboxItems() {
        return null;
    }

    /**
     * Decides from the badge's entry in getBadgeProgress, which must exist for badge.getID()
     * because the lookup result is dereferenced directly. With no reward progress recorded, a
     * badge that has a reward is claimable once it has been completed at least once. Otherwise it
     * is claimable while completions exceed the claimed count of the first reward-progress value
     * the map's iterator returns.
     */
    @Override
    public boolean isRewardClaimable(Badge badge) {
        // Example: empty reward progress, hasReward true and timesCompleted 1 gives true; a
        // non-empty entry with timesCompleted 3 and claimed 2 gives true, while 3 and 3 gives
        // false.
        final boolean hasUnclaimedRewards =
                actionableUser.getBadgeProgress().get(badge.getID())
                        .getRewardProgress().isEmpty() ?
                        badge.hasReward() && 0 < actionableUser.getBadgeProgress().get(badge.getID())
                                .getTimesCompleted() :
                        // has made fewer claims than completions
                        actionableUser.getBadgeProgress().get(badge.getID())
                                .getTimesCompleted() > actionableUser.getBadgeProgress().get(badge.getID()).getRewardProgress().values().iterator().next().getClaimed();

        return hasUnclaimedRewards;
    }

    /**
     * The write lock is held for every step, so no locked forwarding call can run against either
     * delegate while the swap and the replay are in progress. Calling it again builds a fresh
     * ModifiableActionableUser from firstUser and replaces the previous one.
     */
    public void connect(User firstUser, Application application, AuthenticatedLorsaTroConnection connection) {
        lock.writeLock().lock();
        try {
            modifiableUser = new ModifiableActionableUser(firstUser, application, connection, listenerManager);
            // The switch comes before the inbox and queue are connected, so the
            // getBaseUnreadInboxItems call below already reads from the connected user.
            actionableUser = modifiableUser;
            inbox.connect(connection);
            notificationsQueue.connect(connection);
            // Seeds the inbox with the connected user's base unread items after inbox.connect has
            // received the connection.
            inbox.addBaseUnreadInbox(actionableUser.getBaseUnreadInboxItems());
            // replay actions performed before the connection was established
            while (!emptyUser.actionBacklog.isEmpty()) {
                // Each queued action is removed and performed on modifiableUser in queue order;
                // while this loop runs under the write lock, locked calls through this wrapper
                // from other threads wait.
                modifiableUser.performAction(emptyUser.actionBacklog.remove());
            }
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * Refreshes the connected user's data in place without swapping the delegate, so only the read
     * lock is taken.
     */
    public void reconnect(User newUserData) {
        lock.readLock().lock();
        try {
            modifiableUser.updateFromUser(newUserData);
        } finally {
            lock.readLock().unlock();
        }
    }

    public boolean isConnected() {
        lock.readLock().lock();
        try {
            // An identity comparison: false before connect, when actionableUser is emptyUser and
            // modifiableUser is still null, and true once connect has assigned both.
            return actionableUser == modifiableUser;
        } finally {
            lock.readLock().unlock();
        }
    }
}
