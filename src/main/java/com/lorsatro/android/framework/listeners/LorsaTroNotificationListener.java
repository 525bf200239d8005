package com.lorsatro.android.framework.listeners;

public interface LorsaTroNotificationListener {
    /**
     * Takes no arguments. The interface extends no other listener interface.
     */
    void onNotificationsAdded();
}
