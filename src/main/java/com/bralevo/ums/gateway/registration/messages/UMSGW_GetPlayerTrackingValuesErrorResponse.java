/*
 * Error response that wraps a GetPlayerTrackingValuesError payload, identified by the id read from
 * MessagesEnum when the class is initialised.
 */
package com.bralevo.ums.gateway.registration.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.registration.response.GetPlayerTrackingValuesError;

public class UMSGW_GetPlayerTrackingValuesErrorResponse extends DataResponseMessage<GetPlayerTrackingValuesError> {

    private static final long serialVersionUID = 1L;
    
    public static final Integer ID = MessagesEnum.UMSGW_GetPlayerTrackingValuesErrorResponse.getId();

    public UMSGW_GetPlayerTrackingValuesErrorResponse() {
        // Leaves the payload null; only the id is passed up.
        super(ID, null);
    }

    public UMSGW_GetPlayerTrackingValuesErrorResponse(GetPlayerTrackingValuesError data) {
        super(ID, data);
    }
}
