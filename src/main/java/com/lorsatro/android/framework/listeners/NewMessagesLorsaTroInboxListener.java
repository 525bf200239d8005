/*
 * An inbox listener that is handed a list of InboxItem objects as new messages.
 */
package com.lorsatro.android.framework.listeners;

import com.lorsatro.android.framework.InboxItem;

import java.util.List;

public interface NewMessagesLorsaTroInboxListener extends LorsaTroInboxListener {
    void onNewInboxMessages(List<InboxItem> messages);
}
