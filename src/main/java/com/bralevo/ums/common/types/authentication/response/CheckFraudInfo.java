/*
 * Success response for a fraud check that adds no fields, only a fixed serialVersionUID and a
 * toString around the parent's text.
 */
package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractGalaxyInfo;

public class CheckFraudInfo extends AbstractGalaxyInfo implements IInfo {
	private static final long serialVersionUID = 1L;

	public CheckFraudInfo() {
		super(0);
	}
	
	@Override
	public String toString() {
		// The text is only the class name followed by the parent's toString.
		StringBuilder b = new StringBuilder("CheckFraudInfo")
				.append(" [");
		b.append(super.toString()).append("]").append("]");
		return b.toString();
	}
}
