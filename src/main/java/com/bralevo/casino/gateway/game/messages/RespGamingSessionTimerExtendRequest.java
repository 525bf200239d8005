/*
 * Game request asking to extend a session timer by a number of minutes, stored in a public Integer
 * and exposed through the IRespGamingSessionTimerExtend getter.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.requests.IRespGamingSessionTimerExtend;

public class RespGamingSessionTimerExtendRequest extends AbstractGameRequest implements IRespGamingSessionTimerExtend {

	private static final long serialVersionUID = 20130221L;
	
	public static final int ID = MessagesEnumCasino.CasinoRespGamingSessionTimerExtendRequest.getId();


	public RespGamingSessionTimerExtendRequest() {
		super(ID);
	}
	
	/**
	 * Boxed, so it may be null; nothing in this class limits its value.
	 */
	public Integer extendForMinutes;
	
	@Override
	public Integer getExtendForMinutes() {
		return extendForMinutes;
	}

	public void setExtendForMinutes(Integer extendForMinutes) {
		this.extendForMinutes = extendForMinutes;
	}

	@Override
	@GwtIncompatible
	public String toString() {
		// The text lists only the minutes and the static ID, with unset minutes printing as
		// "extendForMinutes=null"; the base request's text is not included.
		StringBuilder builder = new StringBuilder();
		builder.append("RespGamingSessionTimerExtendRequest [extendForMinutes=");
		builder.append(extendForMinutes);
		builder.append(", ID=");
		builder.append(ID);
		builder.append("]");
		return builder.toString();
	}
	
}
