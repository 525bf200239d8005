/*
 * Success response for a login session language change that carries no data of its own, so
 * everything it holds comes from AbstractGalaxyInfo.
 */
package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractGalaxyInfo;

public class ChangeLoginSessionLanguageInfo extends AbstractGalaxyInfo implements IInfo {


	public ChangeLoginSessionLanguageInfo() {
		super(0);
	}

	
	@Override
    public String toString() {
        // The text is just the class name followed by the parent's toString.
        StringBuilder b = new StringBuilder("ChangeLoginSessionLanguageInfo");
        b.append(" [");
        b.append(super.toString()).append("]").append("]");
        return b.toString();
    }


}
