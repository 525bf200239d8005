/*
 * Response payload carrying one redirect URL string, which the setter stores and the getter
 * returns unchanged and unchecked.
 */
package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractGalaxyInfo;

public class InitiateKycInfo extends AbstractGalaxyInfo implements IInfo {

	public String redirectUrl;

	public InitiateKycInfo() {
		super(0);
	}

	/**
	 * @return the redirectUrl
	 */
	public String getRedirectUrl() {
		return redirectUrl;
	}

	/**
	 * @param redirectUrl
	 *            the redirectUrl to set
	 */
	public void setRedirectUrl(String redirectUrl) {
		this.redirectUrl = redirectUrl;
	}

	@Override
	public String toString() {
		// Appends the base class text in nested brackets after the URL; a null URL prints as null.
		return "InitiateKycInfo [" + "redirectUrl=" + redirectUrl + ", [" + super.toString() + "]" + "]";
	}
}
