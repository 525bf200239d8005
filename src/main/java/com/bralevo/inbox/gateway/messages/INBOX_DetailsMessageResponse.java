package com.bralevo.inbox.gateway.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.inbox.common.types.MessagesEnumInbox;
import com.bralevo.inbox.common.types.response.DetailsMessageInfo;

public class INBOX_DetailsMessageResponse extends DataResponseMessage<DetailsMessageInfo> {

  private static final long serialVersionUID = 1L;

  public static final Integer ID = MessagesEnumInbox.INBOX_DetailsResponse.id;

  public INBOX_DetailsMessageResponse () {
    // Empty response with null DetailsMessageInfo; the second constructor is the one that carries
    // data.
    super(ID, null);
  }

  public INBOX_DetailsMessageResponse (DetailsMessageInfo info) {
    super(ID, info);
  }
}
