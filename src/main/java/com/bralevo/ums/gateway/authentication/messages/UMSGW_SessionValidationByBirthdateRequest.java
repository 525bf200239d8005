/*
 * Carries a birthdate string for session validation through ISessionValidationByBirthdateRequest.
 * Either constructor sets the same message id; one also takes the birthdate. The value is kept as
 * a plain String with no parsing or format check.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractCorrelationIdGalaxyRequest;
import com.bralevo.ums.common.types.authentication.request.ISessionValidationByBirthdateRequest;

public class UMSGW_SessionValidationByBirthdateRequest extends AbstractCorrelationIdGalaxyRequest 
    implements ISessionValidationByBirthdateRequest {

    private static final long serialVersionUID = 1L;
    
    public final static Integer ID = MessagesEnum.UMSGW_UMSSessionValidationByBirthdateRequest.getId();

    public String birthdate;

    /**
     * Calls super first, as Java requires, then stores the birthdate as given, null included.
     */
    public UMSGW_SessionValidationByBirthdateRequest(String birthdate) {
        super(ID, 0);
        this.birthdate = birthdate;
    }

    @Override
    public String getBirthdate() {
        return birthdate;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("UMSGW_SessionValidationByBirthdateRequest [");
        builder.append("birthdate=");
        // Unlike the pin and activation code requests, the birthdate is appended unmasked, e.g.
        // "birthdate=1990-01-01" or "birthdate=null".
        builder.append(birthdate).append(", [");
        builder.append(super.toString()).append("]").append("]");
        return builder.toString();
    }

    /**
     * Leaves birthdate null until it is set.
     */
    public UMSGW_SessionValidationByBirthdateRequest() {
        super(ID, 0);
    }

}
