/*
 * Requested change to a responsible-gaming limit, pairing a time period with an amount.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

public class PlayerRgLimitChangeData {

	// Fields
	public String timePeriod;
	/**
	 * The amount is kept as text rather than a number or money object, so nothing here parses or
	 * range-checks it.
	 */
	public String amount;
	
	// Method
	public String getAmount() {
		return this.amount;
	}
	public String getTimePeriod() {
		return this.timePeriod;
	}
	public void setAmount(String param) {
		this.amount = param;
	}
	public void setTimePeriod(String param) {
		this.timePeriod = param;
	}
	
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("PlayerRgLimitChangeData [timePeriod=").append(timePeriod)
				.append(", amount=").append(amount)
				.append("]");
		return builder.toString();
	}


}
