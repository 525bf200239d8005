/*
 * Error response for the time-slot exclusions call. It holds a GetTimeSlotExclusionsError payload
 * under a message ID separate from the success response.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.responsiblegaming.response.GetTimeSlotExclusionsError;

public class UMSGW_GetTimeSlotExclusionsErrorResponse extends DataResponseMessage<GetTimeSlotExclusionsError> {
    private static final long serialVersionUID = 1L;
    public final static Integer ID = MessagesEnum.UMSGW_GetTimeSlotExclusionsErrorResponse.getId();

    public UMSGW_GetTimeSlotExclusionsErrorResponse() {
        // Builds the error message without details; the payload stays null.
        super(ID, null);
    }

    public UMSGW_GetTimeSlotExclusionsErrorResponse(GetTimeSlotExclusionsError data) {
        super(ID, data);
    }
}
