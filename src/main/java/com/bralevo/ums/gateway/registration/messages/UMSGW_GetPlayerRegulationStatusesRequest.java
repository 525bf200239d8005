/*
 * Request message that adds one string, historyLength, to the correlation-id state inherited from
 * AbstractCorrelationIdGalaxyRequest. The no-argument constructor fixes the message id. The value
 * is then set either through the public field or the setter, and read back unchanged through the
 * interface getter.
 */
package com.bralevo.ums.gateway.registration.messages;

import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractCorrelationIdGalaxyRequest;
import com.bralevo.ums.common.types.registration.requests.IGetPlayerRegulationStatusesRequest;

public class UMSGW_GetPlayerRegulationStatusesRequest extends AbstractCorrelationIdGalaxyRequest implements IGetPlayerRegulationStatusesRequest {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnum.UMSGW_GetPlayerRegulationStatusesRequest.getId();

    /**
     * Public and also reachable through the setter, so both paths write the same field; it stays
     * null until set and is kept as a raw string with no parsing.
     */
    public String historyLength;

    public UMSGW_GetPlayerRegulationStatusesRequest() {
        // Passes the MessagesEnum id and a fixed 0 to the parent.
        super(ID, 0);
    }

    @Override
    public String getHistoryLength() {
        return this.historyLength;
    }

    public void setHistoryLength(String historyLength) {
        this.historyLength = historyLength;
    }

    @Override
    public String toString() {
        // With historyLength "30" this yields "UMSGW_GetPlayerRegulationStatusesRequest
        // [historyLength=30, [<parent text>]]"; an unset field prints as "null".
        return new StringBuilder().append("UMSGW_GetPlayerRegulationStatusesRequest [historyLength=").append(historyLength).append(", [").append(super.toString()).append("]]").toString();
    }
}
