/*
 * Join-context error with no state of its own; toString still prints the AbstractConnectionError
 * prefix.
 */
package com.bralevo.system.common.types.api.connection;

public class JoinContextError extends AbstractConnectionError {

    private static final long serialVersionUID = 6410387506072136964L;

    public JoinContextError() {
    }

    public JoinContextError(String message, String correlationId) {
        super(message,correlationId);
    }

}
