/*
 * Base for HTTP correlation-id requests that adds no state; each constructor hands the parent the
 * correlation id and a fixed 0.
 */
package com.bralevo.system.gateway.security.authentication.messages.http;

import com.bralevo.system.gateway.security.authentication.messages.AbstractCorrelationIdRequest;

public abstract class AbstractCorrelationIdHttpRequest extends AbstractCorrelationIdRequest {

    public AbstractCorrelationIdHttpRequest(Integer correlationId) {
        super(correlationId, 0);
    }

    // The int argument is ignored.
    public AbstractCorrelationIdHttpRequest(Integer correlationId, int ignored) {
        super(correlationId, 0);
    }

    /**
     * Wraps the parent's text in brackets, so a parent string P gives
     * "AbstractCorrelationIdHttpRequest [P]".
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("AbstractCorrelationIdHttpRequest [");
        builder.append(super.toString());
        builder.append("]");
        return builder.toString();
    }

}
