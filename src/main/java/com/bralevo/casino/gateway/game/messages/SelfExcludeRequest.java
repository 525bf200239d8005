/*
 * Game request holding an exclusion duration, kept in a public Integer field and read through the
 * ISelfExcludeRequest getter.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.requests.ISelfExcludeRequest;

public class SelfExcludeRequest extends AbstractGameRequest implements ISelfExcludeRequest{

	private static final long serialVersionUID = -3579989103384381945L;

	public static final int ID = MessagesEnumCasino.CasinoSelfExcludeRequest.getId();

	public SelfExcludeRequest() {
		super(ID);
	}
	
	/**
	 * Boxed, so an unset duration reads as null; no range is enforced in this class.
	 */
	public Integer exclusionDuration;
	
	@Override
	public Integer getExclusionDuration() {
			return exclusionDuration;
	}

	public void setExclusionDuration(Integer exclusionDuration) {
		this.exclusionDuration = exclusionDuration;
	}

	@Override
	@GwtIncompatible
	public String toString() {
		// Only the duration is printed, not the base request's text, so an unset value gives
		// "SelfExcludeRequest [exclusionDuration=null]".
		StringBuilder builder = new StringBuilder();
		builder.append("SelfExcludeRequest [exclusionDuration=");
		builder.append(exclusionDuration);
		builder.append("]");
		return builder.toString();
	}
}
