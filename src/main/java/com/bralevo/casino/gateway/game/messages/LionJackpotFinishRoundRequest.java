/*
 * Game request with no fields of its own that carries only the Lion jackpot finish round ID. All
 * of its data comes from AbstractGameRequest.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.requests.ILionJackpotFinishRoundRequest;

public class LionJackpotFinishRoundRequest extends AbstractGameRequest implements ILionJackpotFinishRoundRequest {

	public static final int ID = MessagesEnumCasino.CasinoLionJackpotFinishRoundRequest.getId();

	private static final long serialVersionUID = -8930654291197787229L;

	/**
	 * Passes the ID up to the parent and sets nothing else.
	 */
	public LionJackpotFinishRoundRequest() {
		super(ID);
	}

	/**
	 * Wraps the parent's string in the class name.
	 */
	@GwtIncompatible
	public String toString() {
		return "LionJackpotFinishRoundRequest ["+super.toString()+"]";
	}
}
