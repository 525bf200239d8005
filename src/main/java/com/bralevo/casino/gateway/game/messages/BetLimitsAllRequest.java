/*
 * Request carrying a list of game short names, built directly on RequestMessage rather than
 * AbstractGameRequest, so it has no window id. The list reference is stored as given and may be
 * null until set.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.requests.IBetLimitsAllRequest;
import com.bralevo.core.messages.api.RequestMessage;

import java.util.List;

public class BetLimitsAllRequest extends RequestMessage implements IBetLimitsAllRequest {

	private static final long serialVersionUID = 2036392145846299425L;
	
	public static final int ID = MessagesEnumCasino.CasinoBetLimitsAllRequest.getId();

	public List<String> gameShortNames;
	
	public BetLimitsAllRequest() {
	    super(ID, 0);
    }

	@Override
	public List<String> getGameShortNames() {
		return gameShortNames;
	}
	
	public void setGameShortNames(List<String> gameShortNames) {
		this.gameShortNames = gameShortNames;
	}

	@Override
	@GwtIncompatible
    public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("BetLimitsAllRequest [");
	    // Uses the list's own toString, so an unset list prints null and an ArrayList of a and b
	    // prints [a, b].
	    builder.append("gameShortNames=").append(gameShortNames).append(", ");
	    builder.append(super.toString());
	    builder.append("]");
	    return builder.toString();
    }
}
