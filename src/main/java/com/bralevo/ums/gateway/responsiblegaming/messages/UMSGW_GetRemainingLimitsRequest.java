/*
 * Request for a player's remaining limits. It carries an optional list of LimitDescription entries
 * on top of the correlation-id base, and the service reads that list through
 * IGetRemainingLimitsRequest.getLimitDescriptions.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractCorrelationIdGalaxyRequest;
import com.bralevo.ums.common.types.responsiblegaming.request.IGetRemainingLimitsRequest;
import com.bralevo.ums.common.types.responsiblegaming.response.pojo.LimitDescription;

import java.util.List;

/**
 * Remaining limits request logic.
 */
public class UMSGW_GetRemainingLimitsRequest extends AbstractCorrelationIdGalaxyRequest implements IGetRemainingLimitsRequest {
    private static final long serialVersionUID = 1L;
    public static final Integer ID = MessagesEnum.UMSGW_UMSGetRemainingLimitsRequest.getId();

    /**
     * Stored and returned by reference with no copy, so changes a caller makes to the list after
     * setting it show up in the request. The list may be null or empty; this class does not tell
     * those cases apart.
     */
    public List<LimitDescription> limitDescriptions;

    public UMSGW_GetRemainingLimitsRequest() {
        super(ID, 0);
    }

    @Override
    public List<LimitDescription> getLimitDescriptions() {
        return limitDescriptions;
    }

    /**
     * Replaces the list reference as given; a null argument is stored as null.
     */
    public void setLimitDescriptions(List<LimitDescription> limitDescriptions) {
        this.limitDescriptions = limitDescriptions;
    }

    @Override
    public String toString() {
        // Relies on List.toString for the entries, so the output is only as readable as
        // LimitDescription's own toString. The base text follows in nested brackets.
        return new StringBuilder("GetRemainingLimitsRequest [limitDescriptions=")
            .append(limitDescriptions)
            .append(", [").append(super.toString()).append("]")
            .append("]")
            .toString();
    }
}
