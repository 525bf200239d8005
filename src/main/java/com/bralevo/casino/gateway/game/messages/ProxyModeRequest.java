/*
 * Carries a mode string as a game request, pairing a public field with the getter required by
 * IProxyModeRequest and a setter. Its debug text puts the mode before the base request's text.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.requests.IProxyModeRequest;

public class ProxyModeRequest extends AbstractGameRequest implements IProxyModeRequest {

	private static final long serialVersionUID = 5653359821084617656L;

	public static final int ID = MessagesEnumCasino.CasinoCommonRequest.getId();

	/**
	 * Passes the caller's id to the base class as given.
	 */
	public ProxyModeRequest(Integer id) {
		super(id);
	}

	public String mode;

	@Override
	public String getMode() {
		return mode;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	@Override
	@GwtIncompatible
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("ProxyModeRequest [");
		builder.append(" mode: ");
		// String concatenation turns a null mode into "null , ".
		builder.append(mode + " , ");
		builder.append(super.toString());
		builder.append("]");
		return builder.toString();
	}

}
