/*
 * Holds product-limit configuration: enable and mandatory switches, the periods on offer as
 * Integers, a pending period, and the limit groups available as LimitGroupData entries. It is
 * constructed through ConfigurationItemData with 0, keeps the lists and the pending period null
 * until they are set, and applies no checks.
 */
package com.bralevo.ums.common.types.responsiblegaming.response.pojo;

import com.bralevo.core.common.types.api.IData;

import java.util.List;

public class ProductLimitConfigurationItemData extends ConfigurationItemData implements IData {
	private static final long serialVersionUID = 1L;

	/**
	 * Elements are Integer here, whereas the loss-limit and reality-check configurations use Long
	 * for their period lists.
	 */
	public List<Integer> availablePeriods;
	public boolean limitEnabled;
	public boolean noLimitsAllowed;
	public boolean mandatory;
	/**
	 * Boxed, so null means not set; unboxing it without a null check throws NullPointerException.
	 */
	public Integer pendingPeriod;
	/**
	 * Stored by reference, as is availablePeriods, and no link between a group and a period is
	 * kept.
	 */
	public List<LimitGroupData> availableGroups;

	public ProductLimitConfigurationItemData() {
		super(0);
	}

	public List<LimitGroupData> getAvailableGroups() {
		return availableGroups;
	}
	public List<Integer> getAvailablePeriods() {
		return availablePeriods;
	}
	public Integer getPendingPeriod() {
		return pendingPeriod;
	}
	public boolean isLimitEnabled() {
		return limitEnabled;
	}
	public boolean isMandatory() {
		return mandatory;
	}
	public boolean isNoLimitsAllowed() {
		return noLimitsAllowed;
	}
	public void setAvailableGroups(List<LimitGroupData> availableGroups) {
		this.availableGroups = availableGroups;
	}
	public void setAvailablePeriods(List<Integer> availablePeriods) {
		this.availablePeriods = availablePeriods;
	}
	public void setLimitEnabled(boolean limitEnabled) {
		this.limitEnabled = limitEnabled;
	}
	public void setMandatory(boolean mandatory) {
		this.mandatory = mandatory;
	}
	public void setNoLimitsAllowed(boolean noLimitsAllowed) {
		this.noLimitsAllowed = noLimitsAllowed;
	}
	public void setPendingPeriod(Integer pendingPeriod) {
		this.pendingPeriod = pendingPeriod;
	}

	/**
	 * Prints availableGroups through each LimitGroupData's toString and leaves out superclass
	 * state.
	 */
	@Override
	public String toString() {
		return "ProductLimitConfigurationItemData [availablePeriods=" + availablePeriods + ", limitEnabled="
			+ limitEnabled + ", noLimitsAllowed=" + noLimitsAllowed + ", mandatory=" + mandatory
			+ ", pendingPeriod=" + pendingPeriod + ", availableGroups=" + availableGroups + "]";
	}
}
