/*
 * Client for the LorsaTro mechanics API. Each blocking call formats a URL from the base address,
 * the mechanics/v2/ namespace and values such as the app id, sends it through a new
 * HttpConnectionImpl, deserializes the JSON reply with JsonSerializer and wraps failures in
 * LorsaTroException. Each Async method runs its blocking counterpart with Task.callInBackground; a
 * continuation then hands the callback either the result or a LorsaTroException built from the
 * task's error. retrieveApplication caches the application that later user, leaderboard and update
 * results are linked to; until it has run, they get null. The language, country and currency
 * setters only affect retrieveApplication, and authenticate stores the connection that the
 * web-socket methods drive.
 */
package com.lorsatro.android.core;

import android.net.Uri;

import bolts.Continuation;
import bolts.Task;

import com.lorsatro.android.core.exceptions.LorsaTroException;
import com.lorsatro.android.core.model.Application;
import com.lorsatro.android.core.model.IntegrationUser;
import com.lorsatro.android.core.model.IntegrationUserBuilder;
import com.lorsatro.android.core.model.LeaderboardTime;
import com.lorsatro.android.core.model.BralevoIntegrationUser;
import com.lorsatro.android.core.model.User;
import com.lorsatro.android.core.requests.CreateIntegrationUserRequest;
import com.lorsatro.android.core.requests.CreateBralevoUserRequest;
import com.lorsatro.android.core.response.ApplicationLorsaTroResponse;
import com.lorsatro.android.core.response.GetSocialFeedLorsaTroResponse;
import com.lorsatro.android.core.response.LeaderboardLorsaTroResponse;
import com.lorsatro.android.core.response.BralevoResponse;
import com.lorsatro.android.core.response.UserLorsaTroResponse;

import java.io.IOException;

/** An implementation of {@link LorsaTroConnection}.
 * */
public final class LorsaTroConnectionImpl implements LorsaTroConnection {

    /**
     * Every template below starts with a %s for the base URL, which the constructor makes end in
     * '/', so the namespace follows it directly.
     */
    public static final String API_NAMESPACE = "mechanics/v2/";

    public static final String APP_PARAM_locale = "lang";
    public static final String APP_PARAM_country = "country";
    public static final String APP_PARAM_currency = "currency";
    public static final String APP_PARAM_BRALEVO_CLIENT_PLATFORM = "bralevo_client_platform";
    public static final String APP_PARAM_BRALEVO_CLIENT_TYPE = "bralevo_client_type";

    public static final String QUERY_PLAYERS_URL = "%s" + API_NAMESPACE + "app/%s/players";
    public static final String QUERY_PLAY_TECH_AUTH_URL = "%s" + API_NAMESPACE + "bralevo_auth";
    /**
     * The placeholders take, in order, the base URL, app id, encoded player id and mobile token.
     * The template already contains a query string, so later parameters are joined with '&'.
     */
    public static final String QUERY_ACTIONS_URL = "%s" + API_NAMESPACE + "actions_feeds?app=%s&player_id=%s&mobile_token=%s&feed_type=public";
    public static final String QUERY_LEADERBOARD_URL = "%s" + API_NAMESPACE + "app/%s/leaderboards/%s?mobile_token=%s";
    public static final String QUERY_APPLICATIONS_URL = "%s" + API_NAMESPACE + "app/%s?lang=%s";
    public static final String RETRIEVE_PLAYER_URL = "%s" + API_NAMESPACE + "players/%s?app=%s";
    public static final String QUERY_SOCIAL_FEED_URL = "%s" + API_NAMESPACE + "actions_feeds?app=%s&mobile_token=%s&feed_type=public";

    public final String url;
    public final String appId;
    public final String mobileToken;
    /**
     * Filled by retrieveApplication and attached to users returned afterwards; null until that
     * call succeeds.
     */
    public Application application;
    /**
     * Always sent as lang, while country and currency are added only when non-null.
     */
    public String appLanguage = "en-us";
    public String appCountry = null;
    public String appCurrency = null;
    /**
     * Set by authenticate; the web-socket methods do nothing while it is null.
     */
    public AuthenticatedLorsaTroConnectionImpl authenticatedConnection;

