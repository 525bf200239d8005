/*
 * Plain (not synchronous) response that signals a disconnect and has type code 15. It holds no
 * data beyond what the parent stores.
 */
package com.bralevo.gateway.api.messages;

import com.bralevo.core.messages.api.ResponseMessage;

public class DisconnectDueToInActivityMessage extends ResponseMessage {

	private static final long serialVersionUID = -2761475982780511341L;
	public static Integer ID = MessagesEnum.DisconnectDueToInactivity.getId();

    /**
     * Default constructor
     */
    public DisconnectDueToInActivityMessage() {
        super(ID, 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        // Produces DisconnectDueToInActivityMessage [<parent text>].
        sb.append("DisconnectDueToInActivityMessage").append(" [")
                .append(super.toString()).append("]");

        return sb.toString();
    }

}
