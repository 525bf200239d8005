package com.lorsatro.android.framework;

import android.content.Context;

import com.lorsatro.android.core.LorsaTroData;
import com.lorsatro.android.core.model.Application;
import com.lorsatro.android.core.model.IntegrationUser;
import com.lorsatro.android.framework.listeners.ConnectionLorsaTroListener;
import com.lorsatro.android.framework.listeners.LorsaTroListener;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Static entry point of the client. Until {@link #authenticate} starts a session, and again after
 * {@link #disconnect}, every call goes to the empty manager. Listeners added here are kept across
 * sessions and handed to each new manager.
 */
public final class LorsaTro {

    public static LorsaTroManagerFactory factory = new EmptyLorsaTroManagerFactory();

    /**
     * Set by onResume and cleared by onPause; the inbox polls and the network receiver refreshes
     * only while it is set.
     */
    public static boolean isApplicationInForeground = false;

    /**
     * Set by onPause; the manager clears it on the next resume and checks the inbox then.
     */
    public static boolean applicationWasInBackground = false;

    public static final Set<LorsaTroListener> listeners = new LinkedHashSet<>();

    private LorsaTro() {
    }

    /**
     * Starts a session for the given user: builds the manager from the properties, retrieves the
     * application and, once it has arrived, adds or updates the user on the server. Inactive
     * properties leave the client on the empty manager.
     */
    public static synchronized void authenticate(Context context, LorsaTroProperties properties, final IntegrationUser user) {
        LorsaTroData.getInstance(context.getApplicationContext());
        if (!properties.isActive()) {
            return;
        }
        factory = new SingletonLorsaTroManagerFactory((LorsaTroPropertiesImpl) properties);
        final LorsaTroManager manager = factory.createManager();
        for (LorsaTroListener listener : listeners) {
            manager.addListener(listener);
        }
        manager.addListener(new ConnectionLorsaTroListener() {
            @Override
            public void onAfterConnect(Application application) {
                manager.removeListener(this);
                manager.authenticate(user);
            }
        });
        manager.connect();
    }

    /**
     * Closes the session's notifications socket and returns the client to the empty manager.
     */
    public static synchronized void disconnect() {
        factory.createManager().onPause();
        factory = new EmptyLorsaTroManagerFactory();
    }

    public static synchronized void addListener(LorsaTroListener listener) {
        listeners.add(listener);
        factory.createManager().addListener(listener);
    }

    public static synchronized void removeListener(LorsaTroListener listener) {
        listeners.remove(listener);
        factory.createManager().removeListener(listener);
    }

    public static Application getApplication() {
        return factory.createManager().getApplication();
    }

    public static ActionableUser getLoggedInUser() {
        return factory.createManager().getAuthenticatedUser();
    }

    public static boolean isApplicationInForeground() {
        return isApplicationInForeground;
    }

    public static boolean isAuthenticated() {
        return factory.createManager().isAuthenticated();
    }

    /**
     * True from authenticate until disconnect, whether or not the user is authenticated yet.
     */
    public static boolean isConnected() {
        return factory.createManager() != EmptyLorsaTroManagerFactory.EMPTY_MANAGER;
    }

    public static void onPause() {
        isApplicationInForeground = false;
        applicationWasInBackground = true;
        factory.createManager().onPause();
    }

    public static void onResume() {
        isApplicationInForeground = true;
        factory.createManager().onResume();
    }

    public static void refresh() {
        factory.createManager().refresh();
    }
}
