/*
 * Payload type for the deposit-count-limits response with no fields of its own; toString wraps the
 * parent's text, so parent text P prints as "SetPlayerDepositCountLimitsInfo [P]".
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractGalaxyInfo;

public class SetPlayerDepositCountLimitsInfo extends AbstractGalaxyInfo implements IInfo {

    private static final long serialVersionUID = 1L;

    public SetPlayerDepositCountLimitsInfo() {
        super(0);
    }
    
    @Override
    public String toString() {
        return "SetPlayerDepositCountLimitsInfo [" + super.toString() + "]";
    }

}
