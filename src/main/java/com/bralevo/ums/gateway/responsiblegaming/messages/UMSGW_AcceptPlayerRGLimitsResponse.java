/*
 * Success counterpart of the accept-limits error response: wraps an AcceptPlayerRGLimitsInfo
 * payload under its own MessagesEnum id. The no-argument constructor leaves the payload null.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.responsiblegaming.response.AcceptPlayerRGLimitsInfo;

public class UMSGW_AcceptPlayerRGLimitsResponse extends DataResponseMessage<AcceptPlayerRGLimitsInfo> {
    private static final long serialVersionUID = 1L;
    /**
     * Looked up once at class initialization and shared by both constructors.
     */
    public static final Integer ID = MessagesEnum.UMSGW_AcceptPlayerRGLimitsResponse.getId();
    
    public UMSGW_AcceptPlayerRGLimitsResponse(AcceptPlayerRGLimitsInfo data) {
        super(ID, data);
    }
    
    public UMSGW_AcceptPlayerRGLimitsResponse() {
        super(ID, null);
    }
}
