package com.lorsatro.android.core;

import android.net.Uri;
import android.os.Build;

import bolts.Continuation;
import bolts.Task;

import com.lorsatro.android.core.exceptions.LorsaTroException;
import com.lorsatro.android.core.model.Action;
import com.lorsatro.android.core.model.ActionType;
import com.lorsatro.android.core.model.Asset;
import com.lorsatro.android.core.model.Badge;
import com.lorsatro.android.core.model.IntegrationUser;
import com.lorsatro.android.core.model.LeaderboardTime;
import com.lorsatro.android.core.model.Reward;
import com.lorsatro.android.core.model.User;
import com.lorsatro.android.core.requests.CreateAcquireRequest;
import com.lorsatro.android.core.requests.CreateActionRequest;
import com.lorsatro.android.core.requests.CreateClaimRequest;
import com.lorsatro.android.core.response.ApplicationLorsaTroResponse;
import com.lorsatro.android.core.response.CreateAcquireLorsaTroResponse;
import com.lorsatro.android.core.response.CreateActionLorsaTroResponse;
import com.lorsatro.android.core.response.CreateClaimLorsaTroResponse;
import com.lorsatro.android.core.response.GetActionLorsaTroResponse;
import com.lorsatro.android.core.response.GetSocialFeedLorsaTroResponse;
import com.lorsatro.android.core.response.LeaderboardLorsaTroResponse;
import com.lorsatro.android.core.response.UserLorsaTroResponse;
import com.neovisionaries.ws.client.OpeningHandshakeException;
import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFactory;
import com.neovisionaries.ws.client.WebSocketFrame;
import com.neovisionaries.ws.client.WebSocketState;

import org.jetbrains.annotations.NotNull;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayDeque;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Callable;

import javax.net.ssl.SSLContext;

/**
 * An authenticated LorsaTro connection which allows you to send requests to the LorsaTro API
 * along with your user's credentials.
 */
public class AuthenticatedLorsaTroConnectionImpl implements AuthenticatedLorsaTroConnection {


    /**
     * Placeholders in order: base URL, app id, badge id, reward id. The base URL is expected to
     * end with "/".
     */
    public static final String CLAIM_ENDPOINT = "%smechanics/v2/app/%s/badges/%s/rewards/%s/claim";

    public static final String ACQUIRE_ENDPOINT = "%smechanics/v2/app/%s/assets/%s/acquire";

    public static final String CLAIM_ENDPOINT_ASSET = "%smechanics/v2/app/%s/assets/%s/rewards/%s/claim";

    /**
     * Five placeholders: base URL, user id, app id, access token, mobile token.
     */
    public static final String QUERY_UNREAD_INBOX_URL = "%smechanics/v2/unread_inbox/%s?app=%s&access_token=%s&mobile_token=%s";

    public static final String ACTIONS_FEEDS_ENDPOINT = "%smechanics/v2/actions_feeds";
    public static final String ACTIONS_ENDPOINT = "%smechanics/v2/actions";

    public static final String QUERY_ACTIONS_URL = ACTIONS_FEEDS_ENDPOINT + "?app=%s&player_id=%s&access_token=%s&mobile_token=%s&feed_type=%s";
    /**
     * Appended after the formatted inbox URL, so it begins with '&'.
     */
    public static final String QUERY_UNREAD_INBOX_PARAM_MESSAGE_ID = "&message_id=";

    public final LorsaTroConnectionImpl unauthenticatedConnection;

    public final User user;

    public static final boolean ENVIRONMENT_PRODUCTION = true;

    /**
     * Pending createActionAsync callbacks waiting for a socket notification. The socket thread and
     * the callers touch it only while holding its lock.
     */
    public final ArrayDeque<LorsaTroCallback<CreateActionLorsaTroResponse>> actionCallbacks = new ArrayDeque<LorsaTroCallback<CreateActionLorsaTroResponse>>();

    public SocketNotificationsListener socketListner;

    public static final String SOCKET_PROTOCOL = "wss";

    /**
     * The scheme is fixed as wss. The host comes from getNotificationsSocketURI.
     */
    public static final String SOCKET_NOTIFICATIONS_URL = "wss://%s/mechanics/v2/notifications/activities?user=%s&app=%s&access_token=%s&mobile_token=%s&uid=%s";

    public final String TAG = "CPT_SOCKET";

    public volatile WebSocket ws = null;

    public Timer socketTimer;

    /**
     * Period of the socket health check in milliseconds, read when the timer is scheduled.
     */
    public int socketIntervalMS = 18000;
    /**
     * Read by the timer thread and written by setIsApplicationInBackground. It is volatile.
     */
    public volatile boolean isApplicationInBackground = false;

    /**
     * Constructing the connection immediately starts the socket timer, which makes a connection
     * attempt right away.
     */
    public AuthenticatedLorsaTroConnectionImpl(LorsaTroConnectionImpl unauthenticatedConnection, User user) {
        this.unauthenticatedConnection = unauthenticatedConnection;
        this.user = user;

        handleWebSocketConnection();
    }

