/*
 * Wraps a SessionValidationByPinChangeInfo payload in a data response message tagged with the
 * SessionValidationByPinChangeResponse enum id; the payload is either supplied or left null.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.authentication.response.SessionValidationByPinChangeInfo;

public class UMSGW_SessionValidationByPinChangeResponse extends DataResponseMessage<SessionValidationByPinChangeInfo> {

    private static final long serialVersionUID = 1L;

    /**
     * Resolved once from the enum entry at class load and shared by all instances.
     */
    public static final Integer ID = MessagesEnum.UMSGW_SessionValidationByPinChangeResponse.getId();

    public UMSGW_SessionValidationByPinChangeResponse() {
        super(ID, null);
    }

    public UMSGW_SessionValidationByPinChangeResponse(SessionValidationByPinChangeInfo data) {
        super(ID, data);
    }
}
