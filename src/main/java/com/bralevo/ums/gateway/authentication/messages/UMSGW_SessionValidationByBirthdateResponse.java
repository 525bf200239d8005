/*
 * Wraps a SessionValidationByBirthdateInfo payload in a data response message tagged with the
 * UMSSessionValidationByBirthdateResponse enum id; one constructor sets the payload, the other
 * leaves it null.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.authentication.response.SessionValidationByBirthdateInfo;

public class UMSGW_SessionValidationByBirthdateResponse extends DataResponseMessage<SessionValidationByBirthdateInfo> {

    private static final long serialVersionUID = 3035502029133257969L;

    /**
     * Fixed per class at load time and passed by both constructors.
     */
    public static final Integer ID = MessagesEnum.UMSGW_UMSSessionValidationByBirthdateResponse.getId();

    public UMSGW_SessionValidationByBirthdateResponse() {
        super(ID, null);
    }

    public UMSGW_SessionValidationByBirthdateResponse(SessionValidationByBirthdateInfo data) {
        super(ID, data);
    }
}
