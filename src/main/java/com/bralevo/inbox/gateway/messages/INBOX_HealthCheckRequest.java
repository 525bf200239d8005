package com.bralevo.inbox.gateway.messages;

import com.bralevo.core.messages.api.RequestMessage;
import com.bralevo.inbox.common.types.MessagesEnumInbox;
import com.bralevo.inbox.common.types.request.IInboxHealthCheckRequest;

/**
 * Carries no fields of its own, so without Lombok equality stays identity-based from Object or the
 * base.
 */
public class INBOX_HealthCheckRequest extends RequestMessage implements IInboxHealthCheckRequest {

  private static final long serialVersionUID = 1L;

  public static final Integer ID = MessagesEnumInbox.INBOX_HealthCheckRequest.id;

  public INBOX_HealthCheckRequest() {
    super(ID, 0);
  }
}
