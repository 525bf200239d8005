/*
 * Records the reason for an action on one correspondence item: an integer item code, the action
 * reason, and the correspondence type and subject. All are public fields with accessors.
 */
package com.bralevo.ums.common.types.registration.requests;

public class CorrespondenceReasonData {
	
	/**
	 * Boxed Integer, so it is null when unset.
	 */
	public Integer correspondenceItemCode;
	/**
	 * Unlike BasicReasonData, where actionReason is a Long code, here it is a String, so values
	 * cannot move between the two without conversion.
	 */
	public String actionReason;
	
	public String correspondenceType;
	public String correspondenceSubject;
	
	public String getActionReason() {
		return this.actionReason;
	}

	public Integer getCorrespondenceItemCode() {
		return this.correspondenceItemCode;
	}

	public String getCorrespondenceSubject() {
		return this.correspondenceSubject;
	}

	public String getCorrespondenceType() {
		return this.correspondenceType;
	}

	public void setActionReason(String actionReason) {
		this.actionReason = actionReason;
	}

	public void setCorrespondenceItemCode(Integer correspondenceItemCode) {
		this.correspondenceItemCode = correspondenceItemCode;
	}

	public void setCorrespondenceSubject(String correspondenceSubject) {
		this.correspondenceSubject = correspondenceSubject;
	}

	public void setCorrespondenceType(String correspondenceType) {
		this.correspondenceType = correspondenceType;
	}
	
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("CorrespondenceReasonData [");
		// Nothing is masked here, including the subject text.
		builder.append("correspondenceItemCode=").append(correspondenceItemCode).append(", ");
		builder.append("actionReason=").append(actionReason).append(", ");
		builder.append("correspondenceType=").append(correspondenceType).append(", ");
		builder.append("correspondenceSubject=").append(correspondenceSubject).append("]");
		
		return builder.toString();
	}
}
