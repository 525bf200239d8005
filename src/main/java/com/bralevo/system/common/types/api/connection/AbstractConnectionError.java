/*
 * Base payload for connection-context errors, holding a message text and a correlation id. The
 * four error subclasses add only a serialVersionUID and matching constructors, so all of them
 * share this toString, which names the base class rather than the subclass.
 */
package com.bralevo.system.common.types.api.connection;

import com.bralevo.core.common.types.api.IData;

public abstract class AbstractConnectionError implements IData {

    private static final long serialVersionUID = -1297391812740937106L;
    /**
     * Public as well as behind accessors, so either path may change them; both may be null.
     */
    public String message;
    public String correlationId;

    /**
     * Leaves both fields null until they are assigned.
     */
    public AbstractConnectionError() {
    }

    public AbstractConnectionError(String message, String correlationId) {
        this.message = message;
        this.correlationId = correlationId;
    }

    public String getCorrelationId() {
        return correlationId;
    }

    public String getMessage() {
        return message;
    }

    public void setCorrelationId(String correlationId) {
        this.correlationId = correlationId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "AbstractConnectionError [message=" + message + ", correlationId=" + correlationId + "]";
    }

}
