/*
 * Request to change a password, carrying the new password, the old password and an optional email
 * flag on top of the correlation-id request base. The getters implement IChangePasswordRequest,
 * which is how code using that interface reads the values, and the fields are public and also have
 * setters. The deprecated constructor sets all three values, the two-password constructor leaves
 * the flag unset, and the no-arg constructor sets none of them.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractCorrelationIdGalaxyRequest;
import com.bralevo.ums.common.types.authentication.request.IChangePasswordRequest;

public class UMSGW_ChangePasswordRequest extends AbstractCorrelationIdGalaxyRequest implements IChangePasswordRequest {

    private static final long serialVersionUID = 6417561238937600817L;
    public static final Integer ID = MessagesEnum.UMSGW_UMSChangePasswordRequest.getId();

    public String newPassword;
    public String oldPassword;
    /**
     * Boxed type, so the value can be null, and the two-password constructor leaves it null.
     */
    public Boolean sendEmail;

    public UMSGW_ChangePasswordRequest(){
        super(ID, 0);
    }

    @Override
    public String getNewPassword() {
        return newPassword;
    }

    @Override
    public String getOldPassword() {
        return oldPassword;
    }

    @Override
    public Boolean getSendEmail() {
        return sendEmail;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public void setSendEmail(Boolean sendEmail) {
        this.sendEmail = sendEmail;
    }

    @Override
    public String toString() {
        return "ChangePasswordRequest [newPassword=" + newPassword + ", oldPassword=" + oldPassword + ", sendEmail=" + sendEmail + ", [" + super.toString()
                + "]]";
    }

    /**
     * Sets both passwords and the sendEmail choice.
     */
    @Deprecated
    public UMSGW_ChangePasswordRequest(String newPassword, Boolean sendEmail, String oldPassword) {
        // Runs the no-arg constructor first so the enum ID reaches the base before the fields are
        // set, and note that the arguments arrive in the order new password, flag, old password.
        this();
        this.newPassword = newPassword;
        this.sendEmail = sendEmail;
        this.oldPassword = oldPassword;
    }

    public UMSGW_ChangePasswordRequest(String newPassword, String oldPassword) {
        this();
        this.newPassword = newPassword;
        this.oldPassword = oldPassword;
    }
}
