/*
 * Response info with no fields, built by passing 0 to AbstractGalaxyInfo.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractGalaxyInfo;

public class AcceptPlayerRGLimitsInfo extends AbstractGalaxyInfo implements IInfo {

	private static final long serialVersionUID = 1L;

	public AcceptPlayerRGLimitsInfo() {
		super(0);
	}

	@Override
	public String toString() {
		// The label is AcceptPlayerRGLimits without the Info suffix, so log text does not match
		// the class name exactly.
		StringBuilder sb = new StringBuilder("AcceptPlayerRGLimits [");
		sb.append(super.toString());
		sb.append("]");
		return sb.toString();
	}

}
