/*
 * Response to an acquire call that carries only the shared status fields.
 * CreateAcquireLorsaTroResponse points Jackson at this class for deserialization.
 */
package com.lorsatro.android.core.response;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The implementation of {@link CreateAcquireLorsaTroResponse}
 *
 * @see CreateAcquireLorsaTroResponse
 */
public final class CreateAcquireLorsaTroResponseImpl extends AbstractLorsaTroResponse implements CreateAcquireLorsaTroResponse {

    public CreateAcquireLorsaTroResponseImpl(@JsonProperty(value = "code") int code,
                                              @JsonProperty(value = "object") String objectName,
                                              @JsonProperty(value = "url") String url,
                                              @JsonProperty(value = "api") String apiVersion) {
        super(code, objectName, url, apiVersion);
    }
}
