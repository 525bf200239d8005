package com.bralevo.inbox.gateway.messages;

import com.bralevo.core.messages.api.RequestMessage;
import com.bralevo.inbox.common.types.MessagesEnumInbox;
import com.bralevo.inbox.common.types.request.IInboxSendMessageRequest;
import com.bralevo.ums.clientapi.inbox.InboxSendRequest;
import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper= false)
@Data
public class INBOX_SendMessageRequest extends RequestMessage implements IInboxSendMessageRequest {

  private static final long serialVersionUID = 1L;

  public static final Integer ID = MessagesEnumInbox.INBOX_SendRequest.id;

  public String subject;
  public String body;
  public InboxSendRequest.Category category;
  public InboxSendRequest.Subcategory subcategory;

  public INBOX_SendMessageRequest() {
    super(ID, 0);
  }
}
