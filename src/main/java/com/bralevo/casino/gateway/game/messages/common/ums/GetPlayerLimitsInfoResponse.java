/*
 * Wraps a GetPlayerLimitsInfoInfo payload in a data response tagged with the cashier
 * player-limits-info response ID.
 */
package com.bralevo.casino.gateway.game.messages.common.ums;

import com.bralevo.casino.common.types.game.common.response.GetPlayerLimitsInfoInfo;
import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;

public class GetPlayerLimitsInfoResponse extends DataResponseMessage<GetPlayerLimitsInfoInfo> {

    public static final Integer ID = MessagesEnum.CASHIER_UMSGetPlayerLimitsInfoResponse.getId();

    public GetPlayerLimitsInfoResponse(GetPlayerLimitsInfoInfo json) {
        super(ID, json);
    }

    /**
     * Calls the superclass directly with a null payload instead of delegating to the other
     * constructor; the ID is the same either way.
     */
    public GetPlayerLimitsInfoResponse() {
        super(ID, null);
    }
}
