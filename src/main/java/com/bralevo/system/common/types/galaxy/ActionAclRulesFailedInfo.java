/*
 * An action payload listing the ACL rule parameters that failed alongside a user error object;
 * both fields are public, start null and are kept by reference.
 */
package com.bralevo.system.common.types.galaxy;

import java.util.List;

public class ActionAclRulesFailedInfo extends ActionDataInfo
{
	private static final long	serialVersionUID	= 1L;
	public List<String> failedAclRuleParameters;
	public UserErrorData userError;
	
	public List<String> getFailedAclRuleParameters() {
		return failedAclRuleParameters;
	}
	public UserErrorData getUserError() {
		return userError;
	}
	public void setFailedAclRuleParameters(List<String> failedAclRuleParameters) {
		this.failedAclRuleParameters = failedAclRuleParameters;
	}
	public void setUserError(UserErrorData userError) {
		this.userError = userError;
	}
	
	@Override
	public String toString() {
		// Leaves out the parent's toString, so only these two fields show.
		return "ActionAclRulesFailedInfo [failedAclRuleParameters="
				+ failedAclRuleParameters + ", userError=" + userError + "]";
	}

	

}
