/*
 * Success response holding a GetTimeSlotExclusionsInfo payload, identified by its own MessagesEnum
 * ID.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.responsiblegaming.response.GetTimeSlotExclusionsInfo;

public class UMSGW_GetTimeSlotExclusionsResponse extends DataResponseMessage<GetTimeSlotExclusionsInfo> {
    private static final long serialVersionUID = 1L;
    public final static Integer ID = MessagesEnum.UMSGW_GetTimeSlotExclusionsResponse.getId();

    public UMSGW_GetTimeSlotExclusionsResponse() {
        // Starts with a null payload, so readers must handle the case where no exclusions data was
        // attached.
        super(ID, null);
    }

    public UMSGW_GetTimeSlotExclusionsResponse(GetTimeSlotExclusionsInfo data) {
        super(ID, data);
    }
}
