/*
 * Game request under the Italy fun bonus game mode ID. It adds an integer gameMode to the fields
 * of AbstractGameRequest.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.requests.IItalyGameModeRequest;

public class ItalyGameModeRequest extends AbstractGameRequest implements IItalyGameModeRequest {

	public static final int ID = MessagesEnumCasino.CasinoItalyFunBonusGameModeRequest.getId();

	private static final long serialVersionUID = -1533168133280571287L;

	/**
	 * Boxed, so null means no mode was set. The shown code places no range on the value.
	 */
	public Integer gameMode;

	public ItalyGameModeRequest() {
		super(ID);
	}

	@Override
	public Integer getGameMode() {
		return gameMode;
	}

	public void setGameMode(Integer gameMode) {
		this.gameMode = gameMode;
	}

	/**
	 * Prints gameMode first, then the parent's string.
	 */
	@GwtIncompatible
	public String toString() {
		return "ItalyGameModeRequest [ gameMode: "+ this.gameMode +" , " +super.toString()+"]";
	}
}
