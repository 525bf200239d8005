/*
 * Wraps a ResetAuthenticationPinError payload in a data response message tagged with the
 * ResetAuthenticationPinErrorResponse enum id, either empty or with the error data passed in.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.authentication.response.ResetAuthenticationPinError;

public class UMSGW_ResetAuthenticationPinErrorResponse extends DataResponseMessage<ResetAuthenticationPinError> {

    private static final long serialVersionUID = 1L;
    /**
     * Fixed when the class loads; both constructors pass this same id.
     */
    public static final int ID = MessagesEnum.UMSGW_ResetAuthenticationPinErrorResponse.getId();

    public UMSGW_ResetAuthenticationPinErrorResponse() {
        super(ID, null);
    }

    public UMSGW_ResetAuthenticationPinErrorResponse(ResetAuthenticationPinError data) {
        super(ID, data);
    }
}
