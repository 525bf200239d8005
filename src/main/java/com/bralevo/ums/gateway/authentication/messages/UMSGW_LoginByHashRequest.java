/*
 * Carries a login attempt made with a user name and a provisional login hash, adding these two
 * fields to the shared login request base. Both fields start null and are filled through the
 * setters. toString prints the user name in clear but masks the hash.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.authentication.request.ILoginByHashRequest;

/**
 * Login request using a provisional login hash.
 */
public class UMSGW_LoginByHashRequest extends UMSGW_AbstractLoginRequest implements ILoginByHashRequest {
    public static final Integer ID = MessagesEnum.UMSGW_LoginByHashRequest.getId();
    public String userName;
    public String provisionalLoginHash;

    public UMSGW_LoginByHashRequest() {
        super(ID, 0);
    }

    @Override
    public String getProvisionalLoginHash() {
        return provisionalLoginHash;
    }

    @Override
    public String getUserName() {
        return userName;
    }

    public void setProvisionalLoginHash(String provisionalLoginHash) {
        this.provisionalLoginHash = provisionalLoginHash;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        StringBuilder buf = new StringBuilder("UMSGW_LoginByHashRequest [userName=").append(userName)
                .append(", provisionalLoginHash=");
        // A non-null hash prints as six asterisks whatever its value, and a null one prints as the
        // text null, so logs show only whether a hash was set.
        buf.append(provisionalLoginHash == null ? null : "******").append(", [");
        buf.append(super.toString()).append("]").append("]");
        return buf.toString();
    }
}
