/*
 * Plain response with no data under type code 16. Despite the name, it extends ResponseMessage
 * rather than a request type.
 */
package com.bralevo.gateway.api.messages;

import com.bralevo.core.messages.api.ResponseMessage;

public class ServerPingMessage extends ResponseMessage {

	private static final long serialVersionUID = -3974280810401579674L;
	public static Integer ID = MessagesEnum.ServerPing.getId();

    /**
     * Default constructor
     */
    public ServerPingMessage() {
        super(ID, 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ServerPingMessage").append(" [")
                .append(super.toString()).append("]");
        return sb.toString();
    }

}
