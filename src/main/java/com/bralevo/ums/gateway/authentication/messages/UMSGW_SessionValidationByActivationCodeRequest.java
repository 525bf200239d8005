/*
 * Carries an activation code for validating a session through
 * ISessionValidationByActivationCodeRequest. It can be built with the code in hand or empty and
 * filled later, and both constructors use the same message id. toString hides the code's value and
 * shows only whether it is set.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractCorrelationIdGalaxyRequest;
import com.bralevo.ums.common.types.authentication.request.ISessionValidationByActivationCodeRequest;

public class UMSGW_SessionValidationByActivationCodeRequest extends AbstractCorrelationIdGalaxyRequest 
    implements ISessionValidationByActivationCodeRequest {

    private static final long serialVersionUID = 1L;

    public final static Integer ID = MessagesEnum.UMSGW_UMSSessionValidationByActivationCodeRequest.getId();

    public String activationCode;

    /**
     * Sets the message id first through super, as Java requires, then stores the code as given; a
     * null code is accepted.
     */
    public UMSGW_SessionValidationByActivationCodeRequest(String activationCode) {
        super(ID, 0);
        this.activationCode = activationCode;
    }

    @Override
    public String getActivationCode() {
        return activationCode;
    }

    public void setActivationCode(String activationCode) {
        this.activationCode = activationCode;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("UMSGW_SessionValidationByActivationCodeRequest [");
        builder.append("activationCode=");
        // Masks the code: "abc123" prints as "activationCode=****", while a null code prints as
        // "activationCode=null" because StringBuilder appends a null String as the text null.
        builder.append(activationCode == null ? null : "****").append(", [");
        builder.append(super.toString()).append("]").append("]");
        return builder.toString();
    }

    /**
     * Leaves activationCode null until a setter or direct write fills it.
     */
    public UMSGW_SessionValidationByActivationCodeRequest() {
        super(ID, 0);
    }
}
