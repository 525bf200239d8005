/*
 * Request to change the authentication phone PIN, carrying the current PIN, the new PIN and a list
 * of notification channels on top of the correlation-id request base. The three getters implement
 * IChangeAuthenticationPhonePinRequest, so code that takes that interface reads the values through
 * them. The public fields and the setters are two ways to fill the same values.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractCorrelationIdGalaxyRequest;
import com.bralevo.ums.common.types.authentication.request.IChangeAuthenticationPhonePinRequest;

import java.util.List;

public class UMSGW_ChangeAuthenticationPhonePinRequest extends AbstractCorrelationIdGalaxyRequest implements IChangeAuthenticationPhonePinRequest {

    private static final long serialVersionUID = 1l;

    public static final Integer ID = MessagesEnum.UMSGW_ChangeAuthenticationPhonePinRequest.getId();

    public String newAuthenticationPhonePin;

    public String currentPin;

    public List<String> notifyChannels;

    public UMSGW_ChangeAuthenticationPhonePinRequest() {
        // Passes the enum ID and 0 to the base constructor, and all three fields start as null.
        super(ID, 0);
    }

    @Override
    public String getCurrentPin() {
        return currentPin;
    }

    @Override
    public String getNewAuthenticationPhonePin() {
        return newAuthenticationPhonePin;
    }

    @Override
    public List<String> getNotifyChannels() {
        // Returns the stored list itself, so changes the caller makes through it show up in this
        // request.
        return notifyChannels;
    }

    public void setCurrentPin(String currentPin) {
        this.currentPin = currentPin;
    }

    public void setNewAuthenticationPhonePin(String newAuthenticationPhonePin) {
        this.newAuthenticationPhonePin = newAuthenticationPhonePin;
    }

    public void setNotifyChannels(List<String> notifyChannels) {
        this.notifyChannels = notifyChannels;
    }

    @Override
    public String toString() {
        return "UMSGW_ChangeAuthenticationPhonePinRequest [newAuthenticationPhonePin="
                + newAuthenticationPhonePin + ", currentPin=" + currentPin + ", notifyChannels="
                + notifyChannels + ", [" + super.toString() + "]]";
    }
}
