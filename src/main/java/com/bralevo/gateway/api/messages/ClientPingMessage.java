/*
 * Synchronous request with no fields of its own that carries only the ClientPing type code, 19. It
 * is paired with the synchronous ClientPongMessage response.
 */
package com.bralevo.gateway.api.messages;

import com.bralevo.core.messages.api.SynchronousRequestMessage;

public class ClientPingMessage extends SynchronousRequestMessage {

	private static final long serialVersionUID = -2761475982780511341L;
	public static Integer ID = MessagesEnum.ClientPing.getId();

    /**
     * Default constructor
     */
    public ClientPingMessage(){
        super(ID, 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        // Produces ClientPingMessage [<parent text>].
        sb.append("ClientPingMessage").append(" [")
                .append(super.toString()).append("]");

        return sb.toString();
    }
}
