package com.bralevo.inbox.gateway.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.inbox.common.types.MessagesEnumInbox;
import com.bralevo.inbox.common.types.response.ReceiveNotificationInfo;

public class INBOX_ReceiveNotification extends DataResponseMessage<ReceiveNotificationInfo> {

  private static final long serialVersionUID = 1L;

  public static final Integer ID = MessagesEnumInbox.INBOX_ReceiveNotification.id;

  public INBOX_ReceiveNotification () {
    super(ID, null);
  }

  public INBOX_ReceiveNotification (ReceiveNotificationInfo info) {
    super(ID, info);
  }
}
