/*
 * Error counterpart to the responsible gaming configuration response. It carries a
 * GetRgConfigurationError payload under its own message ID, so a receiver can branch on the ID
 * before reading the data.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.responsiblegaming.response.GetRgConfigurationError;

/**
 * Get responsible gaming configuration error response data.
 */
public class UMSGW_GetRgConfigurationErrorResponse extends DataResponseMessage<GetRgConfigurationError> {
    private static final long serialVersionUID = 1L;

    /**
     * Fixed per class at load time and shared by both constructors.
     */
    public final static Integer ID = MessagesEnum.UMSGW_UMSGetRgConfigurationErrorResponse.getId();

    public UMSGW_GetRgConfigurationErrorResponse() {
        // Builds the error message without details, leaving the payload null.
        super(ID, null);
    }

    public UMSGW_GetRgConfigurationErrorResponse(GetRgConfigurationError data) {
        super(ID, data);
    }
}
