/*
 * Success counterpart of the end-session error response: wraps an EndGamblingSessionInfo payload
 * under its own MessagesEnum id. The no-argument constructor leaves the payload null.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.responsiblegaming.response.EndGamblingSessionInfo;

public class UMSGW_EndGamblingSessionResponse extends DataResponseMessage<EndGamblingSessionInfo> {
    private static final long serialVersionUID = 1L;
    public static final Integer ID = MessagesEnum.UMSGW_EndGamblingSessionResponse.getId();
    
    public UMSGW_EndGamblingSessionResponse(EndGamblingSessionInfo data) {
        super(ID, data);
    }
    
    public UMSGW_EndGamblingSessionResponse() {
        super(ID, null);
    }
}
