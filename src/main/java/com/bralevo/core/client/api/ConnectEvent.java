package com.bralevo.core.client.api;

import com.bralevo.core.messages.api.ResponseMessage;

/**
 * Local event with a negative id, kept apart from the ids of real messages.
 */
public final class ConnectEvent extends ResponseMessage {

    /** Id of this message type. */
    public static final int ID = -100;

    private static final long serialVersionUID = -886920806080831217L;

    /**
     * Constructor for the connect event.
     */
    public ConnectEvent() {
        super(ID, 0);
    }

    @Override
    public String toString() {
        return "ConnectEvent";
    }
}
