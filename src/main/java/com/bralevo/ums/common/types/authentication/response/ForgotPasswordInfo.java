/*
 * Success response for a forgotten-password request that holds no data of its own, only what
 * AbstractGalaxyInfo provides.
 */
package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractGalaxyInfo;

public class ForgotPasswordInfo extends AbstractGalaxyInfo implements IInfo {


	public ForgotPasswordInfo() {
		super(0);
	}

	
	@Override
    public String toString() {
        // The text is only the class name followed by the parent's toString.
        StringBuilder b = new StringBuilder("ForgotPasswordInfo");
        b.append(" [");
        b.append(super.toString()).append("]").append("]");
        return b.toString();
    }


}
