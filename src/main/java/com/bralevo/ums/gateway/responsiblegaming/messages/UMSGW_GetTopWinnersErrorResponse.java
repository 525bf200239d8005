/*
 * Error response for the top-winners call, carrying a GetTopWinnersError payload under its own
 * message ID.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.responsiblegaming.response.GetTopWinnersError;

public class UMSGW_GetTopWinnersErrorResponse extends DataResponseMessage<GetTopWinnersError> {
    private static final long serialVersionUID = 1L;
    public final static Integer ID = MessagesEnum.UMSGW_GetTopWinnersErrorResponse.getId();

    public UMSGW_GetTopWinnersErrorResponse() {
        // Builds the error message without details, leaving the payload null.
        super(ID, null);
    }

    public UMSGW_GetTopWinnersErrorResponse(GetTopWinnersError data) {
        super(ID, data);
    }
}
