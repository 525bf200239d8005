/*
 * Carries the inputs of an accept-limits request: an action, a limit type and a list of time
 * periods. They sit in public fields that the IAcceptPlayerRGLimitsRequest getters return
 * unchanged. The no-argument constructor hands the MessagesEnum id to the correlation-id base
 * class, and values arrive afterwards through the setters or direct field writes, with no checks
 * or defaults.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractCorrelationIdGalaxyRequest;
import com.bralevo.ums.common.types.responsiblegaming.request.IAcceptPlayerRGLimitsRequest;

import java.util.List;

public class UMSGW_AcceptPlayerRGLimitsRequest extends AbstractCorrelationIdGalaxyRequest implements IAcceptPlayerRGLimitsRequest {
    private static final long serialVersionUID = 1L;
    
    public static final Integer ID = MessagesEnum.UMSGW_AcceptPlayerRGLimitsRequest.getId();
    
    public UMSGW_AcceptPlayerRGLimitsRequest() {
        // The second argument to the base class is fixed at 0 for every instance of this request.
        super(ID, 0);
    }
    
    public String action;
    public String limitType;
    public List<String> timePeriods;
    
    @Override
    public String getAction() {
        return action;
    }
    
    @Override
    public String getLimitType() {
        return limitType;
    }
    
    @Override
    public List<String> getTimePeriods() {
        return timePeriods;
    }
    
    public void setAction(String action) {
        this.action = action;
    }
    
    public void setLimitType(String limitType) {
        this.limitType = limitType;
    }
    
    /**
     * Stores the caller's list reference as given, so later changes to that list show through
     * getTimePeriods.
     */
    public void setTimePeriods(List<String> timePeriods) {
        this.timePeriods = timePeriods;
    }
    
    @Override
    public String toString() {
        // Null fields print as null, and the base class text is nested in its own bracket pair.
        return "UMSGW_AcceptPlayerRGLimitsRequest" + " [action=" + action + ", limitType=" + limitType + ", timePeriods=" + timePeriods
                + ", [" + super.toString() + "]" + "]";
    }
}
