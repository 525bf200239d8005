/*
 * Game request under the logout ID that names the game by its short name. It adds that name to
 * whatever AbstractGameRequest holds.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.requests.IGameLogoutRequest;

public class GameLogoutRequest extends AbstractGameRequest implements IGameLogoutRequest {

	public static final int ID = MessagesEnumCasino.CasinoGameLogoutRequest.getId();

	private static final long serialVersionUID = -8027170428837285137L;

	/**
	 * A public field that the getter and setter also reach, so both routes see the same value. It
	 * is null until set.
	 */
	public String gameShortName;

	public GameLogoutRequest() {
		super(ID);
	}

	public String getGameShortName() {
		return gameShortName;
	}

	public void setGameShortName(String gameShortName) {
		this.gameShortName = gameShortName;
	}

	/**
	 * Shows the short name before the parent's string.
	 */
	@GwtIncompatible
	public String toString() {
		return "GameLogoutRequest [gameShortName=" + this.gameShortName + ", " + super.toString()+"]";
	}

}
