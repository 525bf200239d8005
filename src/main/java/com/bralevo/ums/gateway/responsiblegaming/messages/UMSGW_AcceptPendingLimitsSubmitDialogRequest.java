package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractCorrelationIdGalaxyRequest;

/**
 * The player's answer (an action JSON) to the pending limits dialog.
 */
public class UMSGW_AcceptPendingLimitsSubmitDialogRequest extends AbstractCorrelationIdGalaxyRequest {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnum.UMSGW_AcceptPendingLimitsSubmitDialogRequest.getId();

    public String action;

    public UMSGW_AcceptPendingLimitsSubmitDialogRequest() {
        super(ID, 0);
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    @Override
    public String toString() {
        return "UMSGW_AcceptPendingLimitsSubmitDialogRequest [action=" + action + ", [" + super.toString() + "]]";
    }
}
