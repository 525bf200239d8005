package com.bralevo.inbox.common.types.request;

/**
 * The action request for using Open action.
 */
public interface IInboxOpenMessageRequest {

    /**
     * Identifies the message to be marked as OPENED.
     */
    String getMessageId();
}
