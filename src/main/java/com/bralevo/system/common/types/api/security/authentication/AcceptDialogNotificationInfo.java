/*
 * Carries a dialog identifier with a list of string parameters. The setter stores the given list
 * reference itself, so later changes to that list show through getParameters and toString.
 */
package com.bralevo.system.common.types.api.security.authentication;

import com.bralevo.core.common.types.api.IInfo;

import java.util.List;

public class AcceptDialogNotificationInfo implements IInfo{
	

	public String dialogID;
	public List<String> parameters;
	



	public String getDialogID() {
		return dialogID;
	}
	public List<String> getParameters() {
		return parameters;
	}
	public void setDialogID(String dialogID) {
		this.dialogID = dialogID;
	}
	public void setParameters(List<String> parameters) {
		this.parameters = parameters;
	}

	@Override
	public String toString() {
		return "AcceptDialogNotificationInfo [dialogID=" + dialogID + ", parameters=" + parameters + "]";
	}

}
