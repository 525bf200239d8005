/*
 * Leave-context error with no state of its own; toString still prints the AbstractConnectionError
 * prefix.
 */
package com.bralevo.system.common.types.api.connection;

public class LeaveContextError extends AbstractConnectionError {

    private static final long serialVersionUID = 6210387506072136964L;

    public LeaveContextError() {
    }

    public LeaveContextError(String message, String correlationId) {
        super(message,correlationId);
    }

}
