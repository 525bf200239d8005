package com.bralevo.inbox.common.types.request;

/**
 * The action request for using Details action.
 */
public interface IInboxDetailsMessageRequest {

    /**
     * Identifies the message whose details are requested.
     */
    String getMessageId();

}
