/*
 * Success response that carries a GetPlayerTrackingValuesInfo payload tagged with the
 * UMSGW_GetPlayerTrackingValuesResponse id.
 */
package com.bralevo.ums.gateway.registration.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.registration.response.GetPlayerTrackingValuesInfo;

public class UMSGW_GetPlayerTrackingValuesResponse extends DataResponseMessage<GetPlayerTrackingValuesInfo> {
	
    private static final long serialVersionUID = 1L;
    
    /**
     * Resolved once when the class loads and shared by all instances.
     */
    public static final Integer ID = MessagesEnum.UMSGW_GetPlayerTrackingValuesResponse.getId();

    public UMSGW_GetPlayerTrackingValuesResponse() {
        // The payload stays null.
        super(ID, null);
    }

    public UMSGW_GetPlayerTrackingValuesResponse(GetPlayerTrackingValuesInfo data) {
        super(ID, data);
    }

}
