/*
 * Response info for starting mobile phone verification. It has no fields of its own, so everything
 * it carries and prints comes from AbstractGalaxyInfo.
 */
package com.bralevo.ums.common.types.registration.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractGalaxyInfo;

public class StartMobilePhoneVerificationInfo extends AbstractGalaxyInfo implements IInfo {
	private static final long serialVersionUID = 1L;

	public StartMobilePhoneVerificationInfo() {
		super(0);
	}

	@Override
	public String toString() {
		return "StartMobilePhoneVerificationInfo [" + super.toString() + "]]";
	}

}
