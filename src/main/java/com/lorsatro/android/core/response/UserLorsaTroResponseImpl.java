/*
 * Holds a LorsaTro response whose "data" field is deserialized into a User, handing code, object,
 * url and api to AbstractLorsaTroResponse. getUser returns the stored reference.
 */
package com.lorsatro.android.core.response;

import com.lorsatro.android.core.model.User;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public final class UserLorsaTroResponseImpl extends AbstractLorsaTroResponse implements UserLorsaTroResponse {

    public final User user;

    @JsonCreator
    public UserLorsaTroResponseImpl(@JsonProperty("code") final int code,
                                     @JsonProperty("object") final String object,
                                     @JsonProperty("url") final String url,
                                     @JsonProperty("api") final String api,
                                     @JsonProperty("data") final User user) {
        super(code, object, url, api);
        this.user = user;
    }

    @Override
    public User getUser() {
        return this.user;
    }

    @Override
    public String toString() {
        // Prints the user first and then appends the parent's toString, so the output also shows
        // the base response fields.
        return "UserLorsaTroResponseImpl{" +
                "user=" + user +
                "} " + super.toString();
    }
}
