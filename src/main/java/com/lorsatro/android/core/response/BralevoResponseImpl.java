/*
 * Holds a LorsaTro response whose "data" field is a plain String, passing code, object, url and
 * api to AbstractLorsaTroResponse. getSignedUserKey returns that string unchanged, and toString
 * prints it before the parent's own rendering.
 */
package com.lorsatro.android.core.response;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public final class BralevoResponseImpl extends AbstractLorsaTroResponse implements BralevoResponse {

    public final String signedUser;

    /**
     * Jackson calls this constructor with the five JSON fields, and a missing "data" key leaves
     * signedUser null.
     */
    @JsonCreator
    public BralevoResponseImpl(@JsonProperty("code") final int code,
                                @JsonProperty("object") final String object,
                                @JsonProperty("url") final String url,
                                @JsonProperty("api") final String api,
                                @JsonProperty("data") final String signedUser) {
        super(code, object, url, api);
        this.signedUser = signedUser;
    }

    @Override
    public String getSignedUserKey() {
        return this.signedUser;
    }

    @Override
    public String toString() {
        return "BralevoResponseImpl{" +
                "data=" + signedUser +
                "} " + super.toString();
    }
}
