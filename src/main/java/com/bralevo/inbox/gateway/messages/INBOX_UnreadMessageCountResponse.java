package com.bralevo.inbox.gateway.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.inbox.common.types.MessagesEnumInbox;
import com.bralevo.inbox.common.types.response.UnreadMessagesCountInfo;

public class INBOX_UnreadMessageCountResponse extends DataResponseMessage<UnreadMessagesCountInfo> {

  private static final long serialVersionUID = 1L;

  public static final Integer ID = MessagesEnumInbox.INBOX_UnreadMessageCountResponse.id;

  public INBOX_UnreadMessageCountResponse () {
    super(ID, null);
  }

  public INBOX_UnreadMessageCountResponse (UnreadMessagesCountInfo info) {
    super(ID, info);
  }
}
