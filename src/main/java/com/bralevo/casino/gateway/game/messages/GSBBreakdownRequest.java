/*
 * Game request with no fields of its own that carries the GSB breakdown message ID. All other
 * content is inherited from AbstractGameRequest.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.requests.IGSBBreakdownRequest;

public class GSBBreakdownRequest extends AbstractGameRequest implements IGSBBreakdownRequest {

	public static final int ID = MessagesEnumCasino.CasinoGSBBreakdownRequest.getId();

	private static final long serialVersionUID = 7681765827337202623L;

	/**
	 * The only work is passing the ID up to the parent.
	 */
	public GSBBreakdownRequest() {
		super(ID);
	}

	/**
	 * Wraps the parent's string in the class name.
	 */
	@GwtIncompatible
	public String toString() {
		return "GSBBreakdownRequest ["+super.toString()+"]";
	}
}
