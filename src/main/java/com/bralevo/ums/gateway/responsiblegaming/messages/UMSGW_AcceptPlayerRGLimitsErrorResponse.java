/*
 * Wraps an AcceptPlayerRGLimitsError payload in a DataResponseMessage tagged with the id read from
 * the matching MessagesEnum entry. Both constructors pass that same id, and the no-argument one
 * passes a null payload.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.responsiblegaming.response.AcceptPlayerRGLimitsError;

public class UMSGW_AcceptPlayerRGLimitsErrorResponse extends DataResponseMessage<AcceptPlayerRGLimitsError> {
    private static final long serialVersionUID = 1L;
    /**
     * Read once when the class initializes, so every instance carries the same message id.
     */
    public static final Integer ID = MessagesEnum.UMSGW_AcceptPlayerRGLimitsErrorResponse.getId();
    
    public UMSGW_AcceptPlayerRGLimitsErrorResponse() {
        super(ID, null);
    }
    
    public UMSGW_AcceptPlayerRGLimitsErrorResponse(AcceptPlayerRGLimitsError data) {
        super(ID, data);
    }
}
