/*
 * Error response that wraps a GetPlayerRegulationStatusesError payload, tagged with the id of the
 * MessagesEnum constant UMSGW_GetPlayerRegulationStatusesErrorResponse.
 */
package com.bralevo.ums.gateway.registration.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.registration.response.GetPlayerRegulationStatusesError;

public class UMSGW_GetPlayerRegulationStatusesErrorResponse extends DataResponseMessage<GetPlayerRegulationStatusesError> {

    /**
     * Fixed at 1L; changing it stops instances serialized under the old value from deserializing.
     */
    private static final long serialVersionUID = 1L;
    public static final Integer ID = MessagesEnum.UMSGW_GetPlayerRegulationStatusesErrorResponse.getId();

    public UMSGW_GetPlayerRegulationStatusesErrorResponse() {
        // The payload stays null; only the data constructor supplies one.
        super(ID, null);
    }

    public UMSGW_GetPlayerRegulationStatusesErrorResponse(GetPlayerRegulationStatusesError data) {
        super(ID, data);
    }

}
