/*
 * Describes a dialog to show: message text, template id, image URL, a list of buttons, dialog
 * type, display time, a custom id and a target subscription. All eight fields are public, start
 * null and have plain getters and setters with no checks, so any subset may be filled. No
 * constructor is declared, so callers build it empty and set the fields one by one.
 */
package com.bralevo.system.common.types.galaxy;

import java.util.List;

public class ActionShowAdvancedDialogInfo extends ActionDataInfo
{
	private static final long	serialVersionUID	= 1L;
	public String message;
	public String templateId;
	public String imageUrl;
	public List<DialogButtonData> buttons;
	public String dialogType;
	/**
	 * Boxed, so it can stay null when no display time is given; no unit is fixed here.
	 */
	public Integer timeToDisplay;
	public String customId;
	public String targetSubscription;
	
	public List<DialogButtonData> getButtons() {
		return buttons;
	}

	public String getCustomId() {
		return customId;
	}

	public String getDialogType() {
		return dialogType;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getMessage() {
		return message;
	}

	public String getTargetSubscription() {
		return targetSubscription;
	}

	public String getTemplateId() {
		return templateId;
	}

	public Integer getTimeToDisplay() {
		return timeToDisplay;
	}

	public void setButtons(List<DialogButtonData> buttons) {
		this.buttons = buttons;
	}

	public void setCustomId(String customId) {
		this.customId = customId;
	}

	public void setDialogType(String dialogType) {
		this.dialogType = dialogType;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setTargetSubscription(String targetSubscription) {
		this.targetSubscription = targetSubscription;
	}

	public void setTemplateId(String templateId) {
		this.templateId = templateId;
	}

	public void setTimeToDisplay(Integer timeToDisplay) {
		this.timeToDisplay = timeToDisplay;
	}

	@Override
	public String toString() {
		// Prints every field in declaration order, and the button list uses each
		// DialogButtonData's own toString.
		return "ActionShowAdvancedDialogInfo [message=" + message
				+ ", templateId=" + templateId + ", imageUrl=" + imageUrl
				+ ", buttons=" + buttons + ", dialogType=" + dialogType
				+ ", timeToDisplay=" + timeToDisplay + ", customId=" + customId
				+ ", targetSubscription=" + targetSubscription + "]";
	}
	
}
