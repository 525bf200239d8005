package com.bralevo.inbox.gateway.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.inbox.common.types.MessagesEnumInbox;
import com.bralevo.inbox.common.types.response.SubscribeInfo;

public class INBOX_SubscribeResponse extends DataResponseMessage<SubscribeInfo> {

  private static final long serialVersionUID = 1L;

  public static final Integer ID = MessagesEnumInbox.INBOX_SubscribeResponse.id;

  public INBOX_SubscribeResponse () {
    super(ID, null);
  }

  public INBOX_SubscribeResponse (SubscribeInfo info) {
    super(ID, info);
  }
}
