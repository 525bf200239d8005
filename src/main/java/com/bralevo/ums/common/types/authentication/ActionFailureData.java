/*
 * Mutable data object carrying a failure reason string and an htcmd string, both public and null
 * until set.
 */
package com.bralevo.ums.common.types.authentication;

import com.bralevo.core.common.types.api.IData;

public class ActionFailureData implements IData {

	private static final long serialVersionUID = 1L;

	public String failureReason;
	public String htcmd;

	public String getFailureReason() {
		return failureReason;
	}

	public String getHtcmd() {
		return htcmd;
	}

	public void setFailureReason(String failureReason) {
		this.failureReason = failureReason;
	}

	public void setHtcmd(String htcmd) {
		this.htcmd = htcmd;
	}

	@Override
	public String toString() {
		// Prints htcmd before failureReason, the reverse of declaration order.
		return "ActionFailureData [htcmd=" + htcmd + ", failureReason=" + failureReason + "]";
	}

}
