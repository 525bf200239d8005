/*
 * Success reply for a fraud check, wrapping a CheckFraudInfo under the ID from MessagesEnum, with
 * the info either given or null.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.authentication.response.CheckFraudInfo;

public class UMSGW_CheckFraudResponse extends DataResponseMessage<CheckFraudInfo> {

    private static final long serialVersionUID = 6933333499013934378L;

    public static final Integer ID = MessagesEnum.UMSGW_CheckFraudResponse.getId();

    public UMSGW_CheckFraudResponse() {
        super(ID, null);
    }

    /**
     * Hands the given result to the base constructor, together with the fixed ID.
     */
    public UMSGW_CheckFraudResponse(CheckFraudInfo checkFraudInfo) {
        super(ID, checkFraudInfo);
    }
}
