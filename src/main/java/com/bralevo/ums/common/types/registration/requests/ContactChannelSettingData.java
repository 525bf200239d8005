/*
 * Describes one contact channel setting: the channel and its type as text, the last submission
 * date as text, and three flags for invalid state, preference and whether the preference was
 * submitted. Fields are public and boxed, so each flag has three states: true, false or null.
 */
package com.bralevo.ums.common.types.registration.requests;

import com.bralevo.core.common.types.api.SecurityUtils;

public class ContactChannelSettingData {
	
	/**
	 * getIsInvalid keeps the get prefix even though the field name itself already starts with is.
	 */
	public Boolean isInvalid;
	public Boolean preference;
	public Boolean preferenceSubmitted;
	
	public String channel;
	public String type;
	/**
	 * Stored as a plain string; no date format is parsed or enforced here.
	 */
	public String lastSubmissionDate;
	
	public String getChannel() {
		return this.channel;
	}

	public Boolean getIsInvalid() {
		return this.isInvalid;
	}

	public String getLastSubmissionDate() {
		return this.lastSubmissionDate;
	}

	public Boolean getPreference() {
		return this.preference;
	}

	public Boolean getPreferenceSubmitted() {
		return this.preferenceSubmitted;
	}

	public String getType() {
		return this.type;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public void setIsInvalid(Boolean isInvalid) {
		this.isInvalid = isInvalid;
	}

	public void setLastSubmissionDate(String lastSubmissionDate) {
		this.lastSubmissionDate = lastSubmissionDate;
	}

	public void setPreference(Boolean preference) {
		this.preference = preference;
	}

	public void setPreferenceSubmitted(Boolean preferenceSubmitted) {
		this.preferenceSubmitted = preferenceSubmitted;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("ContactChannelSettingData [");
		// Only channel and type pass through SecurityUtils.getMaskedValue; the flags and the date
		// are appended as they are.
		builder.append("channel=").append(SecurityUtils.getMaskedValue(channel)).append(", ");
		builder.append("type=").append(SecurityUtils.getMaskedValue(type)).append(", ");
		builder.append("preference=").append(preference).append(", ");
		builder.append("isInvalid=").append(isInvalid).append(", ");
		builder.append("lastSubmissionDate=").append(lastSubmissionDate).append(", ");
		builder.append("preferenceSubmitted=").append(preferenceSubmitted).append("]");
		
		return builder.toString();
	}
}
