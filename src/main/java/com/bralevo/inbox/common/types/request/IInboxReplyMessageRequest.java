/*
 * Supplies subject, body and the id of the message being replied to.
 */
package com.bralevo.inbox.common.types.request;

public interface IInboxReplyMessageRequest {

    String getSubject();

    String getBody();

    String getReplyToMessageId();

}
