/*
 * Holds login-limit configuration as a flat set of public fields with matching bean getters and
 * setters: boolean switches, boxed Long default and maximum limits for day, week and month, and an
 * Integer amount. Fields can be read or written directly or through the accessors, and both reach
 * the same storage. No method checks one value against another, for example a default limit
 * against its maximum. The no-argument constructor passes 0 to the ConfigurationItemData
 * constructor, so each instance starts with that superclass value and with its own fields at their
 * Java defaults.
 */
package com.bralevo.ums.common.types.responsiblegaming.response.pojo;

import com.bralevo.core.common.types.api.IData;

public class LoginLimitsConfigurationItemData extends ConfigurationItemData implements IData {
	/**
	 * Fixed serial version for Java serialization; changing it makes streams written with the
	 * current value fail to deserialize.
	 */
	private static final long serialVersionUID = 3746533226010042822L;

	/**
	 * The primitive booleans read false until set, so a value that never arrived can't be told
	 * apart from an explicit false.
	 */
	public boolean monthlyLoginCount;
	public boolean dailyLoginTime;
	public boolean timeOutPeriodAfterLogout;
	public boolean weeklyLoginTime;
	public boolean monthlyLoginTime;
	public boolean loginTimeLimitsMandatory;
	/**
	 * The boxed limits stay null until set, unlike the booleans. Unboxing a null getter result
	 * into a long throws NullPointerException, so callers must check for null first.
	 */
	public Long dailyDefaultLimit;
	public Long weeklyDefaultLimit;
	public Long monthlyDefaultLimit;
	public boolean noLimitsAllowed;
	public Long dailyMaximumLimit;
	public Long weeklyMaximumLimit;
	public Long monthlyMaximumLimit;
	/**
	 * Held as Integer while the period limits are Long, so moving a value between them needs an
	 * explicit conversion.
	 */
	public Integer mandatoryLoginTimeLimitAmount;
	public boolean confirmationNeeded;

	/**
	 * Passes 0 up to ConfigurationItemData, whose constructor defines what that argument means.
	 */
	public LoginLimitsConfigurationItemData() {
		super(0);
	}

	public Long getDailyDefaultLimit() {
		return dailyDefaultLimit;
	}
	public Long getDailyMaximumLimit() {
		return dailyMaximumLimit;
	}
	public Integer getMandatoryLoginTimeLimitAmount() {
		return mandatoryLoginTimeLimitAmount;
	}
	public Long getMonthlyDefaultLimit() {
		return monthlyDefaultLimit;
	}
	public Long getMonthlyMaximumLimit() {
		return monthlyMaximumLimit;
	}
	public Long getWeeklyDefaultLimit() {
		return weeklyDefaultLimit;
	}
	public Long getWeeklyMaximumLimit() {
		return weeklyMaximumLimit;
	}
	public boolean isConfirmationNeeded() {
		return confirmationNeeded;
	}
	public boolean isDailyLoginTime() {
		return dailyLoginTime;
	}
	public boolean isLoginTimeLimitsMandatory() {
		return loginTimeLimitsMandatory;
	}
	public boolean isMonthlyLoginCount() {
		return monthlyLoginCount;
	}
	public boolean isMonthlyLoginTime() {
		return monthlyLoginTime;
	}
	public boolean isNoLimitsAllowed() {
		return noLimitsAllowed;
	}
	public boolean isTimeOutPeriodAfterLogout() {
		return timeOutPeriodAfterLogout;
	}
	public boolean isWeeklyLoginTime() {
		return weeklyLoginTime;
	}
	public void setConfirmationNeeded(boolean confirmationNeeded) {
		this.confirmationNeeded = confirmationNeeded;
	}
	public void setDailyDefaultLimit(Long dailyDefaultLimit) {
		this.dailyDefaultLimit = dailyDefaultLimit;
	}
	public void setDailyLoginTime(boolean dailyLoginTime) {
		this.dailyLoginTime = dailyLoginTime;
	}
	public void setDailyMaximumLimit(Long dailyMaximumLimit) {
		this.dailyMaximumLimit = dailyMaximumLimit;
	}
	public void setLoginTimeLimitsMandatory(boolean loginTimeLimitsMandatory) {
		this.loginTimeLimitsMandatory = loginTimeLimitsMandatory;
	}
	public void setMandatoryLoginTimeLimitAmount(Integer mandatoryLoginTimeLimitAmount) {
		this.mandatoryLoginTimeLimitAmount = mandatoryLoginTimeLimitAmount;
	}
	public void setMonthlyDefaultLimit(Long monthlyDefaultLimit) {
		this.monthlyDefaultLimit = monthlyDefaultLimit;
	}
	public void setMonthlyLoginCount(boolean monthlyLoginCount) {
		this.monthlyLoginCount = monthlyLoginCount;
	}
	public void setMonthlyLoginTime(boolean monthlyLoginTime) {
		this.monthlyLoginTime = monthlyLoginTime;
	}
	public void setMonthlyMaximumLimit(Long monthlyMaximumLimit) {
		this.monthlyMaximumLimit = monthlyMaximumLimit;
	}
	public void setNoLimitsAllowed(boolean noLimitsAllowed) {
		this.noLimitsAllowed = noLimitsAllowed;
	}
	public void setTimeOutPeriodAfterLogout(boolean timeOutPeriodAfterLogout) {
		this.timeOutPeriodAfterLogout = timeOutPeriodAfterLogout;
	}
	public void setWeeklyDefaultLimit(Long weeklyDefaultLimit) {
		this.weeklyDefaultLimit = weeklyDefaultLimit;
	}
	public void setWeeklyLoginTime(boolean weeklyLoginTime) {
		this.weeklyLoginTime = weeklyLoginTime;
	}
	public void setWeeklyMaximumLimit(Long weeklyMaximumLimit) {
		this.weeklyMaximumLimit = weeklyMaximumLimit;
	}

	/**
	 * Lists every field of this class in declaration order, and null boxed values print as "null".
	 * Any state held by ConfigurationItemData is not included.
	 */
	@Override
	public String toString() {
		return "LoginLimitsConfigurationItemData [monthlyLoginCount=" + monthlyLoginCount + ", dailyLoginTime="
			+ dailyLoginTime + ", timeOutPeriodAfterLogout=" + timeOutPeriodAfterLogout + ", weeklyLoginTime="
			+ weeklyLoginTime + ", monthlyLoginTime=" + monthlyLoginTime + ", loginTimeLimitsMandatory="
			+ loginTimeLimitsMandatory + ", dailyDefaultLimit=" + dailyDefaultLimit + ", weeklyDefaultLimit="
			+ weeklyDefaultLimit + ", monthlyDefaultLimit=" + monthlyDefaultLimit + ", noLimitsAllowed="
			+ noLimitsAllowed + ", dailyMaximumLimit=" + dailyMaximumLimit + ", weeklyMaximumLimit="
			+ weeklyMaximumLimit + ", monthlyMaximumLimit=" + monthlyMaximumLimit
			+ ", mandatoryLoginTimeLimitAmount=" + mandatoryLoginTimeLimitAmount + ", confirmationNeeded="
			+ confirmationNeeded + "]";
	}

}
