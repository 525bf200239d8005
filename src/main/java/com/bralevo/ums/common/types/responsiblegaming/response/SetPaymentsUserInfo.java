/*
 * Info result for setting payments user info. It adds no data to AbstractGalaxyInfo and only
 * labels the parent's toString output.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractGalaxyInfo;

public class SetPaymentsUserInfo extends AbstractGalaxyInfo implements IInfo {
	private static final long serialVersionUID = 1L;

	public SetPaymentsUserInfo() {
		super(0);
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("SetPaymentsUserInfo [");
		builder.append(super.toString()).append("]").append("]");
		return builder.toString();
	}
}
