package com.bralevo.inbox.gateway.messages;

import com.bralevo.core.messages.api.RequestMessage;
import com.bralevo.inbox.common.types.MessagesEnumInbox;
import com.bralevo.inbox.common.types.request.IInboxDeleteMessageRequest;
import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper= false)
@Data
public class INBOX_DeleteMessageRequest extends RequestMessage implements IInboxDeleteMessageRequest {

  private static final long serialVersionUID = 1L;

  /**
   * Message type id taken from the shared enum; it must match the delete request entry or routing
   * will misidentify it.
   */
  public static final Integer ID = MessagesEnumInbox.INBOX_DeleteRequest.id;

  public String messageId;

  public INBOX_DeleteMessageRequest() {
    // Second argument is passed as zero by every request in this package; messageId is left null
    // until set.
    super(ID, 0);
  }
}
