/*
 * Record of one exclusion from a regulated game type. It holds the start, end and creation dates
 * as raw strings, the admin value, and the RegulatedGameTypeData the exclusion applies to.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

public class PlayerGameTypeExclusionData {

	// Fields
	public String startDate;
	public String endDate;
	public String createDate;
	public String admin;
	/**
	 * Nested object held by reference. toString appends that object's own toString output, and a
	 * null value prints as null.
	 */
	public RegulatedGameTypeData regulatedGameType;

	// Method
	public String getAdmin() {
		return this.admin;
	}
	public String getCreateDate() {
		return this.createDate;
	}
	public String getEndDate() {
		return this.endDate;
	}
	public RegulatedGameTypeData getRegulatedGameType() {
		return this.regulatedGameType;
	}
	public String getStartDate() {
		return this.startDate;
	}
	public void setAdmin(String param) {
		this.admin = param;
	}
	public void setCreateDate(String param) {
		this.createDate = param;
	}
	public void setEndDate(String param) {
		this.endDate = param;
	}
	public void setRegulatedGameType(RegulatedGameTypeData param) {
		this.regulatedGameType = param;
	}
	public void setStartDate(String param) {
		this.startDate = param;
	}
	
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		// Output follows declaration order: start, end and create dates, then admin, then the game
		// type.
		builder.append("PlayerGameTypeExclusionData [startDate=").append(startDate)
				.append(", endDate=").append(endDate)
				.append(", createDate=").append(createDate)
				.append(", admin=").append(admin)
				.append(", regulatedGameType=").append(regulatedGameType)
				.append("]");
		return builder.toString();
	}
	
	
}