    public LorsaTroConnectionImpl(String url, String appId, String mobileToken) {
        // Adds a missing trailing slash, so "base" and "base/" both format to
        // "base/mechanics/v2/...".
        this.url = url.endsWith("/") ? url: url + "/";
        this.appId = appId;
        this.mobileToken = mobileToken;
    }

    @Override
    public AuthenticatedLorsaTroConnection authenticate(User user) {
        // Each call replaces the stored authenticated connection, so the web-socket methods act
        // only on the latest one.
        authenticatedConnection = new AuthenticatedLorsaTroConnectionImpl(this, user);
        return authenticatedConnection;
    }

    @Override
    public void setCountry(String country){appCountry = country;}

    @Override
    public void setCurrency(String currency){appCurrency = currency;}

    @Override
    public void setLanguageCode(String language){appLanguage = language;}

    public String getAppId() {
        return appId;
    }

    public String getMobileToken() {
        return mobileToken;
    }

    public String getUrl() {
        return url;
    }

    // creates or updates an user
    @Override
    public UserLorsaTroResponse addOrUpdateIntegrationUser(IntegrationUser user) throws LorsaTroException {
        HttpConnection http = new HttpConnectionImpl();

        JsonSerializer<CreateIntegrationUserRequest> serializer = new JsonSerializer<>();
        // The mobile token is passed into the request body here, since QUERY_PLAYERS_URL has no
        // token parameter.
        String json = serializer.serialize(new CreateIntegrationUserRequest(mobileToken, user));

        try {
            // Storing the id before the POST lets AddMarketingDataHeaders send it as the playerid
            // header on this request, provided a context is set. The null app-specific id keeps
            // the previously stored one.
            LorsaTroData.getInstance(null).SetLorsaTroPlayerID(user.getID(), null);
            String responseJson = http.post(String.format(QUERY_PLAYERS_URL, url , appId), json);
            JsonSerializer<UserLorsaTroResponse> responseSerializer = new JsonSerializer<>();
            UserLorsaTroResponse response = responseSerializer.deserialize(responseJson, UserLorsaTroResponse.class);

            // Links the user to the cached application, which is null until retrieveApplication
            // has run.
            response.getUser().setApplication(application);
            // The server's ids replace the stored ones; a null or empty id from the server leaves
            // the earlier value in place.
            LorsaTroData.getInstance(null).SetLorsaTroPlayerID(response.getUser().getID(), response.getUser().getLorsaTroID());

          return response;

        } catch (Exception e) {
            throw new LorsaTroException(e);
        }
    }

    @Override
    public void addOrUpdateIntegrationUserAsync(IntegrationUser user, final LorsaTroCallback<UserLorsaTroResponse> callback) throws  LorsaTroException{
        // A Bralevo user first goes through the Bralevo auth call; its completion then re-enters
        // this method with a plain user carrying the signed key, so this branch runs once per
        // chain.
        if (user instanceof  BralevoIntegrationUser)
            Task.callInBackground(() -> {
                return braleVoIntegrationUser(user);
            }).continueWith((Continuation<BralevoResponse, Void>) task -> {
               return onBralevoUserComplete(callback, user, task);
            });
        else
        Task.callInBackground(() -> {
            return addOrUpdateIntegrationUser(user);
        }).continueWith((Continuation<UserLorsaTroResponse, Void>)task -> {
            return onUserUpdateComplete(callback, task);
        });
    }

    /**
     * Second step of the Bralevo chain. A faulted task goes to the callback as an error, and a
     * successful response starts the ordinary update with a rebuilt user. An unsuccessful response
     * passes task.getError() to the callback.
     */
    private Void onBralevoUserComplete(LorsaTroCallback<UserLorsaTroResponse> callback, IntegrationUser user, Task<BralevoResponse> task) throws LorsaTroException {
        if (task.isFaulted()) {
            callback.done(null, new LorsaTroException(task.getError()));
        } else {
           if ( task.getResult().isSuccessful()) {
               // The rebuilt user takes only the id, the name and the signed key; no other
               // property of the original user is copied.
               IntegrationUserBuilder builder = new IntegrationUserBuilder();
               builder.setId(user.getID());
               builder.setName(user.getName());
               builder.setSignature(task.getResult().getSignedUserKey());
               // The rebuilt user is not a BralevoIntegrationUser, so this recursive call takes
               // the direct update path.
               addOrUpdateIntegrationUserAsync(builder.build(), callback);
           }
           else{
               callback.done(null, new LorsaTroException(task.getError()));
           }
        }
        return null;
    }

