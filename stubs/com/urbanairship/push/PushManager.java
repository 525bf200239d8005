/*
 * Stand-in for Urban Airship's PushManager (urbanairship-core, not served here): whether the user wants notifications, kept
 * on the device.
 */
package com.urbanairship.push;

public class PushManager {
    private volatile boolean userNotificationsEnabled;

    public boolean getUserNotificationsEnabled() {
        return userNotificationsEnabled;
    }

    public void setUserNotificationsEnabled(boolean enabled) {
        userNotificationsEnabled = enabled;
    }
}
