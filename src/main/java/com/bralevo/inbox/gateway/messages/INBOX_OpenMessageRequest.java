package com.bralevo.inbox.gateway.messages;

import com.bralevo.core.messages.api.RequestMessage;
import com.bralevo.inbox.common.types.MessagesEnumInbox;
import com.bralevo.inbox.common.types.request.IInboxOpenMessageRequest;
import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper= false)
@Data
public class INBOX_OpenMessageRequest extends RequestMessage implements IInboxOpenMessageRequest {

  private static final long serialVersionUID = 1L;

  /**
   * Id bound to the open request enum entry; request and response ids differ so each direction
   * stays distinct.
   */
  public static final Integer ID = MessagesEnumInbox.INBOX_OpenRequest.id;

  public String messageId;

  /**
   * Zero second argument matches the other requests; messageId defaults to null.
   */
  public INBOX_OpenMessageRequest() {
    super(ID, 0);
  }
}
