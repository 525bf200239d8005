/*
 * Game request that carries a game type and a request number on top of what AbstractGameRequest
 * holds. The ID is read from MessagesEnumCasino when the class loads and handed to the parent.
 * Callers read the two public fields through the IExtendedGameAdvisorRequest getters.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.requests.IExtendedGameAdvisorRequest;

public class ExtendedGameAdvisorRequest extends AbstractGameRequest implements IExtendedGameAdvisorRequest {

	public static final int ID = MessagesEnumCasino.CasinoExtendedGameAdvisorRequest.getId();

	private static final long serialVersionUID = -7101127033154393095L;

	/**
	 * Public and also settable, so a direct write and setGameType change the same value that
	 * getGameType returns. It is null until set.
	 */
	public String gameType;
	
	public Long requestId;

	
	public ExtendedGameAdvisorRequest() {
		super(ID);
	}

	@Override
	public String getGameType() {
		return gameType;
	}
	
	@Override
	public Long getRequestId() {
		return requestId;
	}

	public void setGameType(String gameType) {
		this.gameType = gameType;
	}

	public void setRequestId(Long requestId) {
		this.requestId = requestId;
	}
	
	/**
	 * Prints only requestId and gameType. Unlike most sibling requests it does not append
	 * super.toString().
	 */
	@GwtIncompatible
	public String toString() {
		return "ExtendedGameAdvisorRequest [requestId=" + this.requestId + ", gameType=" + this.gameType + "]";
	}
}
