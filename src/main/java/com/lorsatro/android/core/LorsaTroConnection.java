package com.lorsatro.android.core;

import com.lorsatro.android.core.exceptions.LorsaTroException;
import com.lorsatro.android.core.model.IntegrationUser;
import com.lorsatro.android.core.model.LeaderboardTime;
import com.lorsatro.android.core.model.User;
import com.lorsatro.android.core.response.ApplicationLorsaTroResponse;
import com.lorsatro.android.core.response.GetSocialFeedLorsaTroResponse;
import com.lorsatro.android.core.response.LeaderboardLorsaTroResponse;
import com.lorsatro.android.core.response.UserLorsaTroResponse;

/**
 * A connection not yet tied to a user, as built by LorsaTroConnectionFactory. Blocking methods
 * return the response and may throw LorsaTroException. Async methods hand the outcome to a
 * LorsaTroCallback. addOrUpdateIntegrationUserAsync also declares LorsaTroException, so callers
 * must handle it even on the async path. The parameter named type in queryActionsAsync plays the
 * same role as userId in queryActions.
 */
public interface LorsaTroConnection {

    /**
     * User-specific operations such as actions, claims, acquisitions and notifications live on the
     * returned connection, not on this one.
     */
    AuthenticatedLorsaTroConnection authenticate(final User user);

    /**
     * Pairs with disconnectWebSocketConnection.
     */
    void handleWebSocketConnection();

    void disconnectWebSocketConnection();

    /**
     * Currency, country and language are per-connection settings; the interface does not say which
     * requests use them.
     */
    void setCurrency(String currency);

    void setCountry(String country);

    void setLanguageCode(String languageCode);

    /**
     * Retrieves the Application info for the current connection.
     *
     * @return the Application object for the connection
     * @throws LorsaTroException if something goes wrong with retrieving the application
     *                                   for the connection.
     */
    ApplicationLorsaTroResponse retrieveApplication() throws LorsaTroException;

    /**
     * Retrieves the Application info for the current connection asynchronously.
     *
     * @param callback the callback that will receive the requested application
     * for the connection.
     */
    void retrieveApplicationAsync(LorsaTroCallback<ApplicationLorsaTroResponse> callback);

    /**
     * Adds or updates a given user to LorsaTro.
     *
     * @param integrationUser a reference to the User object to update for the user.
     * @return a reference to the User object.
     * @throws LorsaTroException if something goes wrong with retrieving the user
     *                                   for the given connection.
     */
    UserLorsaTroResponse addOrUpdateIntegrationUser(IntegrationUser integrationUser) throws LorsaTroException;

    /**
     * Adds or updates a given user to LorsaTro asynchronously.
     *
     * @param integrationUser    a reference to the User object to update for the user.
     * @param callback the callback that will receive the requested user for the given connection.
     */
    void addOrUpdateIntegrationUserAsync(IntegrationUser integrationUser, LorsaTroCallback<UserLorsaTroResponse> callback) throws LorsaTroException;

    /**
     * Retrieves a User referenced by the specified userId parameter for the given connection using
     * the synchronous mechanism.
     *
     * @param userId a reference to the User object to retrieve for the given connection.
     * @throws LorsaTroException if something goes wrong with retrieving the user
     *                                   for the given connection.
     * @return a reference to the User object.
     */
    UserLorsaTroResponse retrieveUser(String userId) throws LorsaTroException;

    /**
     * Retrieves a User referenced by the specified userId parameter for the given connection using
     * the asynchronous mechanism.
     *
     * @param userId a reference to the User object to retrieve for the given connection.
     * @param callback the callback that will receive the requested user for the given connection.
     */
    void retrieveUserAsync(String userId, LorsaTroCallback<UserLorsaTroResponse> callback);

    /**
     * Query for actions (social feed) matching the specified query, using the
     * synchronous mechanism.
     *
     * @param userId   the identifier to query actions for
     * @param query    the query that defines the rules to get the items
     * @return the queried social feed
     */
    GetSocialFeedLorsaTroResponse queryActions(String userId, Query query) throws LorsaTroException;

    /**
     * Query for actions (social feed) matching the specified query, using the
     * async mechanism.
     *
     * @param type     the identifier to query actions for
     * @param query    the query that defines the rules to get the items
     * @param callback the callback that will receive the request results
     */
    void queryActionsAsync(String type, Query query, LorsaTroCallback<GetSocialFeedLorsaTroResponse> callback);

    /**
     * Query for the leaderboard that matching the specified timetype, using the
     * synchronous mechanism.
     *
     * @param time      timetype of the leaderboard
     * @param leverage  leverage string identifier
     * @param query     A query object to use
     * @return  the leaderboard response
     */
    LeaderboardLorsaTroResponse queryLeaderboard(LeaderboardTime time, String leverage, Query query) throws LorsaTroException;


    /**
     * Query for the leaderboard that matching the specified timetype, using the
     * Async mechanism.
     *
     * @param time      timetype of the leaderboard
     * @param leverage  leverage string identifier
     * @param query     A query object to use
     * @param callback  the callback that will receive the request results
     */
    void queryLeaderboardAsync(LeaderboardTime time, String leverage , Query query, LorsaTroCallback<LeaderboardLorsaTroResponse> callback);


}
