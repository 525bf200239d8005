/*
 * Game request with no fields of its own: the message id alone marks what is asked, and any other
 * data comes from AbstractGameRequest.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;

public class TableBroughtAmountRequest extends AbstractGameRequest {

	public static final int ID = MessagesEnumCasino.CasinoTableBroughtAmountRequest.getId();

	public TableBroughtAmountRequest() {
		super(ID);
	}

	@Override
	@GwtIncompatible
	public String toString() {
		StringBuilder builder = new StringBuilder();
		// The text is just the base request's text inside brackets.
		builder.append("TableBroughtAmountRequest[");
		builder.append(super.toString());
		builder.append("]");
		return builder.toString();
	}

}
