package com.bralevo.inbox.gateway.messages;

import com.bralevo.core.messages.api.RequestMessage;
import com.bralevo.inbox.common.types.MessagesEnumInbox;
import com.bralevo.inbox.common.types.request.IInboxQueryCountMessageRequest;
import com.bralevo.ums.clientapi.inbox.InboxQueryCountRequest;
import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper= false)
@Data
public class INBOX_QueryCountMessageRequest extends RequestMessage implements IInboxQueryCountMessageRequest {

  private static final long serialVersionUID = 1L;

  public static final Integer ID = MessagesEnumInbox.INBOX_QueryCountRequest.id;

  /**
   * Reuses the client API QueryType enum directly, so its constants define which counts can be
   * requested; null when unset.
   */
  public InboxQueryCountRequest.QueryType queryType;

  public INBOX_QueryCountMessageRequest() {
    super(ID, 0);
  }
}
