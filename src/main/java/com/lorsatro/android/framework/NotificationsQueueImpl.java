/*
 * Collects levels, badges and other inbox actions into one FIFO queue and tells registered
 * listeners whenever items arrive. Items come from two paths: live callbacks from the user
 * (onLevelUpdate, onAchievedBadges) and a query of the unread inbox run through the connection.
 * connect must be called before the inbox is queried, because addNotificationsToQueue uses the
 * connection field directly. Once a connection is set, poll and clear also ask the server to
 * delete private notifications, without waiting for the result.
 */
package com.lorsatro.android.framework;

import com.lorsatro.android.core.AuthenticatedLorsaTroConnection;
import com.lorsatro.android.core.LorsaTroCallback;
import com.lorsatro.android.core.QueryBuilder;
import com.lorsatro.android.core.exceptions.LorsaTroException;
import com.lorsatro.android.core.model.Action;
import com.lorsatro.android.core.model.ActionType;
import com.lorsatro.android.core.model.Badge;
import com.lorsatro.android.core.model.LorsaTroObject;
import com.lorsatro.android.core.model.Level;
import com.lorsatro.android.core.model.NotificationType;
import com.lorsatro.android.core.model.User;
import com.lorsatro.android.core.response.GetActionLorsaTroResponse;
import com.lorsatro.android.framework.listeners.AuthenticateLorsaTroListener;
import com.lorsatro.android.framework.listeners.BadgeLorsaTroUserListener;
import com.lorsatro.android.framework.listeners.LorsaTroNotificationListener;
import com.lorsatro.android.framework.listeners.LevelLorsaTroUserListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * This class implements the listener interface for both level up notifications and achieved badge
 * notifications, besides for user notifications. If not using the build in interface,
 * please make sure you will call the methods in here, since otherwise, you may lose updated about
 * new notifications.
 */
public final class NotificationsQueueImpl implements NotificationsQueue, AuthenticateLorsaTroListener, BadgeLorsaTroUserListener,
        LevelLorsaTroUserListener {

    /**
     * ConcurrentLinkedQueue allows the async inbox callback and the listener methods to add while
     * the UI peeks or polls, with no extra locking.
     */
    public final Queue<LorsaTroObject> queue;
    public final List<LorsaTroNotificationListener> listeners;
    /**
     * Stays null until connect is called; while it is null, poll and clear only touch the local
     * queue.
     */
    public AuthenticatedLorsaTroConnection connection;

    public NotificationsQueueImpl(ActionableUser user) {
        this.queue = new ConcurrentLinkedQueue<>();
        this.listeners = new ArrayList<>();
        // Registers with the given user so its level and badge updates reach this queue straight
        // away.
        user.addListener(this);
    }

    @Override
    public boolean isEmpty() {
        return queue.isEmpty();
    }

    @Override
    public LorsaTroObject poll() {
        if (queue.isEmpty()) {
            return null;
        }
        // The server-side delete of one private notification is fire-and-forget; the local head is
        // removed at once, whatever the server answers.
        if(connection!= null){
            QueryBuilder builder = new QueryBuilder();
            builder.limit = 1;
            connection.deleteNotificationsAsync(ActionType.PRIVATE, builder.build(), new LorsaTroCallback<GetActionLorsaTroResponse>() {
                @Override
                public void done(GetActionLorsaTroResponse response, LorsaTroException e) {

                }
            });
        }
        return queue.poll();
    }

    @Override
    public LorsaTroObject peek() {
        if (queue.isEmpty()) {
            return null;
        }
        return queue.peek();
    }

    @Override
    public int size() {
        return queue.size();
    }

    @Override
    public void clear() {
        if(connection!= null){
            QueryBuilder builder = new QueryBuilder();
            // The limit is read before queue.clear() runs; clearing first would send a limit of 0.
            builder.limit = queue.size();
            connection.deleteNotificationsAsync(ActionType.PRIVATE, builder.build(), new LorsaTroCallback<GetActionLorsaTroResponse>() {
                @Override
                public void done(GetActionLorsaTroResponse response, LorsaTroException e) {
                }
            });
        }
        queue.clear();
    }

    @Override
    public void addListener(LorsaTroNotificationListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(LorsaTroNotificationListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onAchievedBadges(User user, Collection<Badge> badges) {
        for (Badge achievedBadge : badges) {
            queue.add(achievedBadge);
        }
        // Listeners are notified even when the badge collection is empty.
        for (LorsaTroNotificationListener listener : listeners) {
            listener.onNotificationsAdded();
        }
    }

    @Override
    public void onAuthenticationDone(ActionableUser user) {
        addNotificationsToQueue();
        // Also subscribes to the logged-in user, which may differ from the user passed to the
        // constructor.
        LorsaTro.getLoggedInUser().addListener(this);
    }

    /**
     * Requires connection to be non-null, or the call throws NullPointerException. Level-up and
     * badge actions are resolved to the application's Level or Badge whose ID equals the action's
     * "id" extra parameter; if none matches, nothing is queued for that action. Every other action
     * is queued as the raw Action.
     */
    public final void addNotificationsToQueue() {

        connection.queryUnreadInboxAsync(new LorsaTroCallback<GetActionLorsaTroResponse>() {
            @Override
            public void done(GetActionLorsaTroResponse response, LorsaTroException e) {
                // An error or a missing response leaves the queue untouched and notifies no one.
                if (e != null || response == null) {
                    return;
                }
                for (Action anAction : response.getActions()) {

                    if (anAction.getName().equals(NotificationType.LEVEL_UP.actionName))
                    {
                        for (Level aLevel : LorsaTro.getApplication().getLevels()) {
                            if (aLevel.getID().equals(anAction.getEntity().getExtraParameters().get("id"))) {
                                queue.add(aLevel);
                                break;
                            }
                        }
                    } else if (anAction.getName().equals(NotificationType.ACHIEVED_BADGE.actionName))
                    {
                        for (Badge aBadge : LorsaTro.getApplication().getBadges().values()) {
                            if (aBadge.getID().equals(anAction.getEntity().getExtraParameters().get("id"))) {
                                queue.add(aBadge);
                                break;
                            }
                        }
                    }
                    else {
                        queue.add(anAction);
                    }
                }

                // Tests the whole queue, so listeners also fire when only earlier items are
                // present and this query added none.
                if (!queue.isEmpty()) {
                    for (LorsaTroNotificationListener listener : listeners) {
                        listener.onNotificationsAdded();
                    }
                }
            }

        });


    }

    @Override
    public void onLevelUpdate(User user, List<Level> levelsAchieved) {
        for (Level level : levelsAchieved) {
            queue.add(level);
        }
        // As with badges, listeners fire even if levelsAchieved is empty.
        for (LorsaTroNotificationListener listener : listeners) {
            listener.onNotificationsAdded();
        }
    }

    /**
     * Sets the connection and then immediately loads unread inbox items, so any unread server
     * notifications enter the queue behind items already held.
     */
    public void connect(AuthenticatedLorsaTroConnection conn) {
        connection = conn;
        addNotificationsToQueue();
    }

}
