/*
 * Wraps a list of session validation entries on top of AbstractGalaxyInfo; the setter keeps the
 * list reference as given, so later changes to that list show through the getter.
 */
package com.bralevo.system.common.types.api.security.authentication;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.core.messages.api.UserExclude;
import com.bralevo.system.common.types.api.AbstractGalaxyInfo;

import java.util.List;

public class ValidationDataInfo extends AbstractGalaxyInfo implements IInfo
{
	/**
	 * Starts null until set, and toString then prints it as null.
	 */
	@UserExclude
	public List<ISessionValidationDataInfo> sessionValidationDataInfos;
	
	public ValidationDataInfo() {
		super(0);
	}

	// The argument is ignored.
	public ValidationDataInfo(int ignored) {
		// Passes 0 whatever the caller supplied, so this builds the same state as the no-argument
		// constructor.
		super(0);
	}
	
	public List<ISessionValidationDataInfo> getSessionValidationDataInfos() {
		return sessionValidationDataInfos;
	}

	public void setSessionValidationDataInfos(
			List<ISessionValidationDataInfo> sessionValidationDataInfos) {
		this.sessionValidationDataInfos = sessionValidationDataInfos;
	}

	@Override
	public String toString() {
		// Appends the parent's text after the list.
		return "ValidationDataInfo [sessionValidationDataInfos="
				+ sessionValidationDataInfos
				+ ", " + super.toString() + "]";
	}

	

}
