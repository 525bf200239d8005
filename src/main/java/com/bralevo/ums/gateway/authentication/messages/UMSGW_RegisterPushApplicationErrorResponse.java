/*
 * Wraps a RegisterPushApplicationError payload in a data response message tagged with the
 * RegisterPushApplicationErrorResponse enum id. The constructors differ only in whether the error
 * data is supplied.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.authentication.response.RegisterPushApplicationError;

public class UMSGW_RegisterPushApplicationErrorResponse extends DataResponseMessage<RegisterPushApplicationError> {

    private static final long serialVersionUID = 1L;
    /**
     * Fixed per class when it loads, so every instance reports the same id.
     */
    public static final int ID = MessagesEnum.UMSGW_RegisterPushApplicationErrorResponse.getId();

    public UMSGW_RegisterPushApplicationErrorResponse() {
        super(ID, null);
    }

    public UMSGW_RegisterPushApplicationErrorResponse(RegisterPushApplicationError data) {
        super(ID, data);
    }
}
