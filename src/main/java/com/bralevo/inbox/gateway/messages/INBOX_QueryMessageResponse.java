package com.bralevo.inbox.gateway.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.inbox.common.types.MessagesEnumInbox;
import com.bralevo.inbox.common.types.response.QueryMessageInfo;

public class INBOX_QueryMessageResponse extends DataResponseMessage<QueryMessageInfo> {

  private static final long serialVersionUID = 1L;

  public static final Integer ID = MessagesEnumInbox.INBOX_QueryResponse.id;

  public INBOX_QueryMessageResponse () {
    super(ID, null);
  }

  public INBOX_QueryMessageResponse (QueryMessageInfo info) {
    super(ID, info);
  }
}
