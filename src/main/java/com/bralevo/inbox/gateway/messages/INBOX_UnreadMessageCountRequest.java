package com.bralevo.inbox.gateway.messages;

import com.bralevo.core.messages.api.RequestMessage;
import com.bralevo.inbox.common.types.MessagesEnumInbox;
import com.bralevo.inbox.common.types.request.IInboxUnreadMessageCountRequest;
import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper= false)
@Data
public class INBOX_UnreadMessageCountRequest extends RequestMessage implements IInboxUnreadMessageCountRequest {

  private static final long serialVersionUID = 1L;

  public static final Integer ID = MessagesEnumInbox.INBOX_UnreadMessageCountRequest.id;

  public INBOX_UnreadMessageCountRequest() {
    super(ID, 0);
  }
}
