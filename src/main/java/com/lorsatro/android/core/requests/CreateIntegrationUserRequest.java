/*
 * Wraps an IntegrationUser with the mobile secret for a create-user call. When the user is a
 * SignedIntegrationUser, its signature is also pulled out. The constructor fixes all three values
 * once, and Jackson then writes them under "mobile_token", "user" and, only when a signature
 * exists, "signed_user".
 */
package com.lorsatro.android.core.requests;

import com.lorsatro.android.core.model.IntegrationUser;
import com.lorsatro.android.core.model.SignedIntegrationUser;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The {@link CreateIntegrationUserRequest} is used to create a POST request to the server containing
 * an {@link IntegrationUser} and possibly a signature for the user object.
 */
public final class CreateIntegrationUserRequest {
    public final String mobileSecret;
    public final IntegrationUser user;
    public final String signature;

    public CreateIntegrationUserRequest(String mobileSecret, IntegrationUser user) {
        this.mobileSecret = mobileSecret;
        this.user = user;
        // instanceof is false for null and for any other user type, so signature stays null and
        // the NON_NULL getter drops "signed_user" from the JSON.
        if (user instanceof SignedIntegrationUser) {
            SignedIntegrationUser signedIntegrationUser = (SignedIntegrationUser) user;
            signature = signedIntegrationUser.getSignature();
        } else {
            signature = null;
        }
    }

    /**
     * The secret is sent under "mobile_token", the same key the token-based requests use.
     */
    @JsonProperty("mobile_token")
    public String getMobileSecret() {
        return mobileSecret;
    }

    @JsonProperty("user")
    public IntegrationUser getUser() {
        return user;
    }

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("signed_user")
    public String getUserSignature() {
        return signature;
    }
}
