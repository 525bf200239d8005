/*
 * Response payload carrying one Integer, millisFromLastAction, with a plain getter and setter.
 */
package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractGalaxyInfo;

public class KeepAliveInfo extends AbstractGalaxyInfo implements IInfo {

	private static final long serialVersionUID = 7890490663724638638L;

	/**
	 * As an Integer the value tops out at 2147483647, about 24.8 days if read as milliseconds.
	 */
	public Integer millisFromLastAction;

	public KeepAliveInfo() {
		super(0);
	}

	/**
	 * @return the millisFromLastAction
	 */
	public Integer getMillisFromLastAction() {
		return millisFromLastAction;
	}

	/**
	 * @param millisFromLastAction
	 *            the millisFromLastAction to set
	 */
	public void setMillisFromLastAction(Integer millisFromLastAction) {
		this.millisFromLastAction = millisFromLastAction;
	}

	@Override
	public String toString() {
		// Unlike the sibling Info types, this leaves out super.toString(), so base class state
		// does not appear.
		return "KeepAliveInfo [" + "millisFromLastAction=" + millisFromLastAction + "]";
	}
}
