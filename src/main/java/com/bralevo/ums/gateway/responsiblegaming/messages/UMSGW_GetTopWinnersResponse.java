/*
 * Success response that wraps a GetTopWinnersInfo payload through DataResponseMessage under its
 * own MessagesEnum ID.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.responsiblegaming.response.GetTopWinnersInfo;

public class UMSGW_GetTopWinnersResponse extends DataResponseMessage<GetTopWinnersInfo> {
    private static final long serialVersionUID = 1L;
    public final static Integer ID = MessagesEnum.UMSGW_GetTopWinnersResponse.getId();

    public UMSGW_GetTopWinnersResponse() {
        // Builds the message with no winners data; the payload stays null.
        super(ID, null);
    }

    public UMSGW_GetTopWinnersResponse(GetTopWinnersInfo data) {
        super(ID, data);
    }
}
