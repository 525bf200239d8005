/*
 * Describes a dialog: message, lifetime, a modality flag, id, type and a list of string key-value
 * parameters. The two-argument constructor fills only lifetime and message and leaves the other
 * four null; the rest come through setters or the public fields.
 */
package com.bralevo.system.common.types.galaxy;

import com.bralevo.system.common.types.api.security.authentication.requests.StringKeyValuePair;

import java.util.List;

public class ActionShowDialogInfo extends ActionDataInfo 
{
	private static final long	serialVersionUID	= 1L;
	public String message;
	public Integer lifetime;
	/**
	 * Boxed, so null is possible and differs from false; unboxing it without a null check throws a
	 * NullPointerException.
	 */
	public Boolean canBeNonModal;
	public String dialogId;
	public String dialogType;
	public List<StringKeyValuePair> parameters;
	
	public ActionShowDialogInfo(){}
	
	/**
	 * Arguments come in lifetime, message order, the reverse of the field order above.
	 */
	public ActionShowDialogInfo(Integer lifetime, String message){
		this.lifetime = lifetime;
		this.message = message;
	}
	
	public Boolean getCanBeNonModal() {
		return canBeNonModal;
	}

	public String getDialogId() {
		return dialogId;
	}

	public String getDialogType() {
		return dialogType;
	}

	public Integer getLifetime() {
		return lifetime;
	}

	public String getMessage() {
		return message;
	}

	public List<StringKeyValuePair> getParameters() {
		return parameters;
	}

	public void setCanBeNonModal(Boolean canBeNonModal) {
		this.canBeNonModal = canBeNonModal;
	}

	public void setDialogId(String dialogId) {
		this.dialogId = dialogId;
	}

	public void setDialogType(String dialogType) {
		this.dialogType = dialogType;
	}

	public void setLifetime(Integer lifetime) {
		this.lifetime = lifetime;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setParameters(List<StringKeyValuePair> parameters) {
		this.parameters = parameters;
	}

	@Override
	public String toString() {
		return "ActionShowDialogInfo [canBeNonModal=" + canBeNonModal + ", message=" + message +
		        ", lifetime=" + lifetime +
		        ", dialogId=" + dialogId
		        + ", dialogType=" + dialogType + ", parameters=" + parameters + "]";
	}
}
