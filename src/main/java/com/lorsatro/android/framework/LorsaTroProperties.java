package com.lorsatro.android.framework;

/**
 * Stores the properties needed for the communication with LorsaTro for one environment
 */
public interface LorsaTroProperties {

    /**
     * The API key of the app given by LorsaTro.
     */
    String getApiKey();
    /**
     * The Mobile token of the app given by LorsaTro.
     */
    String getMobileToken();
    /**
     * The URL of LorsaTro.
     */
    String getUrl();
    /**
     * Returns true if the engagement is active else false.
     */
    boolean isActive();

    /**
     * Inbox period is in milliseconds; see the builder's clamping rules.
     */
    boolean isDebugLogs();
    String getLoginAction();
    int getInboxBackgroundPeriod();
    boolean isToastsNotifications();
    boolean isLeaderboardPanel();
    boolean isIntro_message();
}
