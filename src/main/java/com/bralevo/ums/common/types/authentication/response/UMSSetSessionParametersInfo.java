/*
 * Empty success result for setting session parameters. It has no fields, and toString only labels
 * the AbstractGalaxyInfo string.
 */
package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractGalaxyInfo;

public class UMSSetSessionParametersInfo extends AbstractGalaxyInfo implements IInfo {

    public UMSSetSessionParametersInfo() {

    }

    @Override
    public String toString() {
        return "UMSSetSessionParametersInfo [" + super.toString() + "]]";
    }

}
