package com.bralevo.inbox.common.types.response;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

/**
 * Public fields plus Lombok accessors; both createTimestamp and messageId may be null.
 */
@Data
@Builder
@AllArgsConstructor
public class SendMessageResponse {

  public String createTimestamp;
  public String messageId;
}
