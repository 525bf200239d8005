/*
 * Supplies subject, body and optional category and subcategory for a new message sent to the
 * admin.
 */
package com.bralevo.inbox.common.types.request;

import com.bralevo.ums.clientapi.inbox.InboxSendRequest;

public interface IInboxSendMessageRequest {

    String getSubject();

    String getBody();

    InboxSendRequest.Category getCategory();

    InboxSendRequest.Subcategory getSubcategory();


}
