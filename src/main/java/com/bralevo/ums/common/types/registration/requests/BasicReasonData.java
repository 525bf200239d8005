/*
 * Pairs a numeric reason code with a free-text reason, both public and nullable, with accessors
 * and a toString that prints both unmasked.
 */
package com.bralevo.ums.common.types.registration.requests;

public class BasicReasonData {

	/**
	 * Boxed Long, so an unset code reads as null rather than zero.
	 */
	public Long actionReason;
	public String otherReason;
	
	public Long getActionReason() {
		return this.actionReason;
	}

	public String getOtherReason() {
		return this.otherReason;
	}

	public void setActionReason(Long actionReason) {
		this.actionReason = actionReason;
	}

	public void setOtherReason(String otherReason) {
		this.otherReason = otherReason;
	}
	
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("BasicReasonData [");
		builder.append("actionReason=").append(actionReason).append(", ");
		builder.append("otherReason=").append(otherReason).append("]");
		
		return builder.toString();
	}
}
