/*
 * Gathers one environment's settings through chained setters, each returning the builder. build
 * passes the current values to LorsaTroPropertiesImpl's full constructor. Settings that are never
 * set stay null for strings and false for flags, and the inbox period starts at its default.
 */
package com.lorsatro.android.framework;

/**
 * Builder for the LorsaTro manager properties
 */
public final class LorsaTroPropertiesBuilder {

    public String apiKey;
    public String mobileToken;
    public String url;
    public boolean isActive;
    /**
     * Starting value of inboxBackgroundPeriod when setInboxBackgroundPeriod is never called.
     */
    public final int CPT_DEFAULT_TIME_INBOX_UPDATE_PERIOD = 600000 ;
    /**
     * Lower bound applied to positive periods in setInboxBackgroundPeriod.
     */
    public final int CPT_MINIMUM_TIME_INBOX_UPDATE_PERIOD = 10000 ;
    public boolean debug_logs;
    public String loginAction;
    public int inboxBackgroundPeriod = CPT_DEFAULT_TIME_INBOX_UPDATE_PERIOD ;
    public boolean toasts_notifications;
    public boolean intro_message;
    public  boolean leaderboard_panel;

    public LorsaTroPropertiesBuilder setApiKey(final String apiKey) {
        this.apiKey = apiKey;
        return this;
    }
    public LorsaTroPropertiesBuilder setMobileToken(final String mobileToken) {
        this.mobileToken = mobileToken;
        return this;
    }


    public LorsaTroPropertiesBuilder setUrl(final String url) {
        this.url = url;
        return this;
    }
    public LorsaTroPropertiesBuilder setActive(final boolean isActive) {
        this.isActive = isActive;
        return this;
    }

    public LorsaTroPropertiesBuilder setDebug_logs(final boolean debug_logs) {
        this.debug_logs = debug_logs;
        return this;
    }

    public LorsaTroPropertiesBuilder setLoginAction(final String loginAction) {
        this.loginAction = loginAction;
        return this;
    }

    public LorsaTroPropertiesBuilder setInboxBackgroundPeriod(int inboxBackgroundPeriod) {
        // Positive values below the minimum are raised to it, while zero, negatives and larger
        // values are kept. For example, 5000 becomes 10000, 20000 stays 20000 and 0 stays 0.
        if (inboxBackgroundPeriod>0 && inboxBackgroundPeriod < CPT_MINIMUM_TIME_INBOX_UPDATE_PERIOD )
            this.inboxBackgroundPeriod = CPT_MINIMUM_TIME_INBOX_UPDATE_PERIOD;
        else
            this.inboxBackgroundPeriod = inboxBackgroundPeriod;
        return this;
    }

    public LorsaTroPropertiesBuilder setToasts_notifications(final boolean toasts_notifications) {
        this.toasts_notifications = toasts_notifications;
        return this;
    }

    public LorsaTroPropertiesBuilder setIntro_message(final boolean intro_message) {
        this.intro_message = intro_message;
        return this;
    }

    public LorsaTroPropertiesBuilder setLeaderboard_panel(final boolean leaderboard_panel) {
        this.leaderboard_panel = leaderboard_panel;
        return this;
    }

    public LorsaTroProperties build() {
        // Reads the fields at call time, so the builder can be changed and built again without
        // affecting objects built earlier. The period was already adjusted by the setter and is
        // not checked again here.
        return new LorsaTroPropertiesImpl(isActive, debug_logs, url, apiKey , mobileToken, loginAction, inboxBackgroundPeriod,toasts_notifications, intro_message,leaderboard_panel);
    }
}
