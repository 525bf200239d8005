package com.bralevo.inbox.gateway.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.inbox.common.types.MessagesEnumInbox;
import com.bralevo.inbox.common.types.response.DeleteMessageInfo;

public class INBOX_DeleteMessageResponse extends DataResponseMessage<DeleteMessageInfo> {

  private static final long serialVersionUID = 1L;

  public static final Integer ID = MessagesEnumInbox.INBOX_DeleteResponse.id;

  public INBOX_DeleteMessageResponse () {
    // No-arg form carries a null payload, so readers of the data must handle its absence.
    super(ID, null);
  }

  public INBOX_DeleteMessageResponse (DeleteMessageInfo info) {
    super(ID, info);
  }
}
