package com.bralevo.inbox.gateway.messages;

import com.bralevo.core.messages.api.RequestMessage;
import com.bralevo.inbox.common.types.MessagesEnumInbox;
import com.bralevo.inbox.common.types.request.IInboxQueryMessageRequest;
import com.bralevo.ums.clientapi.inbox.InboxQueryRequest;
import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper= false)
@Data
public class INBOX_QueryMessageRequest extends RequestMessage implements IInboxQueryMessageRequest {

  private static final long serialVersionUID = 1L;

  public static final Integer ID = MessagesEnumInbox.INBOX_QueryRequest.id;

  public InboxQueryRequest.Order order;
  public Integer fromIndex;
  public Integer rowCount;
  public InboxQueryRequest.QueryType queryType;

  public INBOX_QueryMessageRequest() {
    super(ID, 0);
  }
}
