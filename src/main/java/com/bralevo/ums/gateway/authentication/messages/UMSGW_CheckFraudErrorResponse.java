/*
 * Error reply for a fraud check, carrying a CheckFraudError under the enum ID, and the
 * constructors pass either the given error or null.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.authentication.response.CheckFraudError;

public class UMSGW_CheckFraudErrorResponse extends DataResponseMessage<CheckFraudError> {

    /**
     * Held at 1, so serialized compatibility depends on keeping this value unchanged.
     */
    private static final long serialVersionUID = 1L;

    public static final int ID = MessagesEnum.UMSGW_CheckFraudErrorResponse.getId();

    public UMSGW_CheckFraudErrorResponse() {
        super(ID, null);
    }

    public UMSGW_CheckFraudErrorResponse(CheckFraudError error) {
        super(ID, error);
    }
}
