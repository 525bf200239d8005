package com.bralevo.ums.gateway.wallet.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.wallet.response.GetPlayerLifetimeStatisticsError;

/**
 * The lifetime statistics request failed.
 */
public class UMSGW_GetPlayerLifetimeStatisticsErrorResponse extends DataResponseMessage<GetPlayerLifetimeStatisticsError> {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnum.UMSGW_GetPlayerLifetimeStatisticsErrorResponse.getId();

    public UMSGW_GetPlayerLifetimeStatisticsErrorResponse() {
        super(ID, null);
    }

    public UMSGW_GetPlayerLifetimeStatisticsErrorResponse(GetPlayerLifetimeStatisticsError data) {
        super(ID, data);
    }
}
