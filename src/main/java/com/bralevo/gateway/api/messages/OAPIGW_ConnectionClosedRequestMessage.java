/*
 * Request message with no fields that carries type code 201. Its toString wraps the parent's text
 * in the class name.
 */
package com.bralevo.gateway.api.messages;

import com.bralevo.core.messages.api.RequestMessage;

public class OAPIGW_ConnectionClosedRequestMessage extends RequestMessage {

	private static final long serialVersionUID = -5118719976998549218L;
	public static Integer ID = MessagesEnum.OAPIGW_ConnectionClosedRequestMessage.getId();

    /**
     * Default constructor
     */
    public OAPIGW_ConnectionClosedRequestMessage() {
        super(ID, 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("OAPIGW_ConnectionClosedRequestMessage").append(" [")
                .append(super.toString()).append("]");
        return sb.toString();
    }
}
