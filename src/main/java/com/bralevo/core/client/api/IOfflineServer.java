package com.bralevo.core.client.api;

import com.bralevo.core.messages.api.RequestMessage;
import com.bralevo.core.messages.api.ResponseMessage;

import java.util.List;

/**
 * Answers requests locally while the client is offline.
 */
public interface IOfflineServer {

    /**
     * @return the responses to dispatch, in order; empty when the request has no answer
     */
    List<ResponseMessage> onRequest(RequestMessage request);
}
