package com.lorsatro.android.core.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

/**
 * This Model represents a Response from LorsaTro where the data mapped is a String
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonDeserialize(as = BralevoResponseImpl.class)
public interface BralevoResponse extends LorsaTroResponse {
    /**
     * Maps the "data" key to a plain string instead of a model object.
     */
    @JsonProperty("data")
    String getSignedUserKey();
}
