/*
 * Stand-in for the OtherLevels SDK's Options (com.otherlevels.android.sdk, not served here): what the app gives init().
 */
package com.otherlevels.android.sdk;

public class Options {
    public String appKey;
    public Class<?> notificationActivity;
}
