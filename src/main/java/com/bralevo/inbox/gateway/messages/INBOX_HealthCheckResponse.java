package com.bralevo.inbox.gateway.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.inbox.common.types.MessagesEnumInbox;
import com.bralevo.inbox.common.types.response.HealthCheckInfo;

public class INBOX_HealthCheckResponse extends DataResponseMessage<HealthCheckInfo> {

  private static final long serialVersionUID = 1L;

  public static final Integer ID = MessagesEnumInbox.INBOX_HealthCheckResponse.id;

  /**
   * Null HealthCheckInfo here; callers needing a status should use the constructor taking info.
   */
  public INBOX_HealthCheckResponse () {
    super(ID, null);
  }

  public INBOX_HealthCheckResponse (HealthCheckInfo info) {
    super(ID, info);
  }
}
