/*
 * Wraps a LogoutError payload as a response message tagged with the logout-error message id. The
 * no-arg constructor leaves the payload null; the other sets it.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.authentication.response.LogoutError;

public class UMSGW_LogoutErrorResponse extends DataResponseMessage<LogoutError> {
    public static final int ID = MessagesEnum.UMSGW_UMSLogoutErrorResponse.getId();

    public UMSGW_LogoutErrorResponse() {
        super(ID, null);
    }

    public UMSGW_LogoutErrorResponse(LogoutError data) {
        super(ID, data);
    }
}
