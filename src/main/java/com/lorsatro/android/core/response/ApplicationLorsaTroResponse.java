package com.lorsatro.android.core.response;

import com.lorsatro.android.core.model.Application;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

/**
 * An {@link ApplicationLorsaTroResponse} is an object that represents a response from the fetching
 * the application info from the server.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonDeserialize(as = ApplicationLorsaTroResponseImpl.class)
public interface ApplicationLorsaTroResponse extends LorsaTroResponse {

    /**
     * A getter method that the json deserializer will use to set the field after creating an object
     * from the json response.
     *
     * @return Returns the {@link Application} object.
     */
    @JsonProperty("data")
    Application getApplication();
}
