/*
 * Connects an app to the service and tracks who is signed in. connect fetches the Application
 * asynchronously, and authenticate registers the integration user and turns the reply into the
 * connected ActionableUserImpl. Results and failures are passed to registered listeners, grouped
 * by listener interface, in a strong map and a weak map. The application and user fields are
 * shared between callbacks and callers and are guarded by a read-write lock. connect must have
 * stored an application before authenticate is called; refresh re-registers the manager so that
 * onAfterConnect re-authenticates the stored integration user once the new application arrives.
 */
package com.lorsatro.android.framework;

import android.util.Log;

import com.lorsatro.android.core.LorsaTroCallback;
import com.lorsatro.android.core.LorsaTroConnection;
import com.lorsatro.android.core.LorsaTroConnectionImpl;
import com.lorsatro.android.core.Query;
import com.lorsatro.android.core.QueryBuilder;
import com.lorsatro.android.core.exceptions.LorsaTroException;
import com.lorsatro.android.core.model.Application;
import com.lorsatro.android.core.model.Asset;
import com.lorsatro.android.core.model.AssetType;
import com.lorsatro.android.core.model.Badge;
import com.lorsatro.android.core.model.IntegrationUser;
import com.lorsatro.android.core.model.LeaderboardTime;
import com.lorsatro.android.core.model.User;
import com.lorsatro.android.core.response.ApplicationLorsaTroResponse;
import com.lorsatro.android.core.response.GetSocialFeedLorsaTroResponse;
import com.lorsatro.android.core.response.LeaderboardLorsaTroResponse;
import com.lorsatro.android.core.response.UserLorsaTroResponse;
import com.lorsatro.android.framework.listeners.AuthenticateLorsaTroListener;
import com.lorsatro.android.framework.listeners.LorsaTroListener;
import com.lorsatro.android.framework.listeners.ConnectionLorsaTroListener;
import com.lorsatro.android.framework.listeners.ErrorLorsaTroListener;
import com.lorsatro.android.framework.listeners.SignUpLorsaTroListener;
import com.lorsatro.android.framework.listeners.WeakLorsaTroListener;

