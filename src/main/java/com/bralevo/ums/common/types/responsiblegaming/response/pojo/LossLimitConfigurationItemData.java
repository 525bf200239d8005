/*
 * Holds loss-limit configuration: enable and mandatory switches, a list of available periods, a
 * list of predefined limits with their type, and default limits for session, day, week and month.
 * Unlike the login-limit configuration, the default limits are Strings, so any numeric meaning is
 * left to whatever reads this object. The accessors are plain, and the constructor passes 0 to
 * ConfigurationItemData, leaving the lists and strings null until assigned.
 */
package com.bralevo.ums.common.types.responsiblegaming.response.pojo;

import com.bralevo.core.common.types.api.IData;

import java.util.List;

public class LossLimitConfigurationItemData extends ConfigurationItemData implements IData {
	/**
	 * Serial version 1L; changing it breaks deserialization of streams written with this value.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The setters store the list reference as given, so later changes to the caller's list show
	 * through here. A null list stays null.
	 */
	public List<Long> availablePeriods;
	public boolean lossLimitEnabled;
	public boolean noLimitsAllowed;
	public boolean mandatory;
	/**
	 * Entries are Strings with no parsing, and predefinedType is stored alongside them without
	 * being checked against them.
	 */
	public List<String> predefinedLimits;
	public String predefinedType;
	/**
	 * These defaults are String-typed, so an empty or non-numeric value is accepted unchanged.
	 */
	public String sessionDefaultLimit;
	public String dailyDefaultLimit;
	public String weeklyDefaultLimit;
	public String monthlyDefaultLimit;
	public boolean confirmationNeeded;

	/**
	 * Passes 0 to ConfigurationItemData, as the other configuration item types here do.
	 */
	public LossLimitConfigurationItemData() {
		super(0);
	}

	public List<Long> getAvailablePeriods() {
		return availablePeriods;
	}

	public String getDailyDefaultLimit() {
		return dailyDefaultLimit;
	}

	public String getMonthlyDefaultLimit() {
		return monthlyDefaultLimit;
	}

	public List<String> getPredefinedLimits() {
		return predefinedLimits;
	}

	public String getPredefinedType() {
		return predefinedType;
	}

	public String getSessionDefaultLimit() {
		return sessionDefaultLimit;
	}

	public String getWeeklyDefaultLimit() {
		return weeklyDefaultLimit;
	}

	public boolean isConfirmationNeeded() {
		return confirmationNeeded;
	}

	public boolean isLossLimitEnabled() {
		return lossLimitEnabled;
	}

	public boolean isMandatory() {
		return mandatory;
	}

	public boolean isNoLimitsAllowed() {
		return noLimitsAllowed;
	}

	public void setAvailablePeriods(List<Long> availablePeriods) {
		this.availablePeriods = availablePeriods;
	}

	public void setConfirmationNeeded(boolean confirmationNeeded) {
		this.confirmationNeeded = confirmationNeeded;
	}

	public void setDailyDefaultLimit(String dailyDefaultLimit) {
		this.dailyDefaultLimit = dailyDefaultLimit;
	}

	public void setLossLimitEnabled(boolean lossLimitEnabled) {
		this.lossLimitEnabled = lossLimitEnabled;
	}

	public void setMandatory(boolean mandatory) {
		this.mandatory = mandatory;
	}

	public void setMonthlyDefaultLimit(String monthlyDefaultLimit) {
		this.monthlyDefaultLimit = monthlyDefaultLimit;
	}

	public void setNoLimitsAllowed(boolean noLimitsAllowed) {
		this.noLimitsAllowed = noLimitsAllowed;
	}

	public void setPredefinedLimits(List<String> predefinedLimits) {
		this.predefinedLimits = predefinedLimits;
	}

	public void setPredefinedType(String predefinedType) {
		this.predefinedType = predefinedType;
	}

	public void setSessionDefaultLimit(String sessionDefaultLimit) {
		this.sessionDefaultLimit = sessionDefaultLimit;
	}

	public void setWeeklyDefaultLimit(String weeklyDefaultLimit) {
		this.weeklyDefaultLimit = weeklyDefaultLimit;
	}
	
	/**
	 * Prints only this class's fields, leaving out superclass state. Lists print through their own
	 * toString.
	 */
	@Override
	public String toString() {
		return "LossLimitConfigurationItemData [availablePeriods=" + availablePeriods + ", lossLimitEnabled="
				+ lossLimitEnabled + ", noLimitsAllowed=" + noLimitsAllowed + ", mandatory=" + mandatory
				+ ", predefinedLimits=" + predefinedLimits + ", predefinedType=" + predefinedType
				+ ", sessionDefaultLimit=" + sessionDefaultLimit + ", dailyDefaultLimit=" + dailyDefaultLimit
				+ ", weeklyDefaultLimit=" + weeklyDefaultLimit + ", monthlyDefaultLimit=" + monthlyDefaultLimit
				+ ", confirmationNeeded=" + confirmationNeeded + "]";
	}
	
}
