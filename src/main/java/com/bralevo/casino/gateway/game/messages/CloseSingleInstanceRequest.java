/*
 * Game request carrying one game type string, null until set, under the message id of the
 * CasinoCloseSingleInstanceGameDuplicateRequest entry.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.requests.ICloseSingleInstanceRequest;

public class CloseSingleInstanceRequest extends AbstractGameRequest implements ICloseSingleInstanceRequest {

	private static final long serialVersionUID = 6464356549193304868L;
	
	public static final int ID = MessagesEnumCasino.CasinoCloseSingleInstanceGameDuplicateRequest.getId();
	/**
	 * Free-form string: nothing here checks it against a known set of types.
	 */
	public String gameType;

	public CloseSingleInstanceRequest() {
	    super(ID);
    }

	@Override
	public String getGameType() {
		return gameType;
	}

	public void setGameType(String gameType) {
		this.gameType = gameType;
	}

	@Override
	@GwtIncompatible
    public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("CloseSingleInstanceRequest [");
		// Field text comes first, then the AbstractGameRequest text with the window id, all inside
		// one pair of brackets.
		builder.append("gamType=").append(gameType).append(", ");
	    builder.append(super.toString());
	    builder.append("]");
	    return builder.toString();
    }
}
