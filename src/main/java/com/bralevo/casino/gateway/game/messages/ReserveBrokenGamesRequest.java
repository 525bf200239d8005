/*
 * Request message carrying one brokenGameString, built directly on RequestMessage with the
 * reserve-broken-games id and a fixed second argument of 0. The string is held in a public field
 * read through the IReserveBrokenGamesRequest getter, and toString wraps it around the base text.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.requests.IReserveBrokenGamesRequest;
import com.bralevo.core.messages.api.RequestMessage;

public class ReserveBrokenGamesRequest extends RequestMessage implements IReserveBrokenGamesRequest {

	private static final long serialVersionUID = 8758067261080383290L;

	public static final int ID = MessagesEnumCasino.CasinoReserveBrokenGamesRequest.getId();

	public ReserveBrokenGamesRequest() {
		super(ID, 0);
	}

	public String brokenGameString;

	@Override
	public String getBrokenGameString() {
		return brokenGameString;
	}

	public void setBrokenGameString(String brokenGameString) {
		this.brokenGameString = brokenGameString;
	}

	@Override
	@GwtIncompatible
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("ReserveBrokenGamesRequest [brokenGameString=");
		// A null string prints as "null, " ahead of the base text.
		builder.append(brokenGameString + ", ");
		builder.append(super.toString());
		builder.append("]");
		return builder.toString();
	}

}
