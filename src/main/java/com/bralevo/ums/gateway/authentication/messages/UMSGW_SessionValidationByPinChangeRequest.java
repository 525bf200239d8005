/*
 * Carries an old and a new pin for session validation, read through
 * ISessionValidationByPinChangeRequest. The no-argument constructor sets the message id, and both
 * pins are filled afterwards through setters or the public fields. toString hides both pin values
 * and shows only whether each is set.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractCorrelationIdGalaxyRequest;
import com.bralevo.ums.common.types.authentication.request.ISessionValidationByPinChangeRequest;

public class UMSGW_SessionValidationByPinChangeRequest extends AbstractCorrelationIdGalaxyRequest 
    implements ISessionValidationByPinChangeRequest {

    private static final long serialVersionUID = 1L;
    
    public final static Integer ID = MessagesEnum.UMSGW_SessionValidationByPinChangeRequest.getId();

    /**
     * Public and unchecked, so either pin may be null or empty; no rule links the two values here.
     */
    public String newPin;
    public String oldPin;

    @Override
    public String getNewPin() {
        return newPin;
    }

    @Override
    public String getOldPin() {
        return oldPin;
    }

    public void setNewPin(String newPin) {
        this.newPin = newPin;
    }

    public void setOldPin(String oldPin) {
        this.oldPin = oldPin;
    }

    public UMSGW_SessionValidationByPinChangeRequest() {
        // Every instance shares the message id and 0 as the second superclass argument; both pins
        // start null.
        super(ID, 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("UMSGW_SessionValidationByPinChangeRequest [");
        builder.append("newPin=");
        // Masks each pin: a set newPin and a null oldPin give "newPin=****, oldPin=null"; a null
        // String is appended as the text null.
        builder.append(newPin == null ? null : "****").append(", ");
        builder.append("oldPin=");
        builder.append(oldPin == null ? null : "****").append(", [");
        builder.append(super.toString()).append("]").append("]");
        return builder.toString();
    }

}
