/*
 * Wraps a ResetAuthenticationPinInfo payload in a data response message tagged with the
 * ResetAuthenticationPinResponse enum id; the constructors differ only in whether the payload is
 * given.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.authentication.response.ResetAuthenticationPinInfo;

public class UMSGW_ResetAuthenticationPinResponse extends DataResponseMessage<ResetAuthenticationPinInfo> {

    private static final long serialVersionUID = 1L;

    /**
     * Resolved once at class load, so every instance carries the same id.
     */
    public static final Integer ID = MessagesEnum.UMSGW_ResetAuthenticationPinResponse.getId();

    public UMSGW_ResetAuthenticationPinResponse() {
        super(ID, null);
    }

    public UMSGW_ResetAuthenticationPinResponse(ResetAuthenticationPinInfo data) {
        super(ID, data);
    }
}
