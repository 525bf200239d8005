package com.bralevo.inbox.common.types.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.inbox.common.types.Response;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;

@Data
@Builder
@NoArgsConstructor
@EqualsAndHashCode(callSuper = false)
@Accessors(chain = true)
public class SendMessageInfo extends Response<SendMessageInfo> implements IInfo {

  private static final long serialVersionUID = 1L;

  @Override
  public SendMessageInfo getInstance() {
    // Returning this lets the generic Response base hand back the concrete subtype, so chained
    // setters keep the SendMessageInfo type.
    return this;
  }
}
