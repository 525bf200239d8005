/*
 * Empty success result for setting login devices. It holds no fields of its own, and toString
 * wraps the AbstractGalaxyInfo string in one pair of brackets.
 */
package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractGalaxyInfo;

public class SetLoginDevicesInfo extends AbstractGalaxyInfo implements IInfo {

    private static final long serialVersionUID = 7990390663724638638L;

    public SetLoginDevicesInfo() {

    }

    @Override
    public String toString() {
        return "SetLoginDevicesInfo [" + super.toString() + "]";
    }

}
