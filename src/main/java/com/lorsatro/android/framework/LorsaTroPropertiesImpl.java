/*
 * Holds the property values handed to the manager and returns them through the LorsaTroProperties
 * getters. Values arrive either through the full constructor, which the builder uses, or through
 * the no-arg constructor followed by setters. The Jackson annotations on the getters give each
 * property its JSON key, such as api_key or inbox_update_period.
 */
package com.lorsatro.android.framework;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Implementation of the needed properties for the LorsaTro manager
 */

public final class LorsaTroPropertiesImpl implements LorsaTroProperties {

    public boolean isActive;
    public String url;
    public String apiKey;
    public String mobileToken;
    public String loginAction;
    /**
     * Starting value of inboxBackgroundPeriod for objects made with the no-arg constructor.
     */
    public final int CPT_DEFAULT_TIME_INBOX_UPDATE_PERIOD = 600000 ;
    /**
     * Lower bound applied to positive periods in setInboxBackgroundPeriod.
     */
    public final int CPT_MINIMUM_TIME_INBOX_UPDATE_PERIOD = 10000 ;
    public int inboxBackgroundPeriod = CPT_DEFAULT_TIME_INBOX_UPDATE_PERIOD ;
    public boolean toasts_notifications;
     public boolean debug_logs;
    public boolean intro_message;
    public boolean leaderboard_panel;

    /**
     * Leaves strings null, flags false and the inbox period at its default, until the setters fill
     * them.
     */
    public LorsaTroPropertiesImpl() {
    }

    public LorsaTroPropertiesImpl(final boolean active, final boolean debug_logs , final String url, final String apiKey, final String mobileToken , final String loginAction, final int inboxBackgroundPeriod, final boolean toasts_notifications, final boolean intro_message,final  boolean leaderboard_panel) {
        super();
        isActive = active;
        this.debug_logs = debug_logs;
        this.url = url;
        this.apiKey = apiKey;
        this.mobileToken = mobileToken;
        this.loginAction = loginAction;
        // Stored exactly as given. Only setInboxBackgroundPeriod, here and in the builder, applies
        // the minimum.
        this.inboxBackgroundPeriod  = inboxBackgroundPeriod;
        this.toasts_notifications = toasts_notifications;
        this.intro_message = intro_message;
        this.leaderboard_panel = leaderboard_panel;
    }

    @Override
    @JsonProperty("api_key")
    public String getApiKey() {
        return apiKey;
    }

    @Override
    @JsonProperty("mobile_token")
    public String getMobileToken() {
        return mobileToken;
    }

    @Override
    @JsonProperty("url")
    public String getUrl() {
        return url;
    }

    @Override
    @JsonProperty("is_active")
    public boolean isActive() {
        return isActive;
    }

    @Override
    @JsonProperty("debug_logs")
    public boolean isDebugLogs() {
        return debug_logs;
    }

    @Override
    @JsonProperty(defaultValue = "", required = false, value = "login_action")
    public String getLoginAction() {
        return loginAction;
    }

    @Override
    @JsonProperty(required = false, value = "inbox_update_period" )
    public int getInboxBackgroundPeriod() {
        return inboxBackgroundPeriod;
    }

    @JsonProperty(defaultValue = "", required = false, value = "toasts_notifications" )
    @Override
    public boolean isToastsNotifications() {
        return toasts_notifications;
    }

    @JsonProperty(defaultValue = "", required = false, value = "intro_message" )
    @Override
    public boolean isIntro_message() {
        return intro_message;
    }

    /**
     * The JSON key is leaderboard_type_panel, which differs from the field and getter names.
     */
    @JsonProperty(defaultValue = "", required = false, value = "leaderboard_type_panel" )
    @Override
    public boolean isLeaderboardPanel() {
        return leaderboard_panel;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public final void setDebugLogs(final boolean debug_logs) {
        this.debug_logs = debug_logs;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setMobileToken(String mobileToken) {
        this.mobileToken = mobileToken;
    }

    public void setLoginAction (String loginAction) {
        this.loginAction= loginAction;
    }

    public void setInboxBackgroundPeriod(int inboxBackgroundPeriod) {
        // Same rule as the builder: values from 1 to 9999 become 10000, and zero, negatives and
        // larger values are stored unchanged.
        if (inboxBackgroundPeriod>0 && inboxBackgroundPeriod < CPT_MINIMUM_TIME_INBOX_UPDATE_PERIOD )
            this.inboxBackgroundPeriod = CPT_MINIMUM_TIME_INBOX_UPDATE_PERIOD;
        else
            this.inboxBackgroundPeriod = inboxBackgroundPeriod;
    }

    public void setToasts_notifications(boolean toasts_notifications) {
        this.toasts_notifications = toasts_notifications;
    }

    public void setIntro_message(boolean intro_message) {
        this.intro_message = intro_message;
    }

    public void setLeaderboardPanel(boolean leaderboard_panel) {
        this.leaderboard_panel = leaderboard_panel;
    }
}
