/*
 * Game request naming a game by short name and a user by username, both null until set. The
 * getters implement IClearBrokenGamesRequest, and the window id comes from AbstractGameRequest.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.requests.IClearBrokenGamesRequest;

public class ClearBrokenGamesRequest extends AbstractGameRequest implements IClearBrokenGamesRequest {

	private static final long serialVersionUID = 454750717201827422L;
	
	public String gameShortName;
	public String username;
	
	public static final int ID = MessagesEnumCasino.CasinoClearBrokenGamesRequest.getId();

	public ClearBrokenGamesRequest() {
	    super(ID);
    }

	@Override
	public String getGameShortName() {
		return gameShortName;
	}

	@Override
	public String getUsername() {
		return username;
	}
	
	public void setGameShortName(String gameShortName) {
		this.gameShortName = gameShortName;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	@Override
	@GwtIncompatible
    public String toString() {
		// Lists username before gameShortName and appends no superclass text, so the window id
		// does not appear, e.g. ClearBrokenGamesRequest [username=u1, gameShortName=null].
		StringBuilder builder = new StringBuilder();
		builder.append("ClearBrokenGamesRequest [");
	    builder.append("username=").append(username).append(", ");
	    builder.append("gameShortName=").append(gameShortName);
	    builder.append("]");
	    return builder.toString();
    }
}
