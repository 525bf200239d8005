/*
 * Carries a single login-limit record: a numeric limit type and value, start and end dates as
 * unparsed strings, a pending flag, a player action time and an acceptance value. All fields are
 * public and start null, and the plain getters and setters pass values through with no validation.
 */
package com.bralevo.ums.common.types.responsiblegaming.response.pojo;

import com.bralevo.core.common.types.api.IData;

public class LoginLimitsEntityData implements IData {
	/**
	 * Serial version id; changing it breaks deserialization of streams written with the current
	 * value.
	 */
	private static final long serialVersionUID = -965293377541837861L;
	
	public Integer limitType;
	public Long limit;
	/**
	 * Dates are kept as raw strings, and no format is imposed or checked here.
	 */
	public String startDate;
	public String endDate;
	/**
	 * Boxed Boolean, so it can be null as well as true or false; unboxing a null throws
	 * NullPointerException.
	 */
	public Boolean pending;
	public String playerActionTime;
	/**
	 * A Long like limit, but kept in its own field; neither value is derived from the other.
	 */
	public Long acceptanceNeeded;
	
	public Long getAcceptanceNeeded() {
		return acceptanceNeeded;
	}
	public String getEndDate() {
		return endDate;
	}
	public Long getLimit() {
		return limit;
	}
	public Integer getLimitType() {
		return limitType;
	}
	public Boolean getPending() {
		return pending;
	}
	public String getPlayerActionTime() {
		return playerActionTime;
	}
	public String getStartDate() {
		return startDate;
	}
	public void setAcceptanceNeeded(Long acceptanceNeeded) {
		this.acceptanceNeeded = acceptanceNeeded;
	}
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
	public void setLimit(Long limit) {
		this.limit = limit;
	}
	public void setLimitType(Integer limitType) {
		this.limitType = limitType;
	}
	public void setPending(Boolean pending) {
		this.pending = pending;
	}
	public void setPlayerActionTime(String playerActionTime) {
		this.playerActionTime = playerActionTime;
	}
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	@Override
	public String toString() {
		return "LoginLimitsEntityData [limitType=" + limitType + ", limit=" + limit + ", startDate=" + startDate
			+ ", endDate=" + endDate + ", pending=" + pending + ", playerActionTime=" + playerActionTime
			+ ", acceptanceNeeded=" + acceptanceNeeded + "]";
	}
	
	
}
