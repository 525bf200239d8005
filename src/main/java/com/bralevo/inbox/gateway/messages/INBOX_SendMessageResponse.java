package com.bralevo.inbox.gateway.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.inbox.common.types.MessagesEnumInbox;
import com.bralevo.inbox.common.types.response.SendMessageInfo;

public class INBOX_SendMessageResponse extends DataResponseMessage<SendMessageInfo> {

  private static final long serialVersionUID = 1L;

  public static final Integer ID = MessagesEnumInbox.INBOX_SendResponse.id;

  public INBOX_SendMessageResponse () {
    super(ID, null);
  }

  public INBOX_SendMessageResponse (SendMessageInfo info) {
    super(ID, info);
  }
}
