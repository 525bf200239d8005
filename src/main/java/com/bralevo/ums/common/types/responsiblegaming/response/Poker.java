/*
 * Poker entry in the client-applies information hierarchy. It adds no fields of its own and
 * supplies only a default constructor and a labelled toString.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

public class Poker extends AbstractClientAppliesInformation {

	public Poker() {
		super(0);
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		// Reads every value through inherited getters, since this class declares no fields.
		builder.append("Poker [startdate()=").append(getStartdate())
				.append(", enddate()=").append(getEnddate())
				.append(", endtype()=").append(getEndtype())
				.append(", product()=").append(getProduct())
				.append("]");
		return builder.toString();
	}

}
