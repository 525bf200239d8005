/*
 * Game request under the kill window session ID that names a game type and a game window id. Both
 * are exposed through IKillGameWindowSession getters and plain setters, alongside the fields of
 * AbstractGameRequest.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.requests.IKillGameWindowSession;

public class KillGameWindowSessionRequest extends AbstractGameRequest implements IKillGameWindowSession {

	public static final int ID = MessagesEnumCasino.CasinoKillWindowSessionRequest.getId();

	private static final long serialVersionUID = 7869273499201211091L;

	/**
	 * Both fields are public strings, null until set. The shown code applies no format or check to
	 * either value.
	 */
	public String gameType;
	public String gameWindowId;

	public KillGameWindowSessionRequest() {
		super(ID);
	}

	@Override
	public String getGameType() {
		return gameType;
	}
	@Override
	public String getGameWindowId() {
		return gameWindowId;
	}

	public void setGameType(String gameType) {
		this.gameType = gameType;
	}

	public void setGameWindowId(String gameWindowId) {
		this.gameWindowId = gameWindowId;
	}

	/**
	 * Prints the type and the window id, then the parent's string.
	 */
	@GwtIncompatible
	public String toString() {
		return "KillGameWindowSessionRequest [gamType=" + this.gameType + ", gameWindowId=" + this.gameWindowId + ", " +super.toString()+"]";
	}
}
