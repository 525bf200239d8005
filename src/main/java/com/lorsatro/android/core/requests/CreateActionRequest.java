/*
 * Carries the app id, mobile token, user id, access token and the Action to record, all fixed at
 * construction. Jackson writes them as JSON under the keys set on the getters, and "app" and
 * "user" are shorter than the matching field names.
 */
package com.lorsatro.android.core.requests;

import com.lorsatro.android.core.model.Action;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The {@link CreateActionRequest} is used to issue a call to create an {@link com.lorsatro.android.core.model.Action}.
 */

public final class CreateActionRequest {
    public final String appId;
    public final String mobileToken;
    public final String userId;
    public final String accessToken;
    public final Action action;

    /**
     * Each argument is stored as given and none is checked for null. No getter here is marked
     * NON_NULL, so a null value is not dropped by an annotation.
     */
    public CreateActionRequest(String appId, String mobileToken, String userId, String accessToken, Action action) {
        this.appId = appId;
        this.mobileToken = mobileToken;
        this.userId = userId;
        this.accessToken = accessToken;
        this.action = action;
    }

    @JsonProperty("access_token")
    public String getAccessToken() {
        return accessToken;
    }

    /**
     * The Action is nested as an object under "action" rather than flattened into this body.
     */
    @JsonProperty("action")
    public Action getAction() {
        return action;
    }

    @JsonProperty("app")
    public String getAppId() {
        return appId;
    }

    @JsonProperty("mobile_token")
    public String getMobileToken() {
        return mobileToken;
    }

    @JsonProperty("user")
    public String getUserId() {
        return userId;
    }
}
