/*
 * An inbox listener that is handed a list of InboxItem objects as new notifications.
 */
package com.lorsatro.android.framework.listeners;

import com.lorsatro.android.framework.InboxItem;

import java.util.List;

public interface NewNotificationsLorsaTroInboxListener extends LorsaTroInboxListener {

    void onNewInboxNotification(List<InboxItem> inboxItem);
}