    /**
     * A non-faulted task passes the response along with whatever the response's own
     * getErrorCodeException() returns.
     */
    private static Void onUserUpdateComplete(LorsaTroCallback<UserLorsaTroResponse> callback, Task<UserLorsaTroResponse> task) {
        if (task.isFaulted()) {
            callback.done(null, new LorsaTroException(task.getError()));
        } else {
            callback.done(task.getResult(), task.getResult().getErrorCodeException());
        }
        return null;
    }

    // authenticates the user against Bralevo and returns the signed user key
    public BralevoResponse braleVoIntegrationUser(IntegrationUser user) throws LorsaTroException {
        HttpConnection http = new HttpConnectionImpl();

        // Built from appId and the user, the request supplies the Bralevo token and the optional
        // platform and type values.
        CreateBralevoUserRequest request = new CreateBralevoUserRequest(appId,  user);

        try {
            // Uri.Builder percent-encodes every appended key and value, so names containing spaces
            // or '&' cannot split the query, and user[name] is sent with its brackets encoded.
            Uri.Builder uriBuilder = Uri.parse(String.format(QUERY_PLAY_TECH_AUTH_URL, url)).buildUpon().appendQueryParameter("app", appId);
            uriBuilder.appendQueryParameter("user[name]", user.getName());
            uriBuilder.appendQueryParameter("user[id]", user.getID());
            uriBuilder.appendQueryParameter("bralevo_token", request.getBraleVoToken());
            // Optional Bralevo parameters are left out of the query when null rather than sent
            // empty.
            if ( request.getBraleVoClientPlatform() != null)
                uriBuilder.appendQueryParameter(APP_PARAM_BRALEVO_CLIENT_PLATFORM, request.getBraleVoClientPlatform());
            if ( request.getBraleVoClientType() != null)
                uriBuilder.appendQueryParameter(APP_PARAM_BRALEVO_CLIENT_TYPE, request.getBraleVoClientType());

            String responseJson = http.get(uriBuilder.toString());
            JsonSerializer<BralevoResponse> responseSerializer = new JsonSerializer<>();
            // A non-200 reply is still deserialized; onBralevoUserComplete decides success from
            // isSuccessful().
            BralevoResponse response = responseSerializer.deserialize(responseJson, BralevoResponse.class);

            return response;

        } catch (Exception e) {
            throw new LorsaTroException(e);
        }
    }

    /**
     * Execute a query to access the social GetSocialFeed items.
     *
     * @param  playerId Player Id.
     * @param  query Query with status information.
     * @return All the social feed information.
     * @throws LorsaTroException
     */
    @Override
    public GetSocialFeedLorsaTroResponse queryActions(String playerId, Query query) throws LorsaTroException {
         HttpConnection http = new HttpConnectionImpl();

        try {
            // playerId is percent-encoded, while the app id and mobile token are inserted as
            // given.
            String url = String.format(QUERY_ACTIONS_URL, this.url, appId, Uri.encode(playerId), mobileToken);
            // '&' is passed because the formatted URL already contains '?'.
            url += query.toURLParameter('&');
            String responseJson = http.get(url);

            JsonSerializer<GetSocialFeedLorsaTroResponse> responseSerializer = new JsonSerializer<>();
            GetSocialFeedLorsaTroResponse response = responseSerializer.deserialize(responseJson, GetSocialFeedLorsaTroResponse.class);

            return response;
        } catch (IOException ex) {
            throw new LorsaTroException(ex);
        }
    }

