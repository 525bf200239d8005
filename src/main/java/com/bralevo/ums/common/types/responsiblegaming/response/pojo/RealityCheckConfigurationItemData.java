/*
 * Holds reality-check configuration: an enabled switch, a nullable mandatory flag, a default
 * period and the list of available periods. Unlike the sibling configuration types, its toString
 * appends ConfigurationItemData's own toString, so superclass state appears in the output.
 */
package com.bralevo.ums.common.types.responsiblegaming.response.pojo;

import com.bralevo.core.common.types.api.IData;

import java.util.List;

public class RealityCheckConfigurationItemData extends ConfigurationItemData implements IData {
	private static final long serialVersionUID = 1L;

	public boolean realityCheckEnabled;
	/**
	 * Boxed Boolean with three states: true, false and null. Its accessors are getIsMandatory and
	 * setIsMandatory, which makes the bean property isMandatory rather than mandatory.
	 */
	public Boolean isMandatory;
	/**
	 * Nothing here checks that defaultPeriod is one of availablePeriods.
	 */
	public Long defaultPeriod;
	public List<Long> availablePeriods;

	public RealityCheckConfigurationItemData() {
		super(0);
	}

	public List<Long> getAvailablePeriods() {
		return availablePeriods;
	}

	public Long getDefaultPeriod() {
		return defaultPeriod;
	}

	public Boolean getIsMandatory() {
		return isMandatory;
	}

	public boolean isRealityCheckEnabled() {
		return realityCheckEnabled;
	}

	public void setAvailablePeriods(List<Long> availablePeriods) {
		this.availablePeriods = availablePeriods;
	}

	public void setDefaultPeriod(Long defaultPeriod) {
		this.defaultPeriod = defaultPeriod;
	}

	public void setIsMandatory(Boolean isMandatory) {
		this.isMandatory = isMandatory;
	}

	public void setRealityCheckEnabled(boolean realityCheckEnabled) {
		this.realityCheckEnabled = realityCheckEnabled;
	}

	@Override
	public String toString() {
		// Separates most fields with " = " (spaces around the sign), as in "realityCheckEnabled =
		// false", while availablePeriods uses a bare "=" like the other types do.
		return "RealityCheckConfigurationItemData [availablePeriods=" + availablePeriods
				+ ", realityCheckEnabled = " + realityCheckEnabled + ", isMandatory = " + isMandatory
				+ ", defaultPeriod = " + defaultPeriod + ", super = " + super.toString() + "]";
	}
	
}
