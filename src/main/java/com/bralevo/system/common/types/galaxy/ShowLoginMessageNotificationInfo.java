/*
 * Carries a login notification's text, lifetime, event type and template id as public nullable
 * fields, and the getters and setters work on those same fields. Both constructors pass 0 to the
 * ActionDataInfo constructor. The no-argument constructor leaves all four fields null until
 * setters or direct assignments fill them.
 */
package com.bralevo.system.common.types.galaxy;

/**
 * Login message notification from Galaxy
 * 
 */
public class ShowLoginMessageNotificationInfo extends ActionDataInfo {

	/**
	 * Boxed Integer, so null stays distinct from a lifetime of 0, and unboxing a null value throws
	 * NullPointerException.
	 */
	public Integer lifetime;

	public String message;

	public String eventType;

	public String templateId;

	public ShowLoginMessageNotificationInfo() {
		super(0);
	}

	public ShowLoginMessageNotificationInfo(Integer lifetime, String message, String eventType, String templateId) {
		super(0);
		this.lifetime = lifetime;
		this.message = message;
		this.eventType = eventType;
		this.templateId = templateId;
	}

	public String getEventType() {
		return eventType;
	}

	public Integer getLifetime() {
		return lifetime;
	}

	public String getMessage() {
		return message;
	}

	public String getTemplateId() {
		return templateId;
	}

	public void setEventType(String eventType) {
		this.eventType = eventType;
	}

	public void setLifetime(Integer lifetime) {
		this.lifetime = lifetime;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setTemplateId(String templateId) {
		this.templateId = templateId;
	}

	@Override
	public String toString() {
		return "ShowLoginMessageNotificationInfo [message=" + message + ", lifetime=" + lifetime + ", eventType=" + eventType + ", templateId=" + templateId
				+ "]";
	}

}