    /**
     * Returns null when the payload cannot be parsed, so callers must handle a null response.
     */
    public final CreateActionLorsaTroResponse DeserializeActionResponse(String notification){
        CreateActionLorsaTroResponse actionNotification = null;
        try {
            actionNotification = new JsonSerializer<CreateActionLorsaTroResponse>()
                    .deserialize(notification, CreateActionLorsaTroResponse.class);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return actionNotification;
    }

    /**
     * A null response is logged and never sent to the listener. A parsed response is logged and
     * dropped when no listener is set.
     */
    public final void SendActionResponseToListeners(CreateActionLorsaTroResponse actionNotification){
        if (actionNotification != null) {
            CPTLog.getLogger().logEntities("onActionResponse", actionNotification);
            if (this.socketListner != null) {
                this.socketListner.onActionResponse(actionNotification);
            } else {
                // This branch runs when the listener is null, whatever the log text says.
                CPTLog.getLogger().log(TAG +"_NOT NULL");
            }
        } else {
            CPTLog.getLogger().log(TAG +"_NULL");
        }
    }

    /**
     * Acquires an {@link Asset} against a user. The user is identified by the id of the user you've
     * authenticated using
     * {@link #authenticate(User u)}.
     *
     * @param asset
     *            Asset to acquire against a user.
     * @return CreateAcquireLorsaTroResponse result object
     * @see CreateAcquireLorsaTroResponse CreateAcquireLorsaTroResponse object
     */
    @Override
    public CreateAcquireLorsaTroResponse acquire(@NotNull Asset asset) {
        // The body carries the LorsaTro id, the access token and the mobile token. The asset id
        // goes only into the URL.
        CreateAcquireRequest createAcquireBody = new CreateAcquireRequest(this.user.getLorsaTroID(), this.user.getAccessToken(), this.unauthenticatedConnection.mobileToken);
        String bodyJSON = new JsonSerializer<CreateAcquireRequest>().serialize(createAcquireBody);

        HttpConnectionImpl httpConnection = new HttpConnectionImpl();
        try {
            String response = httpConnection.sendHttpWithBody(String.format(ACQUIRE_ENDPOINT, this.unauthenticatedConnection.url, this.unauthenticatedConnection.appId,
                    asset.getID()), bodyJSON, "POST");
            CPTLog.getLogger().log(String.format("Acquire Asset request received [%s]", response));
            CreateAcquireLorsaTroResponse createAcquireResponse = new JsonSerializer<CreateAcquireLorsaTroResponse>()
                    .deserialize(response, CreateAcquireLorsaTroResponse.class);

            return  createAcquireResponse;
        } catch (IOException e) {
            throw new LorsaTroException(e);
        }
    }

    /**
     * Asynchronously acquires an {@link Asset} against a user.
     *
     * @param asset
     * @param callback
     */

    @Override
    public void acquireAsync(final Asset asset,
                             final LorsaTroCallback<CreateAcquireLorsaTroResponse> callback) {

        Task.callInBackground(new Callable<CreateAcquireLorsaTroResponse>() {
            @Override
            public CreateAcquireLorsaTroResponse call() throws Exception {
                return acquire(asset);
            }
        }).continueWith(new Continuation<CreateAcquireLorsaTroResponse, Void>() {
            @Override
            public Void then(Task<CreateAcquireLorsaTroResponse> task) {
                // A failed task gives the callback a null result and the wrapped error. A
                // successful task passes its result together with the error-code exception from
                // the response body, which may be non-null even though the HTTP call succeeded.
                if (task.isFaulted()) {
                    callback.done(null, new LorsaTroException(task.getError()));
                } else {
                    callback.done(task.getResult(), task.getResult().getErrorCodeException());
                }

                return null;
            }
        });
    }

    /**
     * Adds or updates a {@link IntegrationUser} to the backend.
     *
     * @param user The integration user to be added to the LorsaTro backend
     * @return A LorsaTroResponse for the user.
     * @throws LorsaTroException
     * @see LorsaTroConnection#addOrUpdateIntegrationUser(IntegrationUser)
     */
    @Override
    public UserLorsaTroResponse addOrUpdateIntegrationUser(
            @NotNull IntegrationUser user) throws LorsaTroException {
        return this.unauthenticatedConnection.addOrUpdateIntegrationUser(user);
    }

    /**
     * Adds or updates a {@link IntegrationUser} to the backend asynchronously.
     *
     * @param user     The integration user to be added to the LorsaTro backend
     * @param callback
     * @throws LorsaTroException
     * @see LorsaTroConnection#addOrUpdateIntegrationUserAsync(IntegrationUser, LorsaTroCallback)
     */
    @Override
    public void addOrUpdateIntegrationUserAsync(
            @NotNull IntegrationUser user,
            LorsaTroCallback<UserLorsaTroResponse> callback)
            throws LorsaTroException {

        this.unauthenticatedConnection.addOrUpdateIntegrationUserAsync(user, callback);
    }

    /**
     * Authenticate a user. Most LorsaTro operations require authentication, thus you must call this
     * method before performing many operations. After the user is authenticated, you will receive an
     * {@link AuthenticatedLorsaTroConnection}. In order to perform many operations, you must
     * provide this object to the method.
     *
     * @param user The user to be authenticated.
     * @return An authenticated LorsaTro connection to enable operations with the user's
     * credentials.
     */
    @Override
    public AuthenticatedLorsaTroConnection authenticate(@NotNull User user) {
        return this.unauthenticatedConnection.authenticate(user);
    }

    /**
     * Claims a {@link Reward} for a user through the badge or asset that holds it.
     * Calls {@link #claimReward_(Reward)}.
     *
     * @param reward reward to claim against the user.
     * @return Created {@link CreateClaimLorsaTroResponse} claimResponse.
     */
    @Override
    public CreateClaimLorsaTroResponse claim(@NotNull Reward reward) throws LorsaTroException {

        // The synchronous claim routes by the reward's parent type, not by a badge argument.
        return claimReward_(reward);
    }

    /**
     * Claims a {@link Reward} for a users.
     *
     * @param badge Badge which holds the {@link Reward}.
     * @return Created {@link CreateClaimLorsaTroResponse} claimResponse.
     */
    @Override
    public CreateClaimLorsaTroResponse claimReward(@NotNull Badge badge) throws LorsaTroException {
        // Claims the reward that the badge itself holds.
        return claimReward(badge, badge.getReward());
    }

    /**
     * Asynchronously claims a reward for a user.
     *
     * @param badge    Badge which holds the {@link Reward}.
     * @param callback
     * @see AuthenticatedLorsaTroConnectionImpl#claimReward(Badge)
     */
    @Override
    public void claimRewardAsync(@NotNull final Badge badge,
                                 final LorsaTroCallback<CreateClaimLorsaTroResponse> callback) {

        Task.callInBackground(new Callable<CreateClaimLorsaTroResponse>() {
            @Override
            public CreateClaimLorsaTroResponse call() throws Exception {

                return claimReward(badge);
            }
        }).continueWith(new Continuation<CreateClaimLorsaTroResponse, Void>() {
            @Override
            public Void then(Task<CreateClaimLorsaTroResponse> task) {
                if (task.isFaulted()) {
                    callback.done(null, new LorsaTroException(task.getError()));
                } else {
                    callback.done(task.getResult(), task.getResult().getErrorCodeException());
                }

                return null;
            }
        });
    }

    /**
     * Asynchronously claims a reward for a user.
     *
     * @param reward   {@link Reward} that we want to claim
     * @param callback
     */
    public final void claimRewardAsync_(@NotNull final Reward reward,
                                        LorsaTroCallback<CreateClaimLorsaTroResponse> callback) {

        Task.callInBackground(new Callable<CreateClaimLorsaTroResponse>() {
            @Override
            public CreateClaimLorsaTroResponse call() throws Exception {
                return claimReward_(reward);
            }
        }).continueWith(new Continuation<CreateClaimLorsaTroResponse, Void>() {
            @Override
            public Void then(Task<CreateClaimLorsaTroResponse> task) {
                if (task.isFaulted()) {
                    callback.done(null, new LorsaTroException(task.getError()));
                } else {
                    callback.done(task.getResult(), task.getResult().getErrorCodeException());
                }

                return null;
            }
        });
    }

    /**
     * Claims a reward through its parent badge or asset.
     *
     * @param reward
     * @throws LorsaTroException
     */
    public final CreateClaimLorsaTroResponse claimReward_(@NotNull Reward reward) throws LorsaTroException {
        CreateClaimRequest claimRequestBody = new CreateClaimRequest(this.user.getLorsaTroID(), this.user.getAccessToken(), this.unauthenticatedConnection.mobileToken);
        String bodyJSON = new JsonSerializer<CreateClaimRequest>().serialize(claimRequestBody);

        HttpConnectionImpl httpConnection = new HttpConnectionImpl();
        try {
            String response = "";

            // A parent type outside badge and asset sends no request and leaves response as "",
            // which is then passed to the deserializer.
            switch (reward.getParentType()){
                case REWARD_PARENT_TYPE_BADGE:
                    response = httpConnection.sendHttpWithBody(String.format(CLAIM_ENDPOINT, this.unauthenticatedConnection.url, this.unauthenticatedConnection.appId,
                            reward.getParentID(), reward.getID()), bodyJSON, "POST");
                    break;
                case REWARD_PARENT_TYPE_ASSET:
                    response = httpConnection.sendHttpWithBody(String.format(CLAIM_ENDPOINT_ASSET, this.unauthenticatedConnection.url, this.unauthenticatedConnection.appId,
                            reward.getParentID(), reward.getID()), bodyJSON, "POST");
                    break;
                default:
                    break;
            }

            CPTLog.getLogger().log(String.format("Claim request received [%s]", response));

            CreateClaimLorsaTroResponse createClaimResponse =
                    new JsonSerializer<CreateClaimLorsaTroResponse>().deserialize(response, CreateClaimLorsaTroResponse.class);
            return createClaimResponse;
        } catch (IOException e) {
            throw new LorsaTroException(e);
        }
    }

    /**
     * Opens a new notifications socket on a fresh thread and returns at once, so ws may still hold
     * the old value, or null, when this returns. Any socket that is still open is disconnected
     * first.
     */
    public AuthenticatedLorsaTroConnectionImpl connectToNewWebSocket() {

        // "google_sdk" is the Build.PRODUCT value of the emulator. The system properties apply to
        // the whole process.
        if ("google_sdk".equals( Build.PRODUCT )) {
            // Prefer IPv4 addresses on the emulator.
            System.setProperty( "java.net.preferIPv6Addresses", "false" );
            System.setProperty( "java.net.preferIPv4Stack", "true" );
        }

        if (ws != null && ws.isOpen()) {
            ws.disconnect();
        }

        Runnable r = new Runnable() {
            @Override
            public void run() {

                try {
                    // 5000 is the connect timeout in milliseconds. ws is assigned on this worker
                    // thread, while the timer thread reads it.
                    ws = new WebSocketFactory().createSocket(getNotificationsSocketURI(), 5000);
                    // The ping interval matches the 18000 ms timer interval used by
                    // handleWebSocketConnection.
                    ws.setPingInterval(18000);
                    ws.addListener(new WebSocketAdapter() {
                        @Override
                        public void onTextMessage(WebSocket websocket, String notification) throws Exception {
                            CPTLog.getLogger().log("Notification received");
                            CreateActionLorsaTroResponse actionResponse = DeserializeActionResponse(notification);

                            // A pending createActionAsync callback takes a parsed notification
                            // instead of the listener. Callbacks are added at the tail and taken
                            // from the head, so the oldest queued callback is served first. Each
                            // callback is used once. An unparsed notification leaves the callback
                            // queued for its HTTP result.
                            LorsaTroCallback<CreateActionLorsaTroResponse> callback = null;
                            if (actionResponse != null) {
                                synchronized (actionCallbacks) {
                                    callback = actionCallbacks.pollFirst();
                                }
                            }
                            if (callback != null) {
                                callback.done(actionResponse,null);
                            }
                            else {
                                SendActionResponseToListeners(actionResponse);
                            }
                        }
                    });
                    ws.addListener(new WebSocketAdapter() {
                        @Override
                        public void onCloseFrame(WebSocket websocket, WebSocketFrame frame) throws Exception {
                            CPTLog.getLogger().log("onCloseFrame");
                            if (socketListner != null)
                                socketListner.socketDisconnected();

                            // A close frame from the server schedules a new check right away,
                            // which can reconnect.
                            handleWebSocketConnection();
                        }

                        @Override
                        public void onConnectError(WebSocket websocket, WebSocketException exception) throws Exception {
                            CPTLog.getLogger().log("onConnectError "+exception.getLocalizedMessage());
                            if (socketListner != null)
                                socketListner.socketDisconnected();
                        }

                        @Override
                        public void onConnected(WebSocket websocket, Map<String, List<String>> headers) throws Exception {
                            CPTLog.getLogger().log("onConnected");
                            if (socketListner != null)
                                socketListner.socketConnected();
                        }

                        @Override
                        public void onDisconnected(WebSocket websocket, WebSocketFrame serverCloseFrame, WebSocketFrame clientCloseFrame, boolean closedByServer) throws Exception {
                            if (socketListner != null)
                                socketListner.socketDisconnected();
                            CPTLog.getLogger().log("onDisconnected");
                        }

                        @Override
                        public void onPingFrame(WebSocket websocket, WebSocketFrame frame) throws Exception {
                            CPTLog.getLogger().log("onPingFrame - isOpen: "+websocket.isOpen());
                        }

                        @Override
                        public void onPongFrame(WebSocket websocket, WebSocketFrame frame) throws Exception {
                            CPTLog.getLogger().log("onPongFrame - isOpen: "+websocket.isOpen());
                        }
                    });

                    CPTLog.getLogger().log("Connecting to notifications socket");

                    if (ws != null) {
                        ws.connect();
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                } catch (OpeningHandshakeException e) {
                    // A violation against the WebSocket protocol was detected
                    // during the opening handshake.
                    for (Map.Entry<String, List<String>> entry : e.getHeaders().entrySet())
                    {
                        String name  = entry.getKey();
                        List<String>  values = entry.getValue();

                        // Only header names that carry no value are printed.
                        if (values == null || values.size() == 0)
                        {
                            System.out.println(name);
                        }
                    }

                } catch (WebSocketException e) {
                    e.printStackTrace();
                }
            }
        };

        Thread mythread = new Thread(r);
        mythread.start();

        return this;
    }

    /**
     * Create an action by passing in an {@link Action}.
     *
     * @param action The action to create.
     * @return The response after an action is made.
     */
    @Override
    public CreateActionLorsaTroResponse createAction(@NotNull Action action) throws LorsaTroException {
        // Unlike the other requests, this one sends user.getID() rather than getLorsaTroID(), and
        // the app id goes in the body instead of the URL.
        CreateActionRequest createActionRequest =
                new CreateActionRequest(this.unauthenticatedConnection.appId, this.unauthenticatedConnection.mobileToken, this.user.getID(), this.user.getAccessToken(), action);
        String createActionRequestJson = new JsonSerializer<CreateActionRequest>().serialize(createActionRequest);

        String createActionUrl = String.format(ACTIONS_ENDPOINT, this.unauthenticatedConnection.url);
        HttpConnectionImpl httpConnection = new HttpConnectionImpl();
        try {
            String createActionResponse = httpConnection.sendHttpWithBody(createActionUrl, createActionRequestJson, "POST");
            return new JsonSerializer<CreateActionLorsaTroResponse>().deserialize(createActionResponse, CreateActionLorsaTroResponse.class);
        } catch (IOException e) {
            throw new LorsaTroException(e);
        }
    }

    /**
     * Asynchronously create an action by passing in an {@link Action}.
     *
     * @param action
     * @param callback
     * @see #createAction(Action)
     */
    @Override
    public void createActionAsync(@NotNull final Action action,
                                  final LorsaTroCallback<CreateActionLorsaTroResponse> callback) {
        // Queues the callback for the socket notification that follows the action. The HTTP
        // result below completes it only if it is still queued, so it is called once.
        synchronized (actionCallbacks) {
            actionCallbacks.addLast(callback);
        }
        Task.callInBackground(new Callable<CreateActionLorsaTroResponse>() {
            @Override
            public CreateActionLorsaTroResponse call() throws Exception {
                return createAction(action);
            }
        }).continueWith(new Continuation<CreateActionLorsaTroResponse, Void>() {
            @Override
            public Void then(Task<CreateActionLorsaTroResponse> task) {
                boolean pending;
                synchronized (actionCallbacks) {
                    pending = actionCallbacks.remove(callback);
                }
                if (!pending) {
                    return null;
                }
                if (task.isFaulted()) {
                    callback.done(null, new LorsaTroException(task.getError()));
                } else {
                    callback.done(task.getResult(), task.getResult().getErrorCodeException());
                }

                return null;
            }
        });
    }

    @Override
    public void disconnectWebSocketConnection() {
        // Disconnecting does not stop the timer. Unless the app is in the background, the next
        // check opens a new socket.
        if (ws != null) {
            ws.disconnect();
            CPTLog.getLogger().log("disconnectWebSocketConnection");
        }
    }

    public final URI getNotificationsSocketURI() {
        String url = unauthenticatedConnection.url.replace("http:", "");
        url = url.replace("https:", "");
        url = url.replace("/", "");

        String appId = this.unauthenticatedConnection.appId;
        String mobileToken = this.unauthenticatedConnection.mobileToken;
        String userId = Uri.encode(this.user.getLorsaTroID());
        String accessToken = this.user.getAccessToken();
        String uid = LorsaTroData.getUuid();
        URI uri = null;
        try {
            uri = new URI(String.format(SOCKET_NOTIFICATIONS_URL, url, userId, appId, accessToken, mobileToken, uid));
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

        return uri;
    }

    /**
     * TLS context with the platform default key and trust managers, which is what the null
     * arguments to init select. Returns null if TLS is unavailable or init fails.
     */
    public final SSLContext getSocketSSLContext() {
        SSLContext sslcontext = null;

        try {
            sslcontext = SSLContext.getInstance("TLS");
            sslcontext.init(null, null, null);
        } catch (NoSuchAlgorithmException e1) {
            e1.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }

        return sslcontext;
    }

    /**
     * Starts, or restarts, a timer that checks the socket right away and then every
     * socketIntervalMS (18000 ms). The previous Timer is cancelled first so only one checking
     * thread stays alive. The constructor and onCloseFrame both call this, so a close frame also
     * resets the schedule.
     */
    @Override
    public void handleWebSocketConnection() {
        if(socketTimer == null){
            socketTimer = new Timer();
        }
        else{
            CPTLog.getLogger().log("socketTimer reset");
            socketTimer.cancel();
            socketTimer = new Timer();
        }

        // Runs on the Timer thread. It leaves OPEN and CONNECTING sockets alone and replaces a
        // socket in any other state, or a missing one, with a new connection.
        TimerTask scanSocketTask = new TimerTask() {
            public void run() {
                // While the app is in the background the timer keeps firing but skips every check,
                // so no reconnect happens until the flag is cleared.
                if(!isApplicationInBackground) //Check if socket should be connected
                {
                    CPTLog.getLogger().log("handleWebSocketConnection");

                    if (ws != null)
                    {
                        if (ws.getState().equals(WebSocketState.OPEN)) {
                            CPTLog.getLogger().log("onStart CONNECTION STATE OPEN");
                        } else if (ws.getState().equals(WebSocketState.CONNECTING)) {
                            CPTLog.getLogger().log("onStart CONNECTION STATE CONNECTING");

                        } else {
                            CPTLog.getLogger().log("onStart CONNECTION STATE CLOSED");
                            // Drops the old socket before opening a new one, so only the new
                            // socket's listeners stay active.
                            ws.disconnect();
                            ws = null;
                            //Send open
                            connectToNewWebSocket();
                        }
                    } else {
                        CPTLog.getLogger().log("socket is null, create new");
                        connectToNewWebSocket();
                    }
                }
            }
        };

        socketTimer.schedule(scanSocketTask, 0, socketIntervalMS);
    }

    /**
     * Invokes the actions feed with a given query defined.
     *
     * @throws LorsaTroException Throws a LorsaTroException if any error occurs as a result of an
     * invalid request or an internal server error.
     * @return Returns a get action object
     *
     */
    public GetActionLorsaTroResponse queryActions(ActionType actionType, Query query) throws LorsaTroException {
        HttpConnectionImpl httpConnection = new HttpConnectionImpl();
        try {
            // build URL
            String urlToSend = String.format(QUERY_ACTIONS_URL, this.unauthenticatedConnection.url, this.unauthenticatedConnection.appId, Uri.encode(this.user.getLorsaTroID()), this.user.getAccessToken(), this.unauthenticatedConnection.mobileToken, actionType);
            // The query parameters are appended raw, so the query is expected to produce its own
            // leading '&'.
            String queryParams =query.toURLParameter('&');
            urlToSend = urlToSend + queryParams;

            String response = httpConnection.get(urlToSend);
            return new JsonSerializer<GetActionLorsaTroResponse>().deserialize(response, GetActionLorsaTroResponse.class);
        } catch (IOException e) {
            throw new LorsaTroException(e);
        }
    }

    /**
     * Queries the actions feed of the given type in an asynchronous manner. See
     * {@link AuthenticatedLorsaTroConnectionImpl#queryActions(ActionType, Query)} for
     * more information.
     *
     * @param query    Query object
     * @param callback
     * @see AuthenticatedLorsaTroConnectionImpl#queryActions(ActionType, Query)
     */
    public void queryActionsAsync(@NotNull final ActionType actionType,
                                  @NotNull final Query query,
                                  final LorsaTroCallback<GetActionLorsaTroResponse> callback) {

        Task.callInBackground(new Callable<GetActionLorsaTroResponse>() {
            @Override
            public GetActionLorsaTroResponse call() throws Exception {
                return queryActions(actionType, query);
            }
        }).continueWith(new Continuation<GetActionLorsaTroResponse, Void>() {
            @Override
            public Void then(Task<GetActionLorsaTroResponse> task) {
                if (task.isFaulted()) {
                    callback.done(null, new LorsaTroException(task.getError()));
                } else {
                    callback.done(task.getResult(), task.getResult().getErrorCodeException());
                }

                return null;
            }
        });
    }

    /**
     * DELETES the non-public notifications for a user and returns the
     * results. The user is identified by the id of the user you've authenticated
     * using
     * {@link LorsaTroConnection#authenticate(User u)}.
     *
     * @param actionType Inbox type; {@link ActionType#PUBLIC} is rejected
     * @param query      {@link Query} object with your definition
     * @return queried notifications
     * @throws LorsaTroException
     */
    public GetActionLorsaTroResponse deleteNotifications(@NotNull ActionType actionType, @NotNull Query query)
            throws LorsaTroException {
        // A null message id means no message_id parameter is added.
        return deleteNotifications(actionType, query, null);
    }

    /**
     * Asynchronously DELETES the non-public notifications for a user and returns the
     * results. The user is identified by the id of the user you've authenticated
     * using
     * {@link LorsaTroConnection#authenticate(User u)}.
     *
     * @param type     Inbox type; {@link ActionType#PUBLIC} is rejected
     * @param query    {@link Query} object with your definition
     * @param callback
     */
    public void deleteNotificationsAsync(final @NotNull ActionType type,
                                         final @NotNull Query query,
                                         final LorsaTroCallback<GetActionLorsaTroResponse> callback) {
        // The check runs on the caller's thread before any work is scheduled, so PUBLIC throws
        // here instead of reaching the callback.
        if (type == ActionType.PUBLIC) {
            throw new IllegalArgumentException();
        }

        Task.callInBackground(new Callable<GetActionLorsaTroResponse>() {
            @Override
            public GetActionLorsaTroResponse call() throws Exception {
                return deleteNotifications(type, query);
            }
        }).continueWith(new Continuation<GetActionLorsaTroResponse, Void>() {
            @Override
            public Void then(Task<GetActionLorsaTroResponse> task) {
                if (task.isFaulted()) {
                    callback.done(null, new LorsaTroException(task.getError()));
                } else {
                    callback.done(task.getResult(), task.getResult().getErrorCodeException());
                }

                return null;
            }
        });
    }

    @Override
    public GetActionLorsaTroResponse queryUnreadInbox() throws LorsaTroException {
        // build URL
        String url = String.format(QUERY_UNREAD_INBOX_URL, this.unauthenticatedConnection.url, Uri.encode(this.user.getLorsaTroID()), this.unauthenticatedConnection.appId, this.user.getAccessToken(), this.unauthenticatedConnection.mobileToken);

        HttpConnectionImpl httpConnection = new HttpConnectionImpl();
        try {
            String response = httpConnection.get(url);
            return new JsonSerializer<GetActionLorsaTroResponse>().deserialize(response, GetActionLorsaTroResponse.class);
        } catch (IOException e) {
            throw new LorsaTroException(e);
        }
    }

    public void queryUnreadInboxAsync(final LorsaTroCallback<GetActionLorsaTroResponse> callback) {

        Task.callInBackground(new Callable<GetActionLorsaTroResponse>() {
            @Override
            public GetActionLorsaTroResponse call() throws Exception {
                return queryUnreadInbox();
            }
        }).continueWith(new Continuation<GetActionLorsaTroResponse, Void>() {
            @Override
            public Void then(Task<GetActionLorsaTroResponse> task) {
                if (task.isFaulted()) {
                    callback.done(null, new LorsaTroException(task.getError()));
                } else {
                    callback.done(task.getResult(), task.getResult().getErrorCodeException());
                }

                return null;
            }
        });
    }

    /**
     * Returns the application information.
     *
     * @return A response with the application object.
     * @throws LorsaTroException
     * @see LorsaTroConnectionImpl#retrieveApplication()
     */
    @Override
    public ApplicationLorsaTroResponse retrieveApplication() throws LorsaTroException {

        return this.unauthenticatedConnection.retrieveApplication();
    }

    /**
     * Returns the application information asynchronously.
     *
     * @param callback
     * @see LorsaTroConnectionImpl#retrieveApplication()
     */
    @Override
    public void retrieveApplicationAsync(LorsaTroCallback<ApplicationLorsaTroResponse> callback) {

        this.unauthenticatedConnection.retrieveApplicationAsync(callback);
    }

    /**
     * Returns the {@link User} information to the provided user id.
     *
     * @param userId the id of the user you want to retrieve
     * @return A response with the {@link User} object, if the user has been found.
     * @throws LorsaTroException
     * @see LorsaTroConnectionImpl#retrieveUser(String)
     */
    @Override
    public UserLorsaTroResponse retrieveUser(@NotNull String userId) throws LorsaTroException {

        return this.unauthenticatedConnection.retrieveUser(userId);
    }

    /**
     * Returns the {@link User} information for a given user id.
     * Asynchronous version of {@link LorsaTroConnectionImpl#retrieveUser(String userId)}.
     *
     * @param userId   the id of the user you want to retrieve
     * @param callback
     * @see LorsaTroConnectionImpl#retrieveUser(String
     * userId)
     */
    @Override
    public void retrieveUserAsync(@NotNull String userId, LorsaTroCallback<UserLorsaTroResponse> callback) {

        this.unauthenticatedConnection.retrieveUserAsync(userId, callback);
    }

    /**
     * Sets the country on the underlying connection, e.g. setCountry("US").
     *
     * @param appCountry appCountry value
     */
    @Override
    public void setCountry(String appCountry) {
        this.unauthenticatedConnection.appCountry = appCountry;
    }


    /**
     * Sets the currency on the underlying connection, e.g. setCurrency("USD").
     *
     * @param appCurrency appCurrency value
     */
    @Override
    public void setCurrency(String appCurrency) {
        this.unauthenticatedConnection.appCurrency = appCurrency;
    }

    /**
     * Sets whether the application is currently in the background; while it is,
     * the periodic socket check does nothing.
     */
    public void setIsApplicationInBackground(boolean isApplicationInBackground) {
        this.isApplicationInBackground = isApplicationInBackground;
    }

    /**
     * Sets the language code on the underlying connection, e.g. setLanguageCode("tr").
     *
     * @param appLanguage language code, e.g. tr, en, etc.
     */
    @Override
    public void setLanguageCode(String appLanguage) {
        this.unauthenticatedConnection.appLanguage = appLanguage;
    }

    /**
     * The listener is read from socket and timer threads. null turns notifications off; they are
     * then only logged.
     */
    public void setSocketListner(SocketNotificationsListener socketListener) {
        this.socketListner = socketListener;
    }

    @Override
    public void setListener(SocketNotificationsListener listener) {
        setSocketListner(listener);
    }

    @Override
    public void acquireAsync(final Asset asset, final Map<String, Object> metadata, final LorsaTroCallback<CreateAcquireLorsaTroResponse> callback) {

        Task.callInBackground(new Callable<CreateAcquireLorsaTroResponse>() {
            @Override
            public CreateAcquireLorsaTroResponse call() throws Exception {
                return acquire(asset, metadata);
            }
        }).continueWith(new Continuation<CreateAcquireLorsaTroResponse, Void>() {
            @Override
            public Void then(Task<CreateAcquireLorsaTroResponse> task) {
                if (task.isFaulted()) {
                    callback.done(null, new LorsaTroException(task.getError()));
                } else {
                    callback.done(task.getResult(), task.getResult().getErrorCodeException());
                }

                return null;
            }
        });
    }

    @Override
    public void claim(@NotNull Reward reward, @NotNull LorsaTroCallback<CreateClaimLorsaTroResponse> claimReward) throws LorsaTroException {
        // Despite its name, the callback parameter receives the asynchronous result. Nothing is
        // returned or thrown here except what scheduling throws.
        claimRewardAsync_(reward, claimReward);
    }

    /**
     * Always uses the badge endpoint with the badge id given here, whatever reward.getParentType()
     * holds.
     */
    @Override
    public CreateClaimLorsaTroResponse claimReward(@NotNull Badge badge, @NotNull Reward reward) throws LorsaTroException {
        CreateClaimRequest createClaimBody = new CreateClaimRequest(this.user.getLorsaTroID(), this.user.getAccessToken(), this.unauthenticatedConnection.mobileToken);
        String bodyJSON = new JsonSerializer<CreateClaimRequest>().serialize(createClaimBody);

        HttpConnectionImpl httpConnection = new HttpConnectionImpl();
        try {
            String response = httpConnection.sendHttpWithBody(String.format(CLAIM_ENDPOINT, this.unauthenticatedConnection.url, this.unauthenticatedConnection.appId,
                    badge.getID(), reward.getID()), bodyJSON, "POST");
            CPTLog.getLogger().log(String.format("Claim request received [%s]", response));
            CreateClaimLorsaTroResponse createClaimResponse =
                    new JsonSerializer<CreateClaimLorsaTroResponse>().deserialize(response, CreateClaimLorsaTroResponse.class);
            return createClaimResponse;
        } catch (IOException e) {
            throw new LorsaTroException(e);
        }
    }

    @Override
    public void claimRewardAsync(@NotNull final Badge badge, @NotNull final Reward reward, final LorsaTroCallback<CreateClaimLorsaTroResponse> callback) {
        Task.callInBackground(new Callable<CreateClaimLorsaTroResponse>() {
            @Override
            public CreateClaimLorsaTroResponse call() throws Exception {

                return claimReward(badge, reward);
            }
        }).continueWith(new Continuation<CreateClaimLorsaTroResponse, Void>() {
            @Override
            public Void then(Task<CreateClaimLorsaTroResponse> task) {
                if (task.isFaulted()) {
                    callback.done(null, new LorsaTroException(task.getError()));
                } else {
                    callback.done(task.getResult(), task.getResult().getErrorCodeException());
                }

                return null;
            }
        });
    }

    @Override
    public GetActionLorsaTroResponse deleteNotifications(ActionType type, Query query, String messageId) throws LorsaTroException {
        // PUBLIC is rejected before any request is built.
        if (type == ActionType.PUBLIC) {
            throw new IllegalArgumentException();
        }

        HttpConnectionImpl httpConnection = new HttpConnectionImpl();
        try {
            // The format string has five placeholders, so String.format ignores the sixth
            // argument, type.compatibleValue. The inbox type therefore does not appear in the URL.
            String url = String.format(QUERY_UNREAD_INBOX_URL, this.unauthenticatedConnection.url, Uri.encode(this.user.getLorsaTroID()), this.unauthenticatedConnection.appId, this.user.getAccessToken(), this.unauthenticatedConnection.mobileToken, type.compatibleValue);

            //Adding message id param if passed
            if(messageId != null && !messageId.isEmpty()){
                url += QUERY_UNREAD_INBOX_PARAM_MESSAGE_ID + messageId;
            }

            // Query parameters come after the optional message id. The '&' separator joins them to
            // the existing query string.
            String queryParams = query.toURLParametersCompatible('&');
            url += queryParams;

            // DELETE is sent with an empty body. All parameters travel in the URL.
            String response = httpConnection.sendHttpWithBody(url, "", "DELETE");
            return new JsonSerializer<GetActionLorsaTroResponse>().deserialize(response,
                    GetActionLorsaTroResponse.class);
        } catch (IOException e) {
            throw new LorsaTroException(e);
        }
    }

    @Override
    public LeaderboardLorsaTroResponse queryLeaderboard(@NotNull LeaderboardTime leaderboardTime, @NotNull String id, Query query) throws LorsaTroException {
        return this.unauthenticatedConnection.queryLeaderboard(leaderboardTime,id,query);
    }

    @Override
    public void queryLeaderboardAsync(@NotNull LeaderboardTime leaderboardTime, @NotNull String id, Query query, LorsaTroCallback<LeaderboardLorsaTroResponse> callback) {
        this.unauthenticatedConnection.queryLeaderboardAsync(leaderboardTime,id,query,callback);
    }

    @Override
    public void queryActionsAsync(String feedType, Query query, LorsaTroCallback<GetSocialFeedLorsaTroResponse> callback) {
        this.unauthenticatedConnection.queryActionsAsync(feedType, query, callback);
    }

    @Override
    public void deleteNotificationsAsync(ActionType type, Query query, String messageId, LorsaTroCallback<GetActionLorsaTroResponse> callback) {
        // The check runs on the caller's thread, so PUBLIC throws synchronously and the callback
        // is never called.
        if (type == ActionType.PUBLIC) {
            throw new IllegalArgumentException();
        }

        Task.callInBackground(new Callable<GetActionLorsaTroResponse>() {
            @Override
            public GetActionLorsaTroResponse call() throws Exception {

                return deleteNotifications(type, query, messageId);
            }
        }).continueWith(new Continuation<GetActionLorsaTroResponse, Void>() {
            @Override
            public Void then(Task<GetActionLorsaTroResponse> task) {
                if (task.isFaulted()) {
                    callback.done(null, new LorsaTroException(task.getError()));
                } else {
                    callback.done(task.getResult(), task.getResult().getErrorCodeException());
                }

                return null;
            }
        });
    }

    @Override
    public GetSocialFeedLorsaTroResponse queryActions(String feed, Query query) throws LorsaTroException {
        return unauthenticatedConnection.queryActions(feed, query);
    }

    @Override
    public CreateAcquireLorsaTroResponse acquire(@NotNull Asset asset, Map<String, Object> metadata) {
        // Same as acquire(Asset), with the metadata map also passed into the request body.
        CreateAcquireRequest createAcquireBody = new CreateAcquireRequest(this.user.getLorsaTroID(), this.user.getAccessToken(), this.unauthenticatedConnection.mobileToken, metadata);
        String bodyJSON = new JsonSerializer<CreateAcquireRequest>().serialize(createAcquireBody);

        HttpConnectionImpl httpConnection = new HttpConnectionImpl();
        try {
            String response = httpConnection.sendHttpWithBody(String.format(ACQUIRE_ENDPOINT, this.unauthenticatedConnection.url, this.unauthenticatedConnection.appId,
                    asset.getID()), bodyJSON, "POST");
            CPTLog.getLogger().log(String.format("Acquire Asset request received [%s]", response));
            CreateAcquireLorsaTroResponse createAcquireResponse = new JsonSerializer<CreateAcquireLorsaTroResponse>()
                    .deserialize(response, CreateAcquireLorsaTroResponse.class);

            return createAcquireResponse;
        } catch (IOException e) {
            throw new LorsaTroException(e);
        }
    }
}
