/*
 * Game request under the log user preferences ID. It carries one integer value beside the fields
 * of AbstractGameRequest.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.requests.ILogUserPreferencesRequest;

public class LogUserPreferencesRequest extends AbstractGameRequest implements ILogUserPreferencesRequest {

	public static final int ID = MessagesEnumCasino.CasinoLogUserPreferencesRequest.getId();

	private static final long serialVersionUID = -6267260166677718943L;

	/**
	 * A boxed Integer, so it may be null. The shown code gives the number no meaning or range.
	 */
	public Integer value;

	public LogUserPreferencesRequest() {
		super(ID);
	}

	@Override
	public Integer getValue() {
		return value;
	}

	public void setValue(Integer value) {
		this.value = value;
	}

	/**
	 * Prints value, then the parent's string.
	 */
	@GwtIncompatible
	public String toString() {
		return "LogUserPreferencesRequest [value=" + this.value + ", " +super.toString()+"]";
	}
}
