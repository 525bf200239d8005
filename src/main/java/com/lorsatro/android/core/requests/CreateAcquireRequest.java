/*
 * Holds the user id, access token and mobile token for an acquire call, plus an optional map of
 * per-reward options. Jackson serializes it through the annotated getters, so the JSON keys come
 * from those annotations rather than from the getter names. The three-argument constructor leaves
 * the map null, and the four-argument one sets it.
 */
package com.lorsatro.android.core.requests;

import com.lorsatro.android.core.model.LorsaTroObject;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

/**
 * The {@link CreateAcquireRequest} is used to issue a call to acquire an AvailableReward.
 */
public final class CreateAcquireRequest implements LorsaTroObject {
    public final String user;
    public final String access_token;
    public final String mobile_token;
    /**
     * This field is not final, so it can be set after construction. While it stays null, the
     * "dynamic_options_for_reward" key is left out of the JSON because its getter is marked
     * NON_NULL.
     */
    public Map<String, Object> dynamic_options_for_reward;

    public CreateAcquireRequest(String user, String access_token, String mobile_token) {
        this.user = user;
        this.access_token = access_token;
        this.mobile_token = mobile_token;
    }

    @JsonProperty("access_token")
    public String getAccessToken() {
        return access_token;
    }

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("dynamic_options_for_reward")
    public Map<String, Object> getDynamicOptionsForReward() {
        return dynamic_options_for_reward;
    }

    @JsonProperty("mobile_token")
    public String getMobileToken() {
        return mobile_token;
    }

    /**
     * The value is written under the key "user", even though the getter is named getUserId.
     */
    @JsonProperty("user")
    public String getUserId() {
        return user;
    }

    public CreateAcquireRequest(String user, String access_token, String mobile_token, Map<String, Object> dynamic_options_for_reward) {
        this.user = user;
        this.access_token = access_token;
        this.mobile_token = mobile_token;
        this.dynamic_options_for_reward = dynamic_options_for_reward;
    }
}
