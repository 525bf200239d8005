/*
 * Base for typed responses that carry a payload and a Status. Subclasses supply getInstance, and
 * the with-methods fill whatever it returns and hand it back typed as the subclass.
 */
package com.bralevo.inbox.common.types;

import lombok.Data;

@Data
public abstract class Response<T extends Response> {

  public Object payload;

  public Status status;

  public T withStatus(Status.Code code, String text, Object payload) {
    T instance = this.getInstance();
    Status status = new Status();
    status.setCode(code);
    status.setText(text);
    instance.setPayload(payload);
    instance.setStatus(status);
    return instance;
  }

  /**
   * Sets code OK but leaves the status text null, unlike withStatus.
   */
  public T withSuccess(Object payload) {
    T instance = this.getInstance();
    Status status = new Status();
    status.setCode(Status.Code.OK);
    instance.setPayload(payload);
    instance.setStatus(status);
    return instance;
  }

  public abstract T getInstance();
}
