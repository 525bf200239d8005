/*
 * Immutable body for a claim call that carries the user id, access token and mobile token under
 * the getters' annotated keys. Unlike the acquire request, it has no options map.
 */
package com.lorsatro.android.core.requests;

import com.lorsatro.android.core.model.LorsaTroObject;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The {@link CreateClaimRequest} is used to issue a call to claim a reward by id.
 */
public final class CreateClaimRequest implements LorsaTroObject {
    public final String user;
    public final String access_token;
    public final String mobile_token;

    public CreateClaimRequest(String user, String access_token, String mobile_token) {
        this.user = user;
        this.access_token = access_token;
        this.mobile_token = mobile_token;
    }

    @JsonProperty("access_token")
    public String getAccessToken() {
        return access_token;
    }

    @JsonProperty("mobile_token")
    public String getMobileToken() {
        return mobile_token;
    }

    /**
     * The "user" key carries the value the constructor stored in the field user.
     */
    @JsonProperty("user")
    public String getUserId() {
        return user;
    }
}
