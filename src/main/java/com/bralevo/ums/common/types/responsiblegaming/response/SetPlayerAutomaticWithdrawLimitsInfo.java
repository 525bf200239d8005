package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractGalaxyInfo;

/**
 * Info for response with success settings of automatic withdraw limits for certain player
 */
public class SetPlayerAutomaticWithdrawLimitsInfo extends AbstractGalaxyInfo implements IInfo {

    /**
     * Fixed stream version for serialized instances; changing it makes previously serialized
     * objects of this class fail to deserialize.
     */
    private static final long serialVersionUID = 2098814084747237676L;

    public SetPlayerAutomaticWithdrawLimitsInfo() {
        // Passes 0 to the parent constructor, as every response type in these files does.
        super(0);
    }

    @Override
    public String toString() {
        return "SetPlayerAutomaticWithdrawLimitsInfo [" + super.toString() + "]";
    }
}
