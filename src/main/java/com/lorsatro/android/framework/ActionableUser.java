/*
 * Extends User with the operations a program performs as that user. These cover registering and
 * removing listeners, performing actions, acquiring assets and claiming rewards, and reading
 * unclaimed rewards, the inbox and the notification queue. It can also update the user's name and
 * image URL. Acquire and claim each come in overloads that take optional metadata or a
 * LorsaTroCallback for the typed create response.
 */
package com.lorsatro.android.framework;

import com.lorsatro.android.core.LorsaTroCallback;
import com.lorsatro.android.core.model.Action;
import com.lorsatro.android.core.model.Asset;
import com.lorsatro.android.core.model.Badge;
import com.lorsatro.android.core.model.Reward;
import com.lorsatro.android.core.model.User;
import com.lorsatro.android.core.response.CreateAcquireLorsaTroResponse;
import com.lorsatro.android.core.response.CreateClaimLorsaTroResponse;
import com.lorsatro.android.framework.listeners.LorsaTroUserListener;

import java.util.Collection;
import java.util.Map;

public interface ActionableUser extends User {
    void addListener(LorsaTroUserListener listener);

    void removeListener(LorsaTroUserListener listener);

    void performAction(Action action);

    void acquire(Asset asset);

    void acquire(Asset asset, LorsaTroCallback<CreateAcquireLorsaTroResponse> callback);

    void acquire(Asset asset, Map<String, Object> metadata);

    void acquire(Asset asset, Map<String, Object> metadata, LorsaTroCallback<CreateAcquireLorsaTroResponse> callback);

    void claim(Reward reward);

    void claim(Reward reward, LorsaTroCallback<CreateClaimLorsaTroResponse> callback);

    /**
     * The deprecated claimReward overloads take Badge and Reward objects, even though the
     * parameters are named badgeId and rewardId.
     */
    @Deprecated
    void claimReward(Badge badgeId, Reward rewardId);

    @Deprecated
    void claimReward(Badge badgeId, Reward rewardId, LorsaTroCallback<CreateClaimLorsaTroResponse> callback);

    @Deprecated
    void claimReward(Badge badgeId);

    @Deprecated
    void claimReward(Badge badgeId, LorsaTroCallback<CreateClaimLorsaTroResponse> callback);

    /**
     * Unclaimed rewards can be read three ways: for one badge, as a map from each reward to its
     * badge, or as a flat collection.
     */
    Collection<Reward> getUnclaimedRewards(Badge badgeId);

    Map<Reward, Badge> getUnclaimedRewards();

    Collection<Reward> getUnclaimedRewardsArray();

    boolean isRewardClaimable(Badge badgeId);

    Inbox getInbox();

    NotificationsQueue getNotificationsQueue();

    public void updateName(String name);
    /**
     * The callback here uses the raw LorsaTroCallback type, so it has no typed response.
     */
    public void updateName(String name, LorsaTroCallback callback);
    public void updateImageUrl(String url);
    public void updateImageUrl(String url, LorsaTroCallback callback);
}
