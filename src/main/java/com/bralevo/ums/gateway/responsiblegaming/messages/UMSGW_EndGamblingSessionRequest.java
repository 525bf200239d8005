/*
 * Carries a single gambling session id for an end-session request, exposed through
 * IEndGamblingSessionRequest. The no-argument constructor registers the MessagesEnum id and a
 * fixed 0 with the correlation-id base class.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractCorrelationIdGalaxyRequest;
import com.bralevo.ums.common.types.responsiblegaming.request.IEndGamblingSessionRequest;

public class UMSGW_EndGamblingSessionRequest extends AbstractCorrelationIdGalaxyRequest implements IEndGamblingSessionRequest {
    private static final long serialVersionUID = 1L;
    
    public static final Integer ID = MessagesEnum.UMSGW_EndGamblingSessionRequest.getId();
    
    public UMSGW_EndGamblingSessionRequest() {
        super(ID, 0);
    }
    
    /**
     * Stays null until set; the getter returns it unchanged and nothing checks it for emptiness.
     */
    public String gamblingSessionId;
    
    @Override
    public String getGamblingSessionId() {
        return gamblingSessionId;
    }
    
    public void setGamblingSessionId(String gamblingSessionId) {
        this.gamblingSessionId = gamblingSessionId;
    }
    
    @Override
    public String toString() {
        // The base class text is nested inside its own brackets after the session id.
        return "UMSGW_EndGamblingSessionRequest" + " [gamblingSessionId=" + gamblingSessionId + ", [" + super.toString()
                + "]" + "]";
    }
    
}
