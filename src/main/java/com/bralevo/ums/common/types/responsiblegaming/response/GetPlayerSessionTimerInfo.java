/*
 * Response wrapping a single SessionTimerData object rather than a list. The setter keeps the
 * given reference, and toString prints it ahead of the parent's text, showing "null" when unset.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractGalaxyInfo;

public class GetPlayerSessionTimerInfo extends AbstractGalaxyInfo implements IInfo {

	private static final long serialVersionUID = 1L;
	
	public SessionTimerData sessionTimer;

	public SessionTimerData getSessionTimer() {
		return sessionTimer;
	}

	public void setSessionTimer(SessionTimerData sessionTimer) {
		this.sessionTimer = sessionTimer;
	}

	@Override
	public String toString() {
		return "GetPlayerSessionTimerInfo [sessionTimer=" + sessionTimer + ", [" + super.toString() + "]" + "]";
	}

}