import io.sentry.Sentry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class LorsaTroManagerImpl implements LorsaTroManager, ConnectionLorsaTroListener  {

    public static final String LOG_TAG = "LorsaTro";

    /**
     * Non-fair lock. Readers are the getters, isAuthenticated, onAfterConnect and refresh; writers
     * are the connect callback and updateUser.
     */
    public ReadWriteLock lock = new ReentrantReadWriteLock(false);

    public final LorsaTroConnection connection;
    public final LorsaTroProperties properties;
    /**
     * Stays null until the first successful connect callback. authenticate, isAuthenticated and
     * the getSegmented methods all check it.
     */
    public Application application;

    /**
     * Holds exactly the four listener interfaces set up by prepareListenerMap. getListeners looks
     * up its argument here, so it must be one of these keys, or the lookup returns null.
     */
    public final Map<Class<? extends LorsaTroListener>, Collection<LorsaTroListener>> listenerMap;
    /**
     * Same four keys, but its sets hold their members weakly. A listener here disappears once
     * nothing else references it, without any call to removeListener.
     */
    public final Map<Class<? extends LorsaTroListener>, Collection<LorsaTroListener>> weakListenerMap;
    /**
     * Created unconnected in the constructor and then connected in place by updateUser, so the
     * same object is handed out before and after authentication.
     */
    public ActionableUserImpl user;
    /**
     * Kept after authenticate so onAfterConnect can authenticate the same user again after a
     * refresh.
     */
    public IntegrationUser integrationUser;

    public LorsaTroManagerImpl(
            final LorsaTroPropertiesImpl lorsaTroManagerProperties
    ) {
        connection = new LorsaTroConnectionImpl(
                lorsaTroManagerProperties.getUrl(),
                lorsaTroManagerProperties.getApiKey(),
                lorsaTroManagerProperties.getMobileToken()
        );
        properties = lorsaTroManagerProperties;
        listenerMap = prepareListenerMap();
        weakListenerMap = prepareWeakListenerMap();
        user = new ActionableUserImpl( properties);
    }


    /**
     * Backed by HashSet, so adding the same listener twice keeps a single entry and it is notified
     * once.
     */
    public static Map<Class<? extends LorsaTroListener>, Collection<LorsaTroListener>> prepareListenerMap() {
        HashMap<Class<? extends LorsaTroListener>, Collection<LorsaTroListener>> listeners = new HashMap<>();
        listeners.put(ErrorLorsaTroListener.class, new HashSet<LorsaTroListener>());
        listeners.put(ConnectionLorsaTroListener.class, new HashSet<LorsaTroListener>());
        listeners.put(AuthenticateLorsaTroListener.class, new HashSet<LorsaTroListener>());
        listeners.put(SignUpLorsaTroListener.class, new HashSet<LorsaTroListener>());
        return listeners;
    }

    public static Map<Class<? extends LorsaTroListener>, Collection<LorsaTroListener>> prepareWeakListenerMap() {
        HashMap<Class<? extends LorsaTroListener>, Collection<LorsaTroListener>> listeners = new HashMap<>();
        // newSetFromMap over a WeakHashMap gives a set whose entries are dropped when the listener
        // is garbage collected.
        listeners.put(ErrorLorsaTroListener.class, Collections.newSetFromMap(new WeakHashMap<LorsaTroListener, Boolean>()));
        listeners.put(ConnectionLorsaTroListener.class, Collections.newSetFromMap(new WeakHashMap<LorsaTroListener, Boolean>()));
        listeners.put(AuthenticateLorsaTroListener.class, Collections.newSetFromMap(new WeakHashMap<LorsaTroListener, Boolean>()));
        listeners.put(SignUpLorsaTroListener.class, Collections.newSetFromMap(new WeakHashMap<LorsaTroListener, Boolean>()));
        return listeners;
    }

    @Override
    public void addListener(final LorsaTroListener listener) {
        // WeakLorsaTroListener implementations go to the weak registry; every other listener is
        // held strongly.
        if (listener instanceof WeakLorsaTroListener)
            addListener(weakListenerMap, listener);
        else
            addListener(listenerMap, listener);
    }


    @Override
    public void authenticate(final IntegrationUser integrationUser) {
        // Calling this before connect has delivered an application throws instead of sending a
        // request.
        if (application == null)
            throw new IllegalStateException("Captain Up Manager was not initialized");

        // Stored before the request is sent, so a later refresh retries this user even if this
        // attempt fails.
        this.integrationUser = integrationUser;

        // An exception thrown while starting the request is sent to error listeners, not thrown to
        // the caller.
        try {
            connection.addOrUpdateIntegrationUserAsync(integrationUser, (response, e) -> {
                if (e != null) {
                    Log.e(LOG_TAG, "Error authenticating user", e);
                    raiseError(e);
                    return;
                }

                // A reply that arrives but reports failure is turned into its error-code exception
                // and sent to error listeners.
                if (!response.isSuccessful()) {
                    Log.e(LOG_TAG, response.toString());
                    raiseError(response.getErrorCodeException());
                    return;
                }
                // updateUser catches its own failures and leaves the user unconnected. The check
                // below then stops authentication listeners and the Sentry tagging from running.
                updateUser(response);
                if (!this.user.isConnected())
                    return;
                // A single local reference, so every listener receives the same user object.
                final ActionableUserImpl user = this.user;
                for (final AuthenticateLorsaTroListener authenticateListener : getListeners(AuthenticateLorsaTroListener.class))
                    authenticateListener.onAuthenticationDone(user);

                // Sentry
                String userID = String.format("%s:%s", this.user.getLorsaTroID(), application.getID());
                // Error reports are tagged with "<lorsaTroID>:<applicationID>", e.g. "u1:app9".
                io.sentry.protocol.User sentryUser = new io.sentry.protocol.User();
                sentryUser.setId(userID);
                Sentry.setUser(sentryUser);
            });
        } catch (LorsaTroException e) {
            raiseError(e);
        }
    }

    @Override
    public void connect() {
        // Both outcomes are handled on whichever thread the connection runs this callback.
        connection.retrieveApplicationAsync((response, e) -> {
            if (e != null) {
                Log.e(LOG_TAG, "Error retrieving application", e);
                raiseError(e);
                return;
            }
            lock.writeLock().lock();
            try {
                // Stored under the write lock, so readers using the read lock never overlap this
                // assignment.
                application = response.getApplication();
            } catch (final Exception e1) {
                // On failure the code is 0 and application keeps its previous value, possibly
                // null.
                raiseError(new LorsaTroException(e1, 0));
            } finally {
                lock.writeLock().unlock();
            }
            // Connection listeners are notified even after a failure, with whatever application is
            // stored at this point.
            final Application retrievedApplication = application;
            // getListeners returns a fresh list, so a listener that removes itself here does not
            // disturb the loop. onAfterConnect does exactly that.
            for (final ConnectionLorsaTroListener listener : getListeners(ConnectionLorsaTroListener.class)) {
                listener.onAfterConnect(retrievedApplication);
            }
        });
    }

    @Override
    public Application getApplication() {
        lock.readLock().lock();
        try {
            return application;
        } finally {
            lock.readLock().unlock();
        }
    }

    @Override
    public ActionableUser getAuthenticatedUser() {
        lock.readLock().lock();
        try {
            return user;
        } finally {
            lock.readLock().unlock();
        }
    }

    /**
     * Copies the strong listeners, then the weak ones, into a new list sized for both. Each call
     * therefore takes a snapshot that callers can iterate while listeners are added or removed.
     */
    @SuppressWarnings("unchecked")
    public final <T extends LorsaTroListener> Collection<T> getListeners(final Class<T> clazz) {
        final Collection<LorsaTroListener> lorsaTroListeners = listenerMap.get(clazz);
        final Collection<LorsaTroListener> lorsaTroWeakListeners = weakListenerMap.get(clazz);
        final int listenerCount = lorsaTroListeners.size() + lorsaTroWeakListeners.size();
        final Collection<T> result = new ArrayList<>(listenerCount);
        // We need to cast to Collection of LorsaTroListener and then to Collection of T because java generics are not
        // like C# and thus Collection<T extends LorsaTroListener> is not a subclass of Collection<LorsaTroListener> but
        // Collection of LorsaTroListener subclass instead...
        result.addAll((Collection<? extends T>)listenerMap.get(clazz));
        result.addAll((Collection<? extends T>)weakListenerMap.get(clazz));
        return result;
    }

    @Override
    public LorsaTroProperties getProperties() {
        return properties;
    }


    /**
     * Returns null before connect and otherwise a new map. An unsegmented asset is always
     * included; a segmented one is included only if isSegmentedForUser accepts the logged-in user.
     * For example, if assets a (unsegmented) and b (segmented, user rejected) exist, only a is
     * returned.
     */
    @Override
    public Map<String, Asset> getSegmentedAssets() {
        if (application != null) {
            HashMap<String, Asset> A = new HashMap<>();
            for (Map.Entry<String, Asset> entry : application.getAssets()
                    .entrySet()) {
                if (!entry.getValue().isSegmented()
                        || entry.getValue().isSegmentedForUser(LorsaTro.getLoggedInUser()))
                    A.put(entry.getKey(), entry.getValue());
            }
            return A;
        } else
            return null;
    }


    /**
     * Applies the same segment filter as getSegmentedAssets, then keeps only entries whose type
     * equals the requested type.
     */
    @Override
    public Map<String, Asset> getSegmentedAssetsByType(AssetType type) {
        if (application != null) {
            HashMap<String, Asset> A = new HashMap<>();
            for (Map.Entry<String, Asset> entry : application.getAssets()
                    .entrySet()) {
                if ((!entry.getValue().isSegmented()
                        || entry.getValue().isSegmentedForUser(LorsaTro.getLoggedInUser()))) {
                    if ((entry.getValue().getType().equals(type)))
                        A.put(entry.getKey(), entry.getValue());
                }
            }
            return A;
        } else
            return null;
    }



    /**
     * Applies the same segment rule as getSegmentedAssets, to the application's badges.
     */
    @Override
    public Map<String, Badge> getSegmentedBadges() {
        if (application != null) {
            HashMap<String, Badge> A = new HashMap<>();
            for (Map.Entry<String, Badge> entry : application.getBadges()
                    .entrySet()) {
                if (!entry.getValue().isSegmented()
                        || entry.getValue().isSegmentedForUser(LorsaTro.getLoggedInUser()))
                    A.put(entry.getKey(), entry.getValue());
            }
            return A;
        } else
            return null;
    }


    @Override
    public void getUser(final String lorsaTroUserId, final LorsaTroCallback<User> callback) {
        // If the requested id is the authenticated user's, the callback gets the local user object
        // at once, on the calling thread. Any other id goes to the server. The callback always
        // receives either a value or an error, with null for the other.
        if (isAuthenticated() && user.getID().equals(lorsaTroUserId)) {
            callback.done(user, null);
        } else {
            connection.retrieveUserAsync(lorsaTroUserId, (response, e) -> {
                if (e != null) {
                    callback.done(null, e);
                    return;
                }

                callback.done(response.getUser(), null);
            });
        }
    }

    @Override
    public boolean isAuthenticated() {
        lock.readLock().lock();
        try {
            // True only when an application is stored and the user has been connected by
            // updateUser.
            return application != null && user.isConnected();
        } finally {
            lock.readLock().unlock();
        }
    }

    @Override
    public void onAfterConnect(final Application application) {
        // Runs only while the manager is registered by refresh. It reads integrationUser under the
        // read lock and authenticates again if one was stored.
        lock.readLock().lock();
        try {
            if (integrationUser != null)
                authenticate(integrationUser);
        } finally {
            lock.readLock().unlock();
            // Done in finally, so the manager unregisters even if authenticate throws. The
            // re-authentication therefore happens once per refresh.
            removeListener(this);
        }
    }

    @Override
    public void onPause() {
        // Closes the live socket while the app is paused; onResume reopens it.
        connection.disconnectWebSocketConnection();
    }

    @Override
    public void onResume() {
        connection.handleWebSocketConnection();
        // The flag is cleared before the inbox check, so later resumes skip the check until the
        // flag is set again.
        if (LorsaTro.isAuthenticated() && LorsaTro.applicationWasInBackground) {
            LorsaTro.applicationWasInBackground = false;
            LorsaTro.getLoggedInUser().getInbox().checkForNewMessages();
        }
    }

    @Override
    public void queryLeaderboard(LeaderboardTime leaderboardTime,
                                 String leaderboardId, final Query query,
                                 final LorsaTroCallback<LeaderboardLorsaTroResponse> callback) {
        // Without an authenticated user no request is made, and the callback gets an exception
        // with code 0.
        if (isAuthenticated()) {
            connection.queryLeaderboardAsync(leaderboardTime, leaderboardId, query, callback);
        } else {
            callback.done(null, new LorsaTroException("No authenticated user", 0));
        }
    }

    @Override
    public void queryPlayerFeed(final String playerId, final LorsaTroCallback<GetSocialFeedLorsaTroResponse> callback) {
        if (isAuthenticated()) {
            // Requests the extended feed with skip 0 and limit 0, passed to the connection as
            // given.
            QueryBuilder queryBuilder = new QueryBuilder();
            queryBuilder.setLimit(0);
            queryBuilder.setSkip(0);
            queryBuilder.setExtended(true);
            connection.queryActionsAsync(playerId, queryBuilder.build(), callback);
        } else {
            callback.done(null, new LorsaTroException("No authenticated user", 0));
        }
    }

    /**
     * Listeners run synchronously on the caller's thread. From updateUser that is while its write
     * lock is still held.
     */
    public final void raiseError(final LorsaTroException e) {
        for (final ErrorLorsaTroListener listener : getListeners(ErrorLorsaTroListener.class)) {
            listener.onError(e);
        }
    }

    @Override
    public void refresh() {
        lock.readLock().lock();
        try {
            // Does nothing before the first successful connect. Otherwise the manager adds itself
            // as a connection listener; it is not a WeakLorsaTroListener, so it goes in the strong
            // map. It then connects again, and onAfterConnect re-authenticates.
            if (application != null) {
                addListener(this);
                connect();
            }
        } finally {
            lock.readLock().unlock();
        }
    }

    @Override
    public void removeListener(final LorsaTroListener listener) {
        // Must route by the same type test as addListener, or the listener would be searched for
        // in the wrong map.
        if (listener instanceof WeakLorsaTroListener)
            removeListener(weakListenerMap, listener);
        else
            removeListener(listenerMap, listener);
    }

    @Override
    public void setCountry(final String country) {
        // Only forwarded; how the value is used in requests is up to the connection.
        connection.setCountry(country);
    }
    @Override
    public void setCurrencyCode(final String currencyCode) {
        connection.setCurrency(currencyCode);
    }
    @Override
    public void setLanguageCode(final String languageCode) {
        connection.setLanguageCode(languageCode);
    }

    public final void updateUser(final UserLorsaTroResponse userResponse) {
        lock.writeLock().lock();
        try {
            // On the first reply the user is connected together with the application and the
            // session returned by connection.authenticate. Later replies only refresh the user
            // data through reconnect.
            if (!user.isConnected()) {
                user.connect(userResponse.getUser(), application, connection.authenticate(userResponse.getUser()));
            } else {
                user.reconnect(userResponse.getUser());
            }
        } catch (final Exception e) {
            // Any failure, including one from connection.authenticate, is reported with code 0 and
            // the user keeps its previous state.
            raiseError(new LorsaTroException(e, 0));
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * Adds the listener to every category whose interface its class implements. A class
     * implementing both ErrorLorsaTroListener and ConnectionLorsaTroListener therefore lands in
     * two sets; a class implementing none of the four is stored nowhere.
     */
    public final void addListener(
            final Map<Class<? extends LorsaTroListener>, Collection<LorsaTroListener>> lorsaTroListenerMap,
            final LorsaTroListener listener) {
        for (final Map.Entry<Class<? extends LorsaTroListener>, Collection<LorsaTroListener>> listeners
                : lorsaTroListenerMap.entrySet()) {
            if (listeners.getKey().isAssignableFrom(listener.getClass()))
                listeners.getValue().add(listener);
        }
    }

    /**
     * Mirrors the add helper by removing the listener from every category its class implements.
     * Removing a listener that is not registered changes nothing.
     */
    public final void removeListener(
            final Map<Class<? extends LorsaTroListener>, Collection<LorsaTroListener>> lorsaTroListenerMap,
            final LorsaTroListener listener) {
        for (final Map.Entry<Class<? extends LorsaTroListener>, Collection<LorsaTroListener>> listeners
                : lorsaTroListenerMap.entrySet()) {
            if (listeners.getKey().isAssignableFrom(listener.getClass()))
                listeners.getValue().remove(listener);
        }
    }
}
