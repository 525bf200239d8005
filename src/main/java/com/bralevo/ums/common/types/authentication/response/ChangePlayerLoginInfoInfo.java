/*
 * Success response for a player login info change that holds no data of its own, only what
 * AbstractGalaxyInfo provides; it pins serialVersionUID to keep a stable serialized form.
 */
package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractGalaxyInfo;

public class ChangePlayerLoginInfoInfo extends AbstractGalaxyInfo implements	IInfo {

	private static final long serialVersionUID = 1L;

	public ChangePlayerLoginInfoInfo() {
		super(0);
	}

	@Override
	public String toString() {
		// The text is only the class name followed by the parent's toString.
		StringBuilder b = new StringBuilder("ChangePlayerLoginInfoInfo");
		b.append(" [");
		b.append(super.toString()).append("]").append("]");
		return b.toString();
	}
}
