/*
 * Carries a request for a player's terms-and-conditions history. It declares no fields of its own,
 * so all of its content comes from AbstractCorrelationIdGalaxyRequest. Its message ID and the
 * IGetPlayerTermsAndConditionsHistoryRequest type are what identify it.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractCorrelationIdGalaxyRequest;
import com.bralevo.ums.common.types.responsiblegaming.request.IGetPlayerTermsAndConditionsHistoryRequest;

/**
 * Get player terms and conditions history request logic.
 *
 */
public class UMSGW_GetPlayerTermsAndConditionsHistoryRequest extends AbstractCorrelationIdGalaxyRequest implements IGetPlayerTermsAndConditionsHistoryRequest {
    private static final long serialVersionUID = -5862889648747311663L;
    /**
     * Read once from MessagesEnum when the class loads, then passed to the base constructor, so
     * every instance carries the same message ID.
     */
    public static final Integer ID = MessagesEnum.UMSGW_GetPlayerTermsAndConditionsHistoryRequest.getId();

    public UMSGW_GetPlayerTermsAndConditionsHistoryRequest() {
        // Passes the class ID plus a fixed 0, the same second argument every request class in this
        // package passes to the base.
        super(ID, 0);
    }

    @Override
    public String toString() {
        // Wraps the base class's text in a bracketed label, so the correlation details appear
        // without this class adding any fields.
        return "UMSGW_GetPlayerLimitsHistoryRequest [" + super.toString() + "]";
    }
}
