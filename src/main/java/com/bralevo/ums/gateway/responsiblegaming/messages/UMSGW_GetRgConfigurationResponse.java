/*
 * Success response that carries a GetRgConfigurationInfo payload through DataResponseMessage under
 * its own MessagesEnum ID.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.responsiblegaming.response.GetRgConfigurationInfo;

/**
 * Get responsible gaming configuration response logic.
 */
public class UMSGW_GetRgConfigurationResponse extends DataResponseMessage<GetRgConfigurationInfo> {
    private static final long serialVersionUID = 1L;

    public final static Integer ID = MessagesEnum.UMSGW_UMSGetRgConfigurationResponse.getId();

    public UMSGW_GetRgConfigurationResponse() {
        // Builds the message with no configuration data; the payload stays null.
        super(ID, null);
    }

    public UMSGW_GetRgConfigurationResponse(GetRgConfigurationInfo data) {
        super(ID, data);
    }
}
