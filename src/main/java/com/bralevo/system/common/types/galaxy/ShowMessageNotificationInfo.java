/*
 * Carries a message notification: its text, an integer display type, a template id and a flag for
 * non-modal display, all as public nullable fields with matching accessors. Each constructor
 * passes 0 to the ActionDataInfo constructor. None of the constructors sets displayType or
 * templateId, so both stay null until a setter or direct assignment fills them.
 */
package com.bralevo.system.common.types.galaxy;

/**
 * Message notification from Galaxy
 * 
 */
public class ShowMessageNotificationInfo extends ActionDataInfo {

	public String message;

	public Integer displayType;

	public String templateId;

	/**
	 * Boxed Boolean with three states: null, true and false; unboxing a null value throws
	 * NullPointerException.
	 */
	public Boolean canBeNonModal;

	public ShowMessageNotificationInfo() {
		super(0);
	}

	public ShowMessageNotificationInfo(String message) {
		super(0);
		this.message = message;
	}

	public ShowMessageNotificationInfo(String message, Boolean canBeNonModal) {
		super(0);
		this.message = message;
		this.canBeNonModal = canBeNonModal;
	}

	public Boolean getCanBeNonModal() {
		return canBeNonModal;
	}

	public Integer getDisplayType() {
		return displayType;
	}

	public String getMessage() {
		return message;
	}

	public String getTemplateId() {
		return templateId;
	}

	public void setCanBeNonModal(Boolean canBeNonModal) {
		this.canBeNonModal = canBeNonModal;
	}

	public void setDisplayType(Integer displayType) {
		this.displayType = displayType;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setTemplateId(String templateId) {
		this.templateId = templateId;
	}

	@Override
	public String toString() {
		return "ShowMessageNotificationInfo [message=" + message + ", displayType=" + displayType + ", templateId=" + templateId + ", canBeNonModal="
				+ canBeNonModal + "]";
	}

}
