/*
 * Context-creation error with no state of its own; toString still prints the
 * AbstractConnectionError prefix.
 */
package com.bralevo.system.common.types.api.connection;

public class CreateContextError extends AbstractConnectionError {

    private static final long serialVersionUID = 6490387506072136964L;

    public CreateContextError() {
    }

    public CreateContextError(String message, String correlationId) {
        super(message,correlationId);
    }

}
