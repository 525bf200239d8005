/*
 * Info result for setting gambling session limits. It adds only the session start time, kept as an
 * unparsed string, to AbstractGalaxyInfo.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractGalaxyInfo;

public class SetGamblingSessionLimitsInfo extends AbstractGalaxyInfo implements IInfo {

	private static final long serialVersionUID = 1L;
	
	public String sessionStartTime;

	public SetGamblingSessionLimitsInfo() {
		super(0);
	}

	/**
	 * @return the sessionStartTime
	 */
	public String getSessionStartTime() {
		return sessionStartTime;
	}

	/**
	 * @param sessionStartTime the sessionStartTime to set
	 */
	public void setSessionStartTime(String sessionStartTime) {
		this.sessionStartTime = sessionStartTime;
	}
	
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		// The field comes first, then the parent's description in nested brackets. The two closing
		// brackets below match the ", [" here and the bracket after the class name.
		builder.append("SetGamblingSessionLimitsInfo [sessionStartTime=").append(sessionStartTime).append(", [");
		builder.append(super.toString()).append("]").append("]");
		return builder.toString();
	}

}
