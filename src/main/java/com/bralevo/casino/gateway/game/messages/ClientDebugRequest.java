/*
 * Game request carrying a list of client debug message strings; the list reference is stored as
 * given and stays null until set.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.requests.IClientDebugRequest;

import java.util.List;

public class ClientDebugRequest extends AbstractGameRequest implements IClientDebugRequest {

	private static final long serialVersionUID = 8626860609810327645L;

	public static final int ID = MessagesEnumCasino.CasinoClientDebugRequest.getId();

	public List<String> clientDebugMessages;
	
	public ClientDebugRequest() {
	    super(ID);
    }

	@Override
	public List<String> getClientDebugMessages() {
		return clientDebugMessages;
	}
	
	public void setClientDebugMessages(List<String> clientDebugMessages) {
		this.clientDebugMessages = clientDebugMessages;
	}

	@Override
	@GwtIncompatible
    public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("ClientDebugRequest [");
	    // Prints only the list through its own toString, without the superclass text, so the
	    // window id is absent; an unset list gives ClientDebugRequest [clientDebugMessages=null].
	    builder.append("clientDebugMessages=").append(clientDebugMessages);
	    builder.append("]");
	    return builder.toString();
    }
}
