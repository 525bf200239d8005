package com.bralevo.ums.gateway.wallet.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.wallet.response.GetPlayerLifetimeStatisticsInfo;

/**
 * Lifetime statistics of the player.
 */
public class UMSGW_GetPlayerLifetimeStatisticsResponse extends DataResponseMessage<GetPlayerLifetimeStatisticsInfo> {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnum.UMSGW_GetPlayerLifetimeStatisticsResponse.getId();

    public UMSGW_GetPlayerLifetimeStatisticsResponse() {
        super(ID, null);
    }

    public UMSGW_GetPlayerLifetimeStatisticsResponse(GetPlayerLifetimeStatisticsInfo data) {
        super(ID, data);
    }
}
