/*
 * An action payload that carries one ValidationDataInfo, holding the reference as given rather
 * than a copy.
 */
package com.bralevo.system.common.types.galaxy;

import com.bralevo.system.common.types.api.security.authentication.ValidationDataInfo;

public class ActionNotifySessionValidationRequiredMessageInfo extends ActionDataInfo
{
	public ValidationDataInfo validatingInfo;

	/**
	 * Leaves validatingInfo null, so toString prints validatingInfo=null until it is set.
	 */
	public ActionNotifySessionValidationRequiredMessageInfo(){};
	public ActionNotifySessionValidationRequiredMessageInfo(ValidationDataInfo validatingInfo){
		this.validatingInfo = validatingInfo;
	};

	public ValidationDataInfo getValidatingInfo() {
		return validatingInfo;
	}

	public void setValidatingInfo(ValidationDataInfo validatingInfo) {
		this.validatingInfo = validatingInfo;
	}
	@Override
	public String toString() {
		// Embeds the nested object's own toString, which in turn includes its session list and its
		// parent's text.
		return "ActionNotifySessionValidationRequiredMessageInfo [validatingInfo="
				+ validatingInfo + "]";
	}
	
	
}
