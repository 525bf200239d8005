package com.lorsatro.android.core;

import com.lorsatro.android.core.exceptions.LorsaTroException;
import com.lorsatro.android.core.model.Action;
import com.lorsatro.android.core.model.ActionType;
import com.lorsatro.android.core.model.Asset;
import com.lorsatro.android.core.model.Badge;
import com.lorsatro.android.core.model.Reward;
import com.lorsatro.android.core.response.CreateAcquireLorsaTroResponse;
import com.lorsatro.android.core.response.CreateActionLorsaTroResponse;
import com.lorsatro.android.core.response.CreateClaimLorsaTroResponse;
import com.lorsatro.android.core.response.GetActionLorsaTroResponse;

import java.util.Map;

/**
 * A connection bound to one authenticated user, returned by LorsaTroConnection.authenticate. Most
 * operations come in pairs. The blocking form returns the response and may throw
 * LorsaTroException. The async form returns nothing and hands the result to a LorsaTroCallback.
 * The names do not always show which form a method is. claim(Reward, callback) is the async form
 * even without the Async suffix. claimReward(Badge) and claimReward(Badge, Reward) are both
 * blocking. The two acquire overloads are blocking but declare no checked exception, so callers
 * get no compile-time prompt to handle failures. The deleteNotifications overloads that take a
 * token differ from the others only by that extra request token. The inbox, notification and
 * action queries here all return GetActionLorsaTroResponse. The parent's queryActions returns
 * GetSocialFeedLorsaTroResponse instead.
 */
public interface AuthenticatedLorsaTroConnection extends LorsaTroConnection {

    /**
     * Sets the receiver of socket notifications for this user.
     */
    void setListener(SocketNotificationsListener listener);

    /**
     * Registers an {@code Action} for the current authenticated user, using the synchronous mechanism.
     *
     * @param createdAction the action being created
     * @return the newly created action
     */
    CreateActionLorsaTroResponse createAction(Action createdAction) throws LorsaTroException;

    /**
     * Registers an {@code Action} for the current authenticated user, using the asynchronous mechanism.
     *
     * @param createdAction the action being created
     */
    void createActionAsync(Action createdAction, LorsaTroCallback<CreateActionLorsaTroResponse> callback);

   /**
    * Query for the unread inbox of the current authenticated user.
    *
    * @return the queried unread inbox
    */
    GetActionLorsaTroResponse queryUnreadInbox() throws LorsaTroException;

    /**
     * Query for the unread inbox of the current authenticated user asynchronously.
     *
     * @param callback the callback that will receive the request results
     */
    void queryUnreadInboxAsync(LorsaTroCallback<GetActionLorsaTroResponse> callback);

    /**
     * Claim a reward represented by the {@code Reward} model object.
     *
     * @param reward the reward being claim
     */
    CreateClaimLorsaTroResponse claim(Reward reward) throws LorsaTroException;

    /**
     * Claim a reward represented by the {@code Reward} model object asynchronously.
     *
     * @param reward   the reward being claim
     * @param callback the callback that will receive the request results
     */
    void claim(Reward reward, LorsaTroCallback<CreateClaimLorsaTroResponse> callback);

    /**
     * Claim a reward represented by a badge.
     *
     * @param badge the reward being claim
     */
    CreateClaimLorsaTroResponse claimReward(Badge badge) throws LorsaTroException;

    /**
     * Claims the reward for the given badge and reward.
     *
     * @param badge reward to claim passed in as a parameter
     * @param reward the reward being claim
     */
    CreateClaimLorsaTroResponse claimReward(Badge badge, Reward reward) throws LorsaTroException;

    /**
     * Claims the reward for the given badge asynchronously.
     *
     * @param badge reward to claim passed in as a parameter
     * @param callback the callback that will receive the request results
     */
    void claimRewardAsync(Badge badge, LorsaTroCallback<CreateClaimLorsaTroResponse> callback);

    /**
     * Claims the reward for the given badge and reward asynchronously.
     *
     * @param badge  reward to claim passed in as a parameter
     * @param reward the reward being claim
     * @param callback the callback that will receive the request results
     */
    void claimRewardAsync(Badge badge, Reward reward, LorsaTroCallback<CreateClaimLorsaTroResponse> callback);

    /**
     * Acquires an {@code Asset} on behalf of the current authenticated user, using the synchronous mechanism.
     *
     * @param asset Asset being acquired
     */
    CreateAcquireLorsaTroResponse acquire(Asset asset);

    /**
     * Acquires an {@code Asset} on behalf of the current authenticated user, using the asynchronous mechanism.
     *
     * @param asset Asset being acquired
     */
    void acquireAsync(Asset asset, LorsaTroCallback<CreateAcquireLorsaTroResponse> callback);

    /**
     * Acquires an {@code Asset} on behalf of the current authenticated user, using the synchronous mechanism,
     * with additional parameters.
     *
     * @param asset  Asset being acquired
     * @param params additional parameters
     */
    CreateAcquireLorsaTroResponse acquire(Asset asset, Map<String, Object> params);

    /**
     * Acquires an {@code Asset} on behalf of the current authenticated user, using the asynchronous mechanism,
     * with additional parameters.
     *
     * @param asset  Asset being acquired
     * @param params additional parameters
     */
    void acquireAsync(Asset asset, Map<String, Object> params, LorsaTroCallback<CreateAcquireLorsaTroResponse> callback);

    /**
     * Deletes notifications of the current authenticated user matching the specified query.
     *
     * @param type     the action type of notification to delete
     * @param query    A query object defining filters and search criteria for notifications.
     */
    GetActionLorsaTroResponse deleteNotifications(ActionType type, Query query) throws LorsaTroException;

    /**
     * Deletes notifications of the current authenticated user matching the specified query.
     *
     * @param type     the action type of notification to delete
     * @param query    A query object defining filters and search criteria for notifications.
     * @param token    an additional token for the request
     */
    GetActionLorsaTroResponse deleteNotifications(ActionType type, Query query, String token) throws LorsaTroException;

    /**
     * Deletes notifications of the current authenticated user asynchronously.
     *
     * @param type     the action type of notification to delete
     * @param query    A query object defining filters and search criteria for notifications.
     * @param callback The callback that will receive the request results
     */
    void deleteNotificationsAsync(ActionType type, Query query, LorsaTroCallback<GetActionLorsaTroResponse> callback);

    /**
     * Deletes notifications of the current authenticated user asynchronously.
     *
     * @param type     the action type of notification to delete
     * @param query    A query object defining filters and search criteria for notifications.
     * @param token    an additional token for the request
     * @param callback The callback that will receive the request results.
     */
    void deleteNotificationsAsync(ActionType type, Query query, String token, LorsaTroCallback<GetActionLorsaTroResponse> callback);

    /**
     * Query for an authenticated user actions (private social feed) matching the specified query, using the
     * synchronous mechanism.
     *
     * @param type  the type of action to query for
     * @param query the query that defines the rules to get the items
     */
    GetActionLorsaTroResponse queryActions(ActionType type, Query query) throws LorsaTroException;

    /**
     * Query for an authenticated user actions (private social feed) matching the specified query, using the
     * asynchronous mechanism.
     *
     * @param type the type of action to query for
     * @param query the query that defines the rules to get the items
     * @param callback the callback that will receive the request results
     */
    void queryActionsAsync(ActionType type, Query query, LorsaTroCallback<GetActionLorsaTroResponse> callback);
}
