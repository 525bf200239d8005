/*
 * Holds session-timer configuration: timer periods as Longs, activation periods and actions as
 * Strings, an accumulation string, a default timer period and a nullable extend flag. The
 * constructor passes 0 to ConfigurationItemData, and every field is public, starts null and passes
 * through the accessors unchanged.
 */
package com.bralevo.ums.common.types.responsiblegaming.response.pojo;

import com.bralevo.core.common.types.api.IData;

import java.util.List;

public class SessionTimerConfigurationItemData extends ConfigurationItemData implements IData{
	private static final long serialVersionUID = 1L;

	/**
	 * Timer periods are Longs while activation periods are Strings, so the two lists can't be
	 * compared element by element without conversion.
	 */
	public List<Long> availableTimerPeriods;
	public List<String> availableActivationPeriods;
	public List<String> availableActions;
	/**
	 * Free-form string; no set of allowed values is enforced here.
	 */
	public String accumulation;
	/**
	 * Not checked against availableTimerPeriods, so a default missing from that list is accepted.
	 */
	public Long defaultTimerPeriod;
	/**
	 * Boxed Boolean; null is distinct from false, and unboxing null throws NullPointerException.
	 */
	public Boolean limitExtend;

	public SessionTimerConfigurationItemData() {
		super(0);
	}

	public String getAccumulation() {
		return accumulation;
	}
	public List<String> getAvailableActions() {
		return availableActions;
	}
	public List<String> getAvailableActivationPeriods() {
		return availableActivationPeriods;
	}
	public List<Long> getAvailableTimerPeriods() {
		return availableTimerPeriods;
	}
	public Long getDefaultTimerPeriod() {
		return defaultTimerPeriod;
	}
	public Boolean getLimitExtend() {
		return limitExtend;
	}
	public void setAccumulation(String accumulation) {
		this.accumulation = accumulation;
	}
	public void setAvailableActions(List<String> availableActions) {
		this.availableActions = availableActions;
	}
	public void setAvailableActivationPeriods(List<String> availableActivationPeriods) {
		this.availableActivationPeriods = availableActivationPeriods;
	}
	public void setAvailableTimerPeriods(List<Long> availableTimerPeriods) {
		this.availableTimerPeriods = availableTimerPeriods;
	}
	public void setDefaultTimerPeriod(Long defaultTimerPeriod) {
		this.defaultTimerPeriod = defaultTimerPeriod;
	}
	public void setLimitExtend(Boolean limitExtend) {
		this.limitExtend = limitExtend;
	}

	/**
	 * Prints the six fields of this class only and leaves out superclass state.
	 */
	@Override
	public String toString() {
		return "SessionTimerConfigurationItemData [availableTimerPeriods=" + availableTimerPeriods
			+ ", availableActivationPeriods=" + availableActivationPeriods + ", availableActions="
			+ availableActions + ", accumulation=" + accumulation + ", defaultTimerPeriod="
			+ defaultTimerPeriod + ", limitExtend=" + limitExtend + "]";
	}
}
