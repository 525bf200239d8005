package com.bralevo.inbox.gateway.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.inbox.common.types.MessagesEnumInbox;
import com.bralevo.inbox.common.types.response.ReplyMessageInfo;

public class INBOX_ReplyMessageResponse extends DataResponseMessage<ReplyMessageInfo> {

  private static final long serialVersionUID = 1L;

  public static final Integer ID = MessagesEnumInbox.INBOX_ReplyResponse.id;

  public INBOX_ReplyMessageResponse () {
    super(ID, null);
  }

  public INBOX_ReplyMessageResponse (ReplyMessageInfo info) {
    super(ID, info);
  }
}
