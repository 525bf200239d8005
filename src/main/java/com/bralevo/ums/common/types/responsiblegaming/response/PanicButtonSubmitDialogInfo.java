/*
 * Response data for a panic-button submission: a self-exclusion end date, a message and a message
 * template id, all kept as plain strings with no parsing or validation. It extends
 * AbstractGalaxyInfo and implements IInfo, so it can be passed wherever those types are accepted.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractGalaxyInfo;

public class PanicButtonSubmitDialogInfo extends AbstractGalaxyInfo implements IInfo {

	private static final long serialVersionUID = 1L;

	// Fields
	public String selfExclusionEndDate;
	public String message;
	public String messageTemplateId;

	public PanicButtonSubmitDialogInfo() {
		super(0);
	}
	
	// Method
	public String getMessage() {
		return this.message;
	}
	public String getMessageTemplateId() {
		return this.messageTemplateId;
	}
	public String getSelfExclusionEndDate() {
		return this.selfExclusionEndDate;
	}
	public void setMessage(String param) {
		this.message = param;
	}
	public void setMessageTemplateId(String param) {
		this.messageTemplateId = param;
	}
	public void setSelfExclusionEndDate(String param) {
		this.selfExclusionEndDate = param;
	}
	
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		// The field values come first, and the inherited description is nested after them in its
		// own brackets. The two closing brackets appended below balance the ", [" opened here and
		// the bracket after the class name.
		builder.append("PanicButtonSubmitDialogInfo [selfExclusionEndDate=").append(selfExclusionEndDate)
				.append(", message=").append(message)
				.append(", messageTemplateId=").append(messageTemplateId)
				.append(", [");
		builder.append(super.toString()).append("]").append("]");
		return builder.toString();
	}
	
	
}
