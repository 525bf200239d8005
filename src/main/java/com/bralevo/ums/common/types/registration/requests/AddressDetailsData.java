/*
 * Holds the structured parts of a postal address as ten public String fields with matching
 * accessors. Nothing is validated or combined here, and each part is stored as given and may be
 * null. The only behaviour is toString, which runs every field through
 * SecurityUtils.getMaskedValue before appending, so each part of the log output goes through the
 * same masking call.
 */
package com.bralevo.ums.common.types.registration.requests;

import com.bralevo.core.common.types.api.SecurityUtils;

public class AddressDetailsData {
	
	/**
	 * Building, street, property and unit parts can all be filled at once, since no rule here
	 * limits callers to one group.
	 */
	public String buildingName;
	public String buildingNumber;
	public String subbuilding;
	public String streetName;
	public String streetNumber;
	public String streetType;
	public String propertyName;
	public String propertyNumber;
	public String unitNumber;
	/**
	 * Any field added to this class also needs adding to toString with the same masking call, to
	 * keep the output consistent.
	 */
	public String suburb;
	
	public String getBuildingName() {
		return this.buildingName;
	}
	
	public String getBuildingNumber() {
		return this.buildingNumber;
	}
	
	public String getPropertyName() {
		return this.propertyName;
	}
	
	public String getPropertyNumber() {
		return this.propertyNumber;
	}
	
	public String getStreetName() {
		return this.streetName;
	}
	
	public String getStreetNumber() {
		return this.streetNumber;
	}
	
	public String getStreetType() {
		return this.streetType;
	}
	
	public String getSubbuilding() {
		return this.subbuilding;
	}
	
	public String getSuburb() {
		return this.suburb;
	}
	
	public String getUnitNumber() {
		return this.unitNumber;
	}
	
	public void setBuildingName(String buildingName) {
		this.buildingName = buildingName;
	}
	
	public void setBuildingNumber(String buildingNumber) {
		this.buildingNumber = buildingNumber;
	}
	
	public void setPropertyName(String propertyName) {
		this.propertyName = propertyName;
	}
	
	public void setPropertyNumber(String propertyNumber) {
		this.propertyNumber = propertyNumber;
	}
	
	public void setStreetName(String streetName) {
		this.streetName = streetName;
	}
	
	public void setStreetNumber(String streetNumber) {
		this.streetNumber = streetNumber;
	}
	
	public void setStreetType(String streetType) {
		this.streetType = streetType;
	}
	
	public void setSubbuilding(String subbuilding) {
		this.subbuilding = subbuilding;
	}
	
	public void setSuburb(String suburb) {
		this.suburb = suburb;
	}
	
	public void setUnitNumber(String unitNumber) {
		this.unitNumber = unitNumber;
	}
	
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		// The label and first field share one append chain. The remaining fields follow in
		// declaration order, which differs from the alphabetical order of the accessors above.
		builder.append("AddressDetailsData [buildingName=").append(SecurityUtils.getMaskedValue(buildingName));
		builder.append(", buildingNumber=").append(SecurityUtils.getMaskedValue(buildingNumber));
		builder.append(", subbuilding=").append(SecurityUtils.getMaskedValue(subbuilding));
		builder.append(", streetName=").append(SecurityUtils.getMaskedValue(streetName));
		builder.append(", streetNumber=").append(SecurityUtils.getMaskedValue(streetNumber));
		builder.append(", streetType=").append(SecurityUtils.getMaskedValue(streetType));
		builder.append(", propertyName=").append(SecurityUtils.getMaskedValue(propertyName));
		builder.append(", propertyNumber=").append(SecurityUtils.getMaskedValue(propertyNumber));
		builder.append(", unitNumber=").append(SecurityUtils.getMaskedValue(unitNumber));
		builder.append(", suburb=").append(SecurityUtils.getMaskedValue(suburb));
		builder.append("]");
		return builder.toString();
	}
}