    /**
     * This is async version of {@link #queryActions(String, Query)}.
     *
     * @param playerId player Id
     * @param query    Query with information about the current state of the pagination.
     * @param callback Callback.
     */
    @Override
    public void queryActionsAsync(String playerId, Query query, final LorsaTroCallback<GetSocialFeedLorsaTroResponse> callback) {
        // continueWith is given no executor, so under Bolts the continuation, and with it the
        // callback, runs on the thread that finished the background task.
        Task.callInBackground(() -> {
            return queryActions(playerId, query);
        }).continueWith((Continuation<GetSocialFeedLorsaTroResponse, Void>) task -> {
            return onQueryActionsComplete(callback, task);
        });
    }

    /**
     * Follows the same forwarding rule as onUserUpdateComplete.
     */
    private static Void onQueryActionsComplete(LorsaTroCallback<GetSocialFeedLorsaTroResponse> callback, Task<GetSocialFeedLorsaTroResponse> task) {
        if (task.isFaulted()) {
            callback.done(null, new LorsaTroException(task.getError()));
        } else {
            callback.done(task.getResult(), task.getResult().getErrorCodeException());
        }
        return null;
    }

    /**
     * Execute a query to access the leaderboards.
     *
     * @param leaderBoardTime Time for the leaderboard.
     * @param playerId Player id can be null
     * @param query Query with status information.
     * @return All the leaderboard information.
     * @throws LorsaTroException
     */
    @Override
    public LeaderboardLorsaTroResponse queryLeaderboard(
            LeaderboardTime leaderBoardTime, String playerId, Query query) throws LorsaTroException {

        HttpConnection http = new HttpConnectionImpl();
        try {
            // Example: time parameter P, app A, token T and player "a b" give
            // base/mechanics/v2/app/A/leaderboards/P?mobile_token=T&player_id=a%20b, followed by
            // the query's parameters.
            String url = String.format(QUERY_LEADERBOARD_URL, this.url, appId,  leaderBoardTime.requestParam, mobileToken);
            // player_id is added only when given; the value is percent-encoded.
            if (playerId !=null){
                url = url + "&player_id=" + Uri.encode(playerId);
            }
            url = url + query.toURLParameter('&');
            String responseJson = http.get(url);
            JsonSerializer<LeaderboardLorsaTroResponse> responseSerializer = new JsonSerializer<>();
            LeaderboardLorsaTroResponse response = responseSerializer.deserialize(responseJson, LeaderboardLorsaTroResponse.class);
            // Each leaderboard user is linked to the cached application, which is null before
            // retrieveApplication; an empty leaderboard skips the loop.
            for ( User user : response.getLeaderboard()){
                user.setApplication(application);
            }
            return response;
        } catch (IOException ex) {
            throw new LorsaTroException(ex);
        }
    }

    /**
     * This is async version of {@link #queryLeaderboard(LeaderboardTime, String, Query)}.
     *
     * @param leaderBoardTime Time for the leaderboard.
     * @param playerId Player id can be null
     * @param query Query with status information.
     * @param callback Callback.
     */
    @Override
    public void queryLeaderboardAsync(
        LeaderboardTime leaderBoardTime, String playerId, Query query, final LorsaTroCallback<LeaderboardLorsaTroResponse> callback) {
        Task.callInBackground(() -> {
            return queryLeaderboard( leaderBoardTime, playerId, query);
        }).continueWith((Continuation<LeaderboardLorsaTroResponse, Void>) task -> {
            return onQueryLeaderboardComplete(callback, task);
        });
    }

    /**
     * Follows the same forwarding rule as onUserUpdateComplete.
     */
    private static Void onQueryLeaderboardComplete(LorsaTroCallback<LeaderboardLorsaTroResponse> callback, Task<LeaderboardLorsaTroResponse> task) {
        if (task.isFaulted()) {
            callback.done(null, new LorsaTroException(task.getError()));
        } else {
            callback.done(task.getResult(), task.getResult().getErrorCodeException());
        }
        return null;
    }

