/*
 * Snapshot of one responsible-gaming limit for a player. It holds the period covered, the
 * configured and remaining amounts as OGPMoneyInfo, several lifecycle dates, an action, and status
 * fields for a pending change and its acceptance. Every field is a reference or boxed type, so any
 * of them may be null, and every date is an unparsed string. The class only carries data: nothing
 * here compares limit against remainingLimit or checks that the dates are in order.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.system.common.types.galaxy.OGPMoneyInfo;

public class PlayerRgLimit {

	// Fields
	public String timePeriod;
	public OGPMoneyInfo limit;
	/**
	 * limit and remainingLimit are separate objects set independently, and no code here keeps them
	 * consistent with each other.
	 */
	public OGPMoneyInfo remainingLimit;
	public String startDate;
	public String resetDate;
	public String endDate;
	public String periodStartDate;
	public String action;
	/**
	 * Boxed Boolean with three states: true, false, or null when unset. Unboxing a null value to
	 * boolean throws a NullPointerException.
	 */
	public Boolean pending;
	public Long acceptanceNeeded;
	
	// Method
	public Long getAcceptanceNeeded() {
		return this.acceptanceNeeded;
	}
	public String getAction() {
		return this.action;
	}
	public String getEndDate() {
		return this.endDate;
	}
	public OGPMoneyInfo getLimit() {
		return this.limit;
	}
	public Boolean getPending() {
		return this.pending;
	}
	public String getPeriodStartDate() {
		return this.periodStartDate;
	}
	public OGPMoneyInfo getRemainingLimit() {
		return this.remainingLimit;
	}
	public String getResetDate() {
		return this.resetDate;
	}
	public String getStartDate() {
		return this.startDate;
	}
	public String getTimePeriod() {
		return this.timePeriod;
	}
	public void setAcceptanceNeeded(Long param) {
		this.acceptanceNeeded = param;
	}
	public void setAction(String param) {
		this.action = param;
	}
	public void setEndDate(String param) {
		this.endDate = param;
	}
	public void setLimit(OGPMoneyInfo param) {
		this.limit = param;
	}
	public void setPending(Boolean param) {
		this.pending = param;
	}
	public void setPeriodStartDate(String param) {
		this.periodStartDate = param;
	}
	public void setRemainingLimit(OGPMoneyInfo param) {
		this.remainingLimit = param;
	}
	public void setResetDate(String param) {
		this.resetDate = param;
	}
	public void setStartDate(String param) {
		this.startDate = param;
	}
	public void setTimePeriod(String param) {
		this.timePeriod = param;
	}
	
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		// Lists all ten fields in declaration order, and the two money values are rendered by
		// their own toString.
		builder.append("PlayerRgLimit [timePeriod=").append(timePeriod)
				.append(", limit=").append(limit)
				.append(", remainingLimit=").append(remainingLimit)
				.append(", startDate=").append(startDate)
				.append(", resetDate=").append(resetDate)
				.append(", endDate=").append(endDate)
				.append(", periodStartDate=").append(periodStartDate)
				.append(", action=").append(action)
				.append(", pending=").append(pending)
				.append(", acceptanceNeeded=").append(acceptanceNeeded)
				.append("]");
		return builder.toString();
	}
	
	
}
