package com.lorsatro.android.core.response;

import com.lorsatro.android.core.model.User;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

/**
 * This Model represents a Response from LorsaTro where the data mapped is a @see{@link User}
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonDeserialize(as = UserLorsaTroResponseImpl.class)
public interface UserLorsaTroResponse extends LorsaTroResponse {
    /**
     * Maps the "data" key to one User object, built with the User type's own deserialisation.
     */
    @JsonProperty("data")
    User getUser();
}
