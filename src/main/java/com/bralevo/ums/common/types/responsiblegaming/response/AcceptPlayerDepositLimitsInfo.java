/*
 * Response info with no fields of its own; it passes 0 to AbstractGalaxyInfo and wraps the
 * parent's toString text in its class label.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractGalaxyInfo;

public class AcceptPlayerDepositLimitsInfo extends AbstractGalaxyInfo implements IInfo {

	private static final long serialVersionUID = 1L;

	public AcceptPlayerDepositLimitsInfo() {
		super(0);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("AcceptPlayerDepositLimitsInfo [");
		sb.append(super.toString());
		sb.append("]");
		return sb.toString();
	}

}
