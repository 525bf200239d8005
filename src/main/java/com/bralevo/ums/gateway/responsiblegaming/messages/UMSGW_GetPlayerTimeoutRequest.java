/*
 * Request for a player's timeout data. It adds one optional count to the correlation-id request
 * base. The count can be written through the public field or setCount, and it is read back through
 * getCount as declared by IGetPlayerTimeoutRequest.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractCorrelationIdGalaxyRequest;
import com.bralevo.ums.common.types.responsiblegaming.request.IGetPlayerTimeoutRequest;

/**
 * Get player timeout request logic.
 */
public class UMSGW_GetPlayerTimeoutRequest extends AbstractCorrelationIdGalaxyRequest implements IGetPlayerTimeoutRequest {
    private static final long serialVersionUID = 4568762038207478503L;
    public static final Integer ID = MessagesEnum.UMSGW_UMSGetPlayerTimeoutRequest.getId();

    /**
     * A boxed Integer, so a count that was never set stays null rather than 0. The field is
     * public, so writes that bypass setCount still reach getCount.
     */
    public Integer count;

    public UMSGW_GetPlayerTimeoutRequest() {
        super(ID, 0);
    }

    @Override
    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    @Override
    public String toString() {
        // Prints the count, which shows as "null" when unset, then the base text in its own
        // brackets, e.g. count 5 gives "GetPlayerTimeoutRequest [count=5, [<base>]]".
        return new StringBuilder("GetPlayerTimeoutRequest [count=")
            .append(count)
            .append(", [").append(super.toString()).append("]")
            .append("]")
            .toString();
    }
}
