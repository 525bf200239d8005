/*
 * Error reply for changing player login info, carrying a ChangePlayerLoginInfoError under the ID
 * from MessagesEnum, with the error either given or null.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.authentication.response.ChangePlayerLoginInfoError;

public class UMSGW_ChangePlayerLoginInfoErrorResponse extends DataResponseMessage<ChangePlayerLoginInfoError> {

    private static final long serialVersionUID = -1290773387144099237L;

    public static final int ID = MessagesEnum.UMSGW_UMSChangePlayerLoginInfoErrorResponse.getId();

    public UMSGW_ChangePlayerLoginInfoErrorResponse(ChangePlayerLoginInfoError authenticationError) {
        super(ID, authenticationError);
    }

    /**
     * Empty form with a null error, and nothing in this class sets the error later.
     */
    public UMSGW_ChangePlayerLoginInfoErrorResponse() {
        super(ID, null);
    }
}
