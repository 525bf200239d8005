/*
 * Base for game requests that carry a correlation id string. The id starts as the decimal form of
 * the request id passed to the constructor and can be replaced afterwards.
 */
package com.bralevo.casino.common.types.game.common.mathless.requests;

import com.bralevo.casino.common.types.game.requests.ICorrelationRequest;
import com.bralevo.casino.gateway.game.messages.AbstractGameRequest;

public abstract class AbstractCorrelationRequest extends AbstractGameRequest implements ICorrelationRequest {
    public String correlationId;

    public AbstractCorrelationRequest(Integer id) {
        super(id);
        this.correlationId = "0";
        // String.valueOf on an Integer yields its digits, so 42 gives "42". A null id gives the
        // text "null", not a null reference.
        this.correlationId = String.valueOf(id);
    }

    @Override
    public String getCorrelationId() {
        return this.correlationId;
    }

    public void setCorrelationId(String correlationId) {
        this.correlationId = correlationId;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("AbstractCorrelationRequest{correlationId='");
        sb.append(this.correlationId);
        sb.append("', ");
        sb.append(super.toString());
        sb.append('}');
        return sb.toString();
    }
}
