/*
 * Error reply for changing a login session's language, carrying a ChangeLoginSessionLanguageError
 * under the enum ID, with the error either given or null.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.authentication.response.ChangeLoginSessionLanguageError;

public class UMSGW_ChangeLoginSessionLanguageErrorResponse extends DataResponseMessage<ChangeLoginSessionLanguageError>{

    private static final long serialVersionUID = 6835280940003855781L;

    public static final int ID = MessagesEnum.UMSGW_ChangeLoginSessionLanguageErrorResponse.getId();

    public UMSGW_ChangeLoginSessionLanguageErrorResponse() {
        super(ID, null);
    }

    /**
     * Hands the given error to the base constructor as the payload, together with the fixed ID.
     */
    public UMSGW_ChangeLoginSessionLanguageErrorResponse(ChangeLoginSessionLanguageError authenticationError) {
        super(ID, authenticationError);
    }
}
