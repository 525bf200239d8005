package com.lorsatro.android.core.response;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

/**
 * An {@link CreateAcquireLorsaTroResponse} is an object that represents a response from an acquire
 * request to the server.
 */
@JsonDeserialize(as = CreateAcquireLorsaTroResponseImpl.class)
public interface CreateAcquireLorsaTroResponse extends LorsaTroResponse {
}
