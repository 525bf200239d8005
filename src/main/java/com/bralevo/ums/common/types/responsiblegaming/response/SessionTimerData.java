/*
 * Session timer state: a total time period and the remaining time as Long values, an action
 * string, and an activation end date and activation period as strings.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

public class SessionTimerData {

	// Fields
	public Long timePeriod;
	/**
	 * Set independently of timePeriod: nothing here derives remainingTime from it or keeps it
	 * below it, and either value may be null.
	 */
	public Long remainingTime;
	public String action;
	public String activationEndDate;
	/**
	 * A String, while timePeriod is a Long; the class never converts between them.
	 */
	public String activationPeriod;
	
	// Method
	public String getAction() {
		return this.action;
	}
	public String getActivationEndDate() {
		return this.activationEndDate;
	}
	public String getActivationPeriod() {
		return this.activationPeriod;
	}
	public Long getRemainingTime() {
		return this.remainingTime;
	}
	public Long getTimePeriod() {
		return this.timePeriod;
	}
	public void setAction(String param) {
		this.action = param;
	}
	public void setActivationEndDate(String param) {
		this.activationEndDate = param;
	}
	public void setActivationPeriod(String param) {
		this.activationPeriod = param;
	}
	public void setRemainingTime(Long param) {
		this.remainingTime = param;
	}
	public void setTimePeriod(Long param) {
		this.timePeriod = param;
	}
	
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("SessionTimerData [timePeriod=").append(timePeriod)
				.append(", remainingTime=").append(remainingTime)
				.append(", action=").append(action)
				.append(", activationEndDate=").append(activationEndDate)
				.append(", activationPeriod=").append(activationPeriod)
				.append("]");
		return builder.toString();
	}

	
}
