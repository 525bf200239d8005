package com.lorsatro.android.core.response;

import com.lorsatro.android.core.exceptions.ErrorCodeLorsaTroException;
import com.lorsatro.android.core.model.LorsaTroObject;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonUnwrapped;

/**
 * The interface that has all of the getters actually used in the implementation.
 */
public interface LorsaTroResponse extends LorsaTroObject {

    /**
     * @return Returns the api version of the server.
     */
    @JsonProperty("api")
    String getAPIVersion();

    /**
     * A getter method that the json deserializer will use to set the field after creating an object
     * from the json response.
     *
     * @return Returns the code returned by the server.
     */
    @JsonProperty("code")
    int getCode();

    /**
     * @return Returns a {@link ErrorCodeLorsaTroException} if the request was not successful, otherwise null
     */
    @JsonUnwrapped
    ErrorCodeLorsaTroException getErrorCodeException();

    /**
     * A getter method that the json deserializer will use to set the field after creating an object
     * from the json response.
     *
     * @return Returns the name of the object returned in this request.
     */
    @JsonProperty("object")
    String getObjectName();

    /**
     * A getter method that the json deserializer will use to set the field after creating an object
     * from the json response.
     *
     * @return Returns the url that was requested to get this response.
     */
    @JsonProperty("url")
    String getRequestURL();

    /**
     * A method that can determine if the response was successful or not.
     *
     * @return Returns {@code true} if the request was successful.
     */
    @JsonIgnore
    boolean isSuccessful();
}
