package com.bralevo.inbox.common.types.request;

/**
 * The action request for using Delete action.
 */
public interface IInboxDeleteMessageRequest {

    /**
     * Identifies the message to be marked as DELETED.
     */
    String getMessageId();

}
