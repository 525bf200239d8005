/*
 * Success response for a forgotten-username request that holds no data of its own, only what
 * AbstractGalaxyInfo provides.
 */
package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractGalaxyInfo;

public class ForgotUsernameInfo extends AbstractGalaxyInfo implements IInfo {


	public ForgotUsernameInfo() {
		super(0);
	}

	
	@Override
    public String toString() {
        StringBuilder b = new StringBuilder("ForgotUsernameInfo");
        b.append(" [");
        // String.valueOf turns a null result from the parent into the text "null" before it is
        // appended.
        b.append(String.valueOf(super.toString())).append("]");
        return b.toString();
    }


}
