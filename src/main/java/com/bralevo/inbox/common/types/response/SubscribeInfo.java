package com.bralevo.inbox.common.types.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.inbox.common.types.Response;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

@Data
@EqualsAndHashCode(callSuper = false)
@Accessors(chain = true)
public class SubscribeInfo extends Response<SubscribeInfo> implements IInfo {

  private static final long serialVersionUID = 1L;

  /**
   * Self-return satisfies the Response self-type contract; equality ignores superclass state
   * because callSuper is false.
   */
  @Override
  public SubscribeInfo getInstance() {
    return this;
  }
}
