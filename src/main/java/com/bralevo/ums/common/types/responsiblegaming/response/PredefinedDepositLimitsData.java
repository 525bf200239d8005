/*
 * IData payload listing preset deposit limits for one currency: daily, weekly and monthly defaults
 * plus a list of allowed limit values. Every amount is a string. Nothing here checks that the
 * defaults appear in the allowed list, or that daily, weekly and monthly grow in size.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.IData;

import java.util.List;

public class PredefinedDepositLimitsData implements IData {

	private static final long serialVersionUID = 1L;
	
	// Fields
	public String currency;
	public String dailyDefaultLimit;
	public String weeklyDefaultLimit;
	public String monthlyDefaultLimit;
	/**
	 * The setter keeps the caller's list reference rather than a copy. Null means no list was set,
	 * which is a different state from an empty list.
	 */
	public List<String> allowedLimits;
	
	// Method
	public List<String> getAllowedLimits() {
		return this.allowedLimits;
	}
	public String getCurrency() {
		return this.currency;
	}
	public String getDailyDefaultLimit() {
		return this.dailyDefaultLimit;
	}
	public String getMonthlyDefaultLimit() {
		return this.monthlyDefaultLimit;
	}
	public String getWeeklyDefaultLimit() {
		return this.weeklyDefaultLimit;
	}
	public void setAllowedLimits(List<String> param) {
		this.allowedLimits = param;
	}
	public void setCurrency(String param) {
		this.currency = param;
	}
	public void setDailyDefaultLimit(String param) {
		this.dailyDefaultLimit = param;
	}
	public void setMonthlyDefaultLimit(String param) {
		this.monthlyDefaultLimit = param;
	}
	public void setWeeklyDefaultLimit(String param) {
		this.weeklyDefaultLimit = param;
	}
	
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		// allowedLimits prints through the list's own toString; for example, a three-element list
		// appears as [10, 20, 50].
		builder.append("PredefinedDepositLimitsData [currency=").append(currency)
				.append(", dailyDefaultLimit=").append(dailyDefaultLimit)
				.append(", weeklyDefaultLimit=").append(weeklyDefaultLimit)
				.append(", monthlyDefaultLimit=").append(monthlyDefaultLimit)
				.append(", allowedLimits=").append(allowedLimits)
				.append("]");
		return builder.toString();
	}
	
	

}
