/*
 * Success response that carries a GetPlayerRegulationStatusesInfo payload under its MessagesEnum
 * id; the error payload travels in a separate class.
 */
package com.bralevo.ums.gateway.registration.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.registration.response.GetPlayerRegulationStatusesInfo;

public class UMSGW_GetPlayerRegulationStatusesResponse extends DataResponseMessage<GetPlayerRegulationStatusesInfo> {

    private static final long serialVersionUID = 1L;
    public static final Integer ID = MessagesEnum.UMSGW_GetPlayerRegulationStatusesResponse.getId();

    public UMSGW_GetPlayerRegulationStatusesResponse() {
        // The no-argument form leaves the payload null.
        super(ID, null);
    }

    public UMSGW_GetPlayerRegulationStatusesResponse(GetPlayerRegulationStatusesInfo data) {
        super(ID, data);
    }

}
