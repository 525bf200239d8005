/*
 * Game request with no fields of its own, identified only by its free-spins coin size message ID.
 * Everything it carries comes from AbstractGameRequest, which also supplies the inner part of
 * toString.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.requests.IFreeSpinsBonusCoinsizeRequest;

public class FreeSpinsBonusCoinsizeRequest extends AbstractGameRequest implements IFreeSpinsBonusCoinsizeRequest {

	public static final int ID = MessagesEnumCasino.CasinoFreeSpinsBonusCoinsizeRequest.getId();

	private static final long serialVersionUID = 7631765827337202620L;

	/**
	 * Hands the fixed ID to AbstractGameRequest and sets nothing else.
	 */
	public FreeSpinsBonusCoinsizeRequest() {
		super(ID);
	}

	@GwtIncompatible
	public String toString() {
		return "FreeSpinsBonusCoinsizeRequest ["+super.toString()+"]";
	}
}
