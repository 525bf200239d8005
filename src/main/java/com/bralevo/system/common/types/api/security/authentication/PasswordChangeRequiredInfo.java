package com.bralevo.system.common.types.api.security.authentication;

/**
 * Payload of the password-change-required notification: the session validation data of the step.
 */
public class PasswordChangeRequiredInfo extends ValidationDataInfo implements ISessionValidationDataInfo {

	private static final long serialVersionUID = 1L;

	@Override
	public String toString() {
		return "PasswordChangeRequiredInfo [" + super.toString() + "]";
	}
}
