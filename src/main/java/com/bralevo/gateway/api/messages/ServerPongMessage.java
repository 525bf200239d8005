/*
 * Request with no data under type code 16. It is the RequestMessage counterpart to the
 * response-typed ServerPingMessage.
 */
package com.bralevo.gateway.api.messages;

import com.bralevo.core.messages.api.RequestMessage;

public class ServerPongMessage extends RequestMessage {

	private static final long serialVersionUID = -2761475982780511341L;
	public static Integer ID = MessagesEnum.ServerPong.getId();

    /**
     * Default constructor
     */
    public ServerPongMessage() {
        super(ID, 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ServerPongMessage").append(" [")
                .append(super.toString()).append("]");
        return sb.toString();
    }
}
