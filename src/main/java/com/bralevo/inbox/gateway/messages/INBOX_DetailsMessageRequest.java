package com.bralevo.inbox.gateway.messages;

import com.bralevo.core.messages.api.RequestMessage;
import com.bralevo.inbox.common.types.MessagesEnumInbox;
import com.bralevo.inbox.common.types.request.IInboxDetailsMessageRequest;
import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper= false)
@Data
public class INBOX_DetailsMessageRequest extends RequestMessage implements IInboxDetailsMessageRequest {

  private static final long serialVersionUID = 1L;

  /**
   * Id comes from the details request entry; reusing another entry's id would collide with that
   * message type.
   */
  public static final Integer ID = MessagesEnumInbox.INBOX_DetailsRequest.id;

  public String messageId;

  public INBOX_DetailsMessageRequest() {
    // Same base construction as the other requests; messageId starts null and equality excludes
    // inherited fields.
    super(ID, 0);
  }
}
