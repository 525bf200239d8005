/*
 * Game request naming which message types to fetch as waiting messages, held as a public list of
 * strings read through the IGetWaitingMessagesRequest getter.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.requests.IGetWaitingMessagesRequest;

import java.util.List;

public class WaitingMessagesRequest extends AbstractGameRequest implements IGetWaitingMessagesRequest{

	private static final long serialVersionUID = -1100111926727127697L;
	
	public static final int ID = MessagesEnumCasino.CasinoWaitingMessagesRequest.getId();

	public WaitingMessagesRequest() {
		super(ID);
	}

	public List<String> messageTypes;
	
	/**
	 * Returns the stored list reference itself, so changes made through it alter this request.
	 */
	@Override
	public List<String> getMessageTypes() {
		return messageTypes;
	}

	public void setMessageTypes(List<String> messageTypes) {
		this.messageTypes = messageTypes;
	}

	@Override
	@GwtIncompatible
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("WaitingMessagesRequest");
		builder.append("[");
		// The list prints through its own toString, so a null list shows as messageTypes=null.
		builder.append("messageTypes=").append(messageTypes).append(", ");
		builder.append(super.toString());
		builder.append("]");
		return builder.toString();
	}
}
