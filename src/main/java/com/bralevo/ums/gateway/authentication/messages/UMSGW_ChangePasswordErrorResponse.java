/*
 * Error reply for a password change, carrying a ChangePasswordError under the enum ID, and one
 * constructor leaves the error null while the other passes in the given one.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.authentication.response.ChangePasswordError;

public class UMSGW_ChangePasswordErrorResponse extends DataResponseMessage<ChangePasswordError>{

    public static final int ID = MessagesEnum.UMSGW_UMSChangePasswordErrorResponse.getId();

    /**
     * Fixed value that keeps serialized instances readable across edits to the class.
     */
    private static final long serialVersionUID = 1152045669224996900L;

    public UMSGW_ChangePasswordErrorResponse() {
        super(ID, null);
    }

    public UMSGW_ChangePasswordErrorResponse(ChangePasswordError authenticationError) {
        super(ID, authenticationError);
    }
}
