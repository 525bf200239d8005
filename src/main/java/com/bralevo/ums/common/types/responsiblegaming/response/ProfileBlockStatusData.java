/*
 * IData payload pairing a profile name with its block status.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.IData;

public class ProfileBlockStatusData implements IData {

	// Fields
	public String profileName;
	/**
	 * Boxed Boolean: a status can be true, false or unset (null). Code that unboxes it to boolean
	 * throws a NullPointerException when it is null.
	 */
	public Boolean blockStatus;
	
	// Method
	public Boolean getBlockStatus() {
		return this.blockStatus;
	}
	public String getProfileName() {
		return this.profileName;
	}
	public void setBlockStatus(Boolean param) {
		this.blockStatus = param;
	}
	public void setProfileName(String param) {
		this.profileName = param;
	}
	
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("ProfileBlockStatusData [profileName=").append(profileName)
				.append(", blockStatus=").append(blockStatus)
				.append("]");
		return builder.toString();
	}
	

}
