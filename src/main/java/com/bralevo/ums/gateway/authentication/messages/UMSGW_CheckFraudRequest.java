/*
 * Request to run a fraud check for one event type, given as a string, on top of the correlation-id
 * request base, and getEventType implements ICheckFraudRequest.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractCorrelationIdGalaxyRequest;
import com.bralevo.ums.common.types.authentication.request.ICheckFraudRequest;

public class UMSGW_CheckFraudRequest extends AbstractCorrelationIdGalaxyRequest implements
        ICheckFraudRequest {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnum.UMSGW_CheckFraudRequest.getId();

    public String eventType;

    public UMSGW_CheckFraudRequest() {
        // Passes the enum ID and 0 to the base constructor, and eventType starts as null until it
        // is set through the field or the setter.
        super(ID, 0);
    }

    @Override
    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    @Override
    public String toString() {
        return "UMSGW_CheckFraudRequest [eventType=" + eventType + ", [" + super.toString() + "]]";
    }
}
