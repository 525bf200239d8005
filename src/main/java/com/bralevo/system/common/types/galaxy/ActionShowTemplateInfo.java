/*
 * Names a template by id and carries a string-to-string map of its properties; both are stored as
 * given, with no copy or check.
 */
package com.bralevo.system.common.types.galaxy;

import java.util.Map;

public class ActionShowTemplateInfo extends ActionDataInfo
{
	public String templateId;
	public Map<String, String> templateProperties;

	public ActionShowTemplateInfo(){
	}
	public ActionShowTemplateInfo(String templateId, Map<String, String> templateProperties){
		this.templateId = templateId;
		this.templateProperties = templateProperties;
	}

	public String getTemplateId() {
		return templateId;
	}

	public Map<String, String> getTemplateProperties() {
		return templateProperties;
	}

	public void setTemplateId(String templateId) {
		this.templateId = templateId;
	}

	public void setTemplateProperties(Map<String, String> templateProperties) {
		this.templateProperties = templateProperties;
	}

	@Override
	public String toString() {
		// Labels the map templatePropertiesMap rather than the field name templateProperties, so
		// anything matching on this text must use that label.
		return "ActionShowTemplateInfo [templateId=" + templateId + ", templatePropertiesMap="
				+ templateProperties + "]";
	}
	
}
