/*
 * Base for correlation-id requests that also carry a nullable error level, read and written
 * through the IGalaxyRequest getter and setter; each constructor passes 0 as the parent's second
 * argument.
 */
package com.bralevo.system.gateway.security.authentication.messages.galaxy;

import com.bralevo.core.messages.api.TextAppender;
import com.bralevo.system.common.types.galaxy.IGalaxyRequest;
import com.bralevo.system.gateway.security.authentication.messages.AbstractCorrelationIdRequest;

public abstract class AbstractCorrelationIdGalaxyRequest extends AbstractCorrelationIdRequest implements IGalaxyRequest {

    /**
     * Stays null unless set by the Integer-taking constructor or setErrorLevel; it is public, so
     * callers may also write it directly.
     */
    public Integer errorLevel;

    public AbstractCorrelationIdGalaxyRequest(Integer correlationId) {
        super(correlationId, 0);
    }

    /**
     * A call such as new Sub(id, 3) binds to the int overload below, which matches without boxing,
     * so errorLevel stays null; pass an Integer to reach this one.
     */
    public AbstractCorrelationIdGalaxyRequest(Integer correlationId, Integer errorLevel) {
        super(correlationId, 0);
        this.errorLevel = errorLevel;
    }

    // The int argument is ignored.
    public AbstractCorrelationIdGalaxyRequest(Integer correlationId, int ignored) {
        super(correlationId, 0);
    }

    @Override
    public Integer getErrorLevel() {
        return errorLevel;
    }

    @Override
    public void setErrorLevel(Integer errorLevel) {
        this.errorLevel = errorLevel;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("AbstractCorrelationIdGalaxyRequest [errorLevel=");
        builder.append(errorLevel);
        builder.append(", [");
        return TextAppender.appendAll(super.toString(), "]", builder, "]");
    }

}
