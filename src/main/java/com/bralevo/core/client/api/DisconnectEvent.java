package com.bralevo.core.client.api;

import com.bralevo.core.messages.api.ResponseMessage;

/**
 * Local event with a negative id, kept apart from the ids of real messages.
 */
public final class DisconnectEvent extends ResponseMessage {

    /** Id of this message type. */
    public static final int ID = -101;

    private static final long serialVersionUID = -886920806080831217L;

    /**
     * Constructer for the disconnect event.
     */
    public DisconnectEvent() {
        super(ID, 0);
    }

    @Override
    public String toString() {
        return "DisconnectEvent";
    }
}
