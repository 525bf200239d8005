/*
 * Game request carrying a single chat message string, null until set, along with the window id
 * inherited from AbstractGameRequest.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.requests.IChatRequest;

public class ChatRequest extends AbstractGameRequest implements IChatRequest {

	private static final long serialVersionUID = -418546283163963985L;

	public static final int ID = MessagesEnumCasino.CasinoChatRequest.getId();

	public String chatMessage;
	
	/**
	 * Passes the chat request id; the window id starts at "0" in the superclass.
	 */
	public ChatRequest() {
	    super(ID);
    }

	@Override
	public String getChatMessage() {
		return chatMessage;
	}

	public void setChatMessage(String chatMessage) {
		this.chatMessage = chatMessage;
	}

	@Override
	@GwtIncompatible
    public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("ChatRequest [");
		// The message text is appended as is, so any commas or brackets inside it appear unescaped
		// in the output.
		builder.append("chatMessage=").append(chatMessage).append(", ");
	    builder.append(super.toString());		
	    builder.append("]");
	    return builder.toString();
    }
}
