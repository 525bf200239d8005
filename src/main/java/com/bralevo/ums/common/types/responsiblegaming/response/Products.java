/*
 * Per-product view built on the client-player information parent, adding no fields of its own.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

public class Products extends AbstractClientPlayerInformation {

	public Products() {
		super(0);
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		// Prints the casino, poker, sportsbook, bingo and all values, each read through an
		// inherited getter and rendered by its own toString.
		builder.append("Products [casino()=").append(getCasino())
				.append(", poker()=").append(getPoker())
				.append(", sportsbook()=").append(getSportsbook())
				.append(", bingo()=").append(getBingo())
				.append(", all()=").append(getAll())
				.append("]");
		return builder.toString();
	}

}
