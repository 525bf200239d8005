/*
 * Payload type with no fields of its own; it passes 0 to AbstractGalaxyInfo and overrides only
 * toString.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractGalaxyInfo;

public class SetPlayerDepositLimitGalaxyNewInfo extends AbstractGalaxyInfo implements IInfo {

    private static final long serialVersionUID = 1L;
    
    public SetPlayerDepositLimitGalaxyNewInfo() {
        super(0);
    }

    /**
     * The printed label is SetPlayerDepositLimitNewGalaxyInfo rather than the class name, and two
     * brackets close it, so parent text P prints as "SetPlayerDepositLimitNewGalaxyInfo [P]]".
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("SetPlayerDepositLimitNewGalaxyInfo [");
        builder.append(super.toString());
        builder.append("]");
        builder.append("]");
        return builder.toString();
    }
}
