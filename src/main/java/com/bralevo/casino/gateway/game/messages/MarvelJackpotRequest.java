/*
 * Game request with no fields of its own that carries only its jackpot message ID. Everything else
 * is inherited from AbstractGameRequest.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.requests.IMarvelJackpotRequest;

public class MarvelJackpotRequest extends AbstractGameRequest implements IMarvelJackpotRequest {

	public static final int ID = MessagesEnumCasino.CasinoMarvelJackpotRequest.getId();

	private static final long serialVersionUID = -8930654291197787229L;

	/**
	 * The ID is the only thing set here.
	 */
	public MarvelJackpotRequest() {
		super(ID);
	}

	/**
	 * Wraps the parent's string in the class name.
	 */
	@GwtIncompatible
	public String toString() {
		return "MarvelJackpotRequest ["+super.toString()+"]";
	}
}