    /**
     * Retrieves the application data.
     *
     * @return The application data.
     * @throws LorsaTroException
     */
    @Override
    public ApplicationLorsaTroResponse retrieveApplication() throws LorsaTroException {
        HttpConnection http = new HttpConnectionImpl();
        try {
            // Example: language en-us, country US and no currency give
            // base/mechanics/v2/app/A?lang=en-us&country=US. Country and currency are appended as
            // given, without encoding.
            String url = String.format(QUERY_APPLICATIONS_URL, this.url, appId, appLanguage);
            if ( appCountry != null)
                url += "&country=" + appCountry;
            if ( appCurrency != null)
                url += "&currency=" + appCurrency;
            String responseJson = http.get(url);
            JsonSerializer<ApplicationLorsaTroResponse> responseSerializer = new JsonSerializer<>();
            ApplicationLorsaTroResponse response = responseSerializer.deserialize(responseJson, ApplicationLorsaTroResponse.class);
            // The cached application is replaced on each successful call and is then attached by
            // retrieveUser, queryLeaderboard and addOrUpdateIntegrationUser.
            this.application = response.getApplication();
            return response;

        } catch (IOException ex) {
            throw new LorsaTroException(ex);
        }
    }

    /**
     * Retrieves the application data in another thread.
     *
     * @param callback Callback.
     */
    @Override
    public void retrieveApplicationAsync(
            final LorsaTroCallback<ApplicationLorsaTroResponse> callback) {
        Task.callInBackground(() -> {
            return retrieveApplication();
        }).continueWith((Continuation<ApplicationLorsaTroResponse, Void>) task -> {
            return onRetrieveApplicationComplete(callback, task);
        });
    }

    /**
     * Follows the same forwarding rule as onUserUpdateComplete.
     */
    private static Void onRetrieveApplicationComplete(
            LorsaTroCallback<ApplicationLorsaTroResponse> callback, Task<ApplicationLorsaTroResponse> task) {
        if (task.isFaulted()) {
            callback.done(null, new LorsaTroException(task.getError()));
        } else {
            callback.done(task.getResult(), task.getResult().getErrorCodeException());
        }
        return null;
    }


    /**
     * Retrieves the user with the given ID.
     *
     * @param playerId the player ID to retrieve
     * @return the user with the given ID.
     * @throws LorsaTroException
     */
    @Override
    public UserLorsaTroResponse retrieveUser(
            String playerId) throws LorsaTroException {
        HttpConnection http = new HttpConnectionImpl();
        try {

            // Arguments follow the template order: base URL, encoded player id, then app id.
            String responseJson = http.get(String.format(RETRIEVE_PLAYER_URL, url, Uri.encode(playerId), appId));
            JsonSerializer<UserLorsaTroResponse> responseSerializer = new JsonSerializer<>();
            UserLorsaTroResponse response = responseSerializer.deserialize(responseJson, UserLorsaTroResponse.class);
            // Attaches the cached application, which may still be null.
            response.getUser().setApplication(application);
            return response;

        } catch (IOException ex) {
            throw new LorsaTroException(ex);
        }
    }

    @Override
    public void disconnectWebSocketConnection() {
        // Does nothing before authenticate. The background flag is set first, so it is already
        // true when the disconnect runs.
        if (authenticatedConnection != null){
            authenticatedConnection.setIsApplicationInBackground(true);
            authenticatedConnection.disconnectWebSocketConnection();
        }
    }

    @Override
    public void handleWebSocketConnection() {
        // Clears the background flag before reconnecting; does nothing before authenticate.
        if (authenticatedConnection != null){
            authenticatedConnection.setIsApplicationInBackground(false);
            authenticatedConnection.handleWebSocketConnection();
        }
    }
    /**
     * Retrieves the user with the given ID in async way.
     *
     * @param playerId player Id.
     * @param callback Callback.
     */
    @Override
    public void retrieveUserAsync(
            String playerId, final LorsaTroCallback<UserLorsaTroResponse> callback) {
        Task.callInBackground(() -> {
            return retrieveUser(playerId);
        }).continueWith((Continuation<UserLorsaTroResponse, Void>) task -> {
            return onRetrieveUserComplete(callback, task);
        });
    }

    /**
     * Follows the same forwarding rule as onUserUpdateComplete.
     */
    private static Void onRetrieveUserComplete(
            LorsaTroCallback<UserLorsaTroResponse> callback, Task<UserLorsaTroResponse> task) {
        if (task.isFaulted()) {
            callback.done(null, new LorsaTroException(task.getError()));
        } else {
            callback.done(task.getResult(), task.getResult().getErrorCodeException());
        }
        return null;
    }
}
