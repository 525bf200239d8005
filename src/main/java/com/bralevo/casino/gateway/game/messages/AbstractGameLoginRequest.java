/*
 * Base for game login requests: it adds a game short name, a technology string and four bet bounds
 * to the window id kept by AbstractGameRequest. Subclasses pass their own message id up through
 * the constructor, and the getters implement IGameLoginRequest. toString nests the superclass text
 * inside its own brackets.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.requests.IGameLoginRequest;

public abstract class AbstractGameLoginRequest extends AbstractGameRequest implements IGameLoginRequest {

	private static final long serialVersionUID = -1321973141760581401L;
	
	public String gameShortName;
	/**
	 * The bet bounds are primitive longs, so an unset bound reads as 0 and cannot be told apart
	 * from an explicit 0.
	 */
	public long minBet;
	public String gameTechnology;
	public long maxBet;
	public long minPosBet;
	public long maxPosBet;

    public AbstractGameLoginRequest(Integer id) {
	    super(id);
    }

	public AbstractGameLoginRequest(Integer id, int unused) {
		super(id);
	}

	@Override
	public String getGameShortName() {
		return gameShortName;
	}

	@Override
	public String getGameTechnology() {
		return gameTechnology;
	}

	@Override
	public long getMaxBet() {
		return maxBet;
	}

	@Override
	public long getMaxPosBet() {
		return maxPosBet;
	}

	@Override
	public long getMinBet() {
		return minBet;
	}

	@Override
	public long getMinPosBet() {
		return minPosBet;
	}
	
	public void setGameShortName(String gameShortName) {
		this.gameShortName = gameShortName;
	}

	public void setGameTechnology(String gameTechnology) {
		this.gameTechnology = gameTechnology;
	}
	
	public void setMaxBet(long maxBet) {
		this.maxBet = maxBet;
	}

	public void setMaxPosBet(long maxPosBet) {
		this.maxPosBet = maxPosBet;
	}

	public void setMinBet(long minBet) {
		this.minBet = minBet;
	}

	public void setMinPosBet(long minPosBet) {
		this.minPosBet = minPosBet;
	}

	@Override
	@GwtIncompatible
    public String toString() {
		// Output keeps declaration order, so minBet comes before gameTechnology, and the label
		// stays AbstractGameLoginRequest whatever the concrete subclass, e.g.
		// AbstractGameLoginRequest [gameShortName=null, minBet=0, ..., maxPosBet=0,
		// AbstractGameRequest [windowId=0, ...]].
		StringBuilder builder = new StringBuilder();
		builder.append("AbstractGameLoginRequest [");
	    builder.append("gameShortName=").append(gameShortName).append(", ");
	    builder.append("minBet=").append(minBet).append(", ");
	    builder.append("gameTechnology=").append(gameTechnology).append(", ");
	    builder.append("maxBet=").append(maxBet).append(", ");
	    builder.append("minPosBet=").append(minPosBet).append(", ");
	    builder.append("maxPosBet=").append(maxPosBet).append(", ");
	    builder.append(super.toString());
	    builder.append("]");
	    return builder.toString();
    }
}
