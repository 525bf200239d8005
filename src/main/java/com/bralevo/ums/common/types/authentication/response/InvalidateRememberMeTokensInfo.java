/*
 * Response payload carrying one Integer count, exposed both as a public field and through a plain
 * getter and setter.
 */
package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractGalaxyInfo;

public class InvalidateRememberMeTokensInfo extends AbstractGalaxyInfo implements IInfo {

	private static final long serialVersionUID = -7862252923923607117L;

	/**
	 * Boxed Integer, so null stays distinct from a count of 0; nothing here enforces a
	 * non-negative value.
	 */
	public Integer invalidatedCount;

	public InvalidateRememberMeTokensInfo() {
		super(0);
	}

	/**
	 * @return the invalidatedCount
	 */
	public Integer getInvalidatedCount() {
		return invalidatedCount;
	}

	/**
	 * @param invalidatedCount
	 *            the invalidatedCount to set
	 */
	public void setInvalidatedCount(Integer invalidatedCount) {
		this.invalidatedCount = invalidatedCount;
	}

	@Override
	public String toString() {
		// The base class text follows the count inside an inner bracket pair.
		return "InvalidateRememberMeTokensInfo [" + "invalidatedCount=" + invalidatedCount + ", [" + super.toString() + "]"
				+ "]";
	}

}
