package com.lorsatro.android.framework;

import com.lorsatro.android.core.LorsaTroListCallback;
import com.lorsatro.android.core.Query;
import com.lorsatro.android.framework.listeners.LorsaTroInboxListener;

import java.util.Collection;

/**
 * Represents a users Inbox, there are currently two types of messages Direct Messages and Notifications.
 */
public interface Inbox {

    /**
     * Returns all the unread inbox messages for this user.
     */
    Collection<InboxItem> getUnreadInboxMessages();


    /**
     * Returns all the unread notifications for this user.
     */
    Collection<InboxItem> getUnreadInboxNotifications();

    /**
     * Mark all unread inbox messages as read.
     */
    void markAllAsRead();

    /**
     * Mark a single inbox message as read.
     */
    void markMessageAsRead(String aInboxID);

    /**
     * Query the inbox.
     */
    void query(Query aQuery, LorsaTroListCallback<InboxItem> aCallback);

    /**
     * Check for new inbox messages.
     */
    void checkForNewMessages();

    /**
     * The total number of new inbox messages.
     */
    int getNewMessageCount();

    /**
     * add a listener to the inbox, for updates when changes are made to the inbox.
     * @param aInboxListener
     *      the new listener.
     */
    void addListener(LorsaTroInboxListener aInboxListener);

    /**
     * remove a listener from the inbox.
     * @param aInboxListener
     *      the listener to remove.
     */
    void removeListener(LorsaTroInboxListener aInboxListener);


}
