/*
 * Last-known-message-id error with no state of its own; toString still prints the
 * AbstractConnectionError prefix.
 */
package com.bralevo.system.common.types.api.connection;

public class GetLastKnownMessageIdError extends AbstractConnectionError {

    private static final long serialVersionUID = 6410387506072146964L;

    public GetLastKnownMessageIdError() {
    }

    public GetLastKnownMessageIdError(String message, String correlationId) {
        super(message,correlationId);
    }

}
