package com.bralevo.inbox.gateway.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.inbox.common.types.MessagesEnumInbox;
import com.bralevo.inbox.common.types.response.OpenMessageInfo;

public class INBOX_OpenMessageResponse extends DataResponseMessage<OpenMessageInfo> {

  private static final long serialVersionUID = 1L;

  public static final Integer ID = MessagesEnumInbox.INBOX_OpenResponse.id;

  public INBOX_OpenMessageResponse () {
    // Constructs with a null OpenMessageInfo payload; the other constructor supplies the data.
    super(ID, null);
  }

  public INBOX_OpenMessageResponse (OpenMessageInfo info) {
    super(ID, info);
  }
}
