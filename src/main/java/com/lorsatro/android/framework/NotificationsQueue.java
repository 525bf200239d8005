package com.lorsatro.android.framework;

import com.lorsatro.android.core.model.LorsaTroObject;
import com.lorsatro.android.framework.listeners.LorsaTroNotificationListener;

/**
 * A queue of outstanding notifications (achieved Badges, Level Ups, Messages, etc) that can be showcased to the
 * user in a subtle and friendly way. An optimal implementation of the notifications queue is one that
 * listens to all levels, badges and other user notifications and show the alerts to the user
 * within the interface of the game, which connects with the captain up service. In addition
 * to this implementation being subtle (non popping up windows, alert messages, etc.), they
 * should be integrated into the interface of the game. For example, an achieved badge would
 * be displayed as a message similar to when the user collects coins in the game.
 */
public interface NotificationsQueue {

    /**
     * @return true if there are no notifications stored in the queue.
     */
    boolean isEmpty();

    /**
     * Peek into the head of the queue without removing or popping out the next object. The
     * ordering of the queue should repect the order of the notifications. This is specially important
     * when you have a level up notifications interleaved with other kinds of notifications.
     *
     * @return the next object in the queue to pop, or null if no objects are stored in the queue.
     */
    LorsaTroObject peek();

    /**
     * Remove and return the head object off the queue.
     *
     * @return the head object in the queue, or null is no objects are stored in the queue.
     */
    LorsaTroObject poll();

    /**
     * @return the number of elements in the queue.
     */
    int size();

    /**
     * Removes all notifications from the queue.
     */
    void clear();

    /**
     * Adds a listener that will be called whenever new notifications can be popped out of the queue,
     * specifically, every time the associated user either levels up, achieves a badge or receives a message.
     *
     * @param listener the listener to activate when a new notification is received. The listener may user the
     *                 {@link #peek()} method to see if the notification is of interest and if
     *                 it has to be popped
     */
    void addListener(LorsaTroNotificationListener listener);

    void removeListener(LorsaTroNotificationListener listener);

}
