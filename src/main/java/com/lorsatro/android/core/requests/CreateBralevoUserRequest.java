package com.lorsatro.android.core.requests;

import com.lorsatro.android.core.model.IntegrationUser;
import com.lorsatro.android.core.model.BralevoIntegrationUser;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The {@link CreateBralevoUserRequest} is used to create a POST request to the server containing
 * an {@link BralevoIntegrationUser}.
 */
public class CreateBralevoUserRequest {
    /**
     * All BraleVo fields are fixed at construction and derived from the user's runtime type.
     */
    public final String appId;
    public final IntegrationUser user;
    public final String braleVoToken;
    public final String braleVoClientPlatform;
    public final String braleVoClientType;

    public CreateBralevoUserRequest(String appId, IntegrationUser user) {
        this.appId = appId;
        this.user = user;
        // A user that is not a BralevoIntegrationUser, null included, leaves all three BraleVo
        // values null, so their NON_NULL keys are left out and only "app" and "user" are sent.
        if (user instanceof BralevoIntegrationUser) {
            BralevoIntegrationUser ptUser = (BralevoIntegrationUser) user;
            braleVoClientPlatform = ptUser.getBraleVoClientPlatform();
            braleVoClientType = ptUser.getBraleVoClientType();
            braleVoToken = ptUser.getBraleVoToken();
        } else {
            // A chained assignment sets each final field exactly once, which the compiler requires
            // on this branch.
            braleVoClientPlatform = braleVoClientType = braleVoToken = null;
        }
    }

    @JsonProperty("app")
    public String getAppId() {
        return appId;
    }

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("bralevo_client_platform")
    public String getBraleVoClientPlatform() {
        return braleVoClientPlatform;
    }

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("bralevo_client_type")
    public String getBraleVoClientType() {
        return braleVoClientType;
    }

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("bralevo_token")
    public String getBraleVoToken() {
        return braleVoToken;
    }

    @JsonProperty("user")
    public IntegrationUser getUser() {
        return user;
    }
}
