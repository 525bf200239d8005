package com.bralevo.inbox.gateway.messages;

import com.bralevo.core.messages.api.RequestMessage;
import com.bralevo.inbox.common.types.MessagesEnumInbox;
import com.bralevo.inbox.common.types.request.IInboxSubscribeRequest;
import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper= false)
@Data
public class INBOX_SubscribeRequest extends RequestMessage implements IInboxSubscribeRequest {

  private static final long serialVersionUID = 1L;

  public static final Integer ID = MessagesEnumInbox.INBOX_SubscribeRequest.id;

  public INBOX_SubscribeRequest() {
    super(ID, 0);
  }
}
