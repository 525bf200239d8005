/*
 * Describes one user-facing error: the field it concerns, a template id, message text, a list of
 * key/value tags, a delegateDisplay flag and a display type. There is no explicit constructor, so
 * every public field starts null and stays null until its setter or a direct assignment fills it.
 */
package com.bralevo.system.common.types.galaxy;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.security.authentication.requests.StringKeyValuePair;

import java.util.List;

public class UserErrorData implements IInfo {

	public String field;

	public String templateId;

	public String message;

	/**
	 * setTags stores the caller's list reference and getTags returns that same reference, so a
	 * change made through either side is seen by both.
	 */
	public List<StringKeyValuePair> tags;

	public Boolean delegateDisplay;

	public Integer displayType;

	public Boolean getDelegateDisplay() {
		return delegateDisplay;
	}

	public Integer getDisplayType() {
		return displayType;
	}

	public String getField() {
		return field;
	}

	public String getMessage() {
		return message;
	}

	public List<StringKeyValuePair> getTags() {
		return tags;
	}

	public String getTemplateId() {
		return templateId;
	}

	public void setDelegateDisplay(Boolean delegateDisplay) {
		this.delegateDisplay = delegateDisplay;
	}

	public void setDisplayType(Integer displayType) {
		this.displayType = displayType;
	}

	public void setField(String field) {
		this.field = field;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setTags(List<StringKeyValuePair> tags) {
		this.tags = tags;
	}

	public void setTemplateId(String templateId) {
		this.templateId = templateId;
	}

	@Override
	public String toString() {
		// The tags appear through the list's own toString, and a null list prints as null.
		return "UserErrorData [field=" + field + ", templateId=" + templateId + ", message=" + message + ", tags=" + tags + ", delegateDisplay="
				+ delegateDisplay + ", displayType=" + displayType + "]";
	}

}
