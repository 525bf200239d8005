/*
 * Asks for the limits of one game, named by gameShortName. Unlike most requests here it extends
 * RequestMessage directly rather than AbstractGameRequest, so it carries none of that class's
 * fields.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.requests.IGameLimitsRequest;
import com.bralevo.core.messages.api.RequestMessage;

public class GameLimitsRequest extends RequestMessage implements IGameLimitsRequest {

	private static final long serialVersionUID = -8651312058682736898L;
	public static final int ID = MessagesEnumCasino.CasinoGameLimitsRequest.getId();

	public String gameShortName;


	/**
	 * The second RequestMessage argument is fixed at 0 for every instance, and this class offers
	 * no way to change it.
	 */
	public GameLimitsRequest() {
		super(ID, 0);
	}

	public String getGameShortName() {
		return gameShortName;
	}

	public void setGameShortName(String gameShortName) {
		this.gameShortName = gameShortName;
	}

	@GwtIncompatible
	public String toString() {
		return "GameLimitsRequest [gameShortName=" + this.gameShortName + ", " + super.toString() +"]";
	}

}
