/*
 * Payload type for the login-limits response with no fields of its own; it passes 0 to
 * AbstractGalaxyInfo, and its toString prints "SetPlayerLoginLimitsInfo [P]" for parent text P.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractGalaxyInfo;

public class SetPlayerLoginLimitsInfo extends AbstractGalaxyInfo implements IInfo {

    public SetPlayerLoginLimitsInfo() {
        super(0);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("SetPlayerLoginLimitsInfo [");
        builder.append(super.toString());
        builder.append("]");
        return builder.toString();
    }
}
