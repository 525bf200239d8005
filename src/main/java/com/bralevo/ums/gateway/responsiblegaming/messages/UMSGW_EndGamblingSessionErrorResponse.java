/*
 * Wraps an EndGamblingSessionError payload in a DataResponseMessage tagged with its MessagesEnum
 * id. The no-argument constructor passes a null payload, and the other stores the given one.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.responsiblegaming.response.EndGamblingSessionError;

public class UMSGW_EndGamblingSessionErrorResponse extends DataResponseMessage<EndGamblingSessionError> {
    private static final long serialVersionUID = 1L;
    public static final Integer ID = MessagesEnum.UMSGW_EndGamblingSessionErrorResponse.getId();
    
    public UMSGW_EndGamblingSessionErrorResponse() {
        super(ID, null);
    }
    
    public UMSGW_EndGamblingSessionErrorResponse(EndGamblingSessionError data) {
        super(ID, data);
    }
}
