package com.bralevo.ums.gateway.player.messages;

import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractCorrelationIdGalaxyRequest;

/**
 * Looks up a forgotten username by the player's birth date and email.
 */
public class UserRestoreRequest extends AbstractCorrelationIdGalaxyRequest {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnum.UMSGW_UserRestoreRequest.getId();

    public String dateOfBirth;
    public String email;

    public UserRestoreRequest() {
        super(ID, 0);
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public String getEmail() {
        return email;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public String toString() {
        return "UserRestoreRequest [dateOfBirth=" + dateOfBirth + ", email=" + email + ", [" + super.toString() + "]]";
    }
}
