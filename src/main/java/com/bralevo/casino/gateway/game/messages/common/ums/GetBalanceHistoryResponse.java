/*
 * Wraps a GetBalanceHistoryInfo payload in a data response tagged with the wallet balance-history
 * response ID, the non-error counterpart of GetBalanceHistoryErrorResponse.
 */
package com.bralevo.casino.gateway.game.messages.common.ums;

import com.bralevo.casino.common.types.game.common.response.GetBalanceHistoryInfo;
import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;

public class GetBalanceHistoryResponse extends DataResponseMessage<GetBalanceHistoryInfo> {

    public static final Integer ID = MessagesEnum.UMSGW_UMS_WALLET_GetBalanceHistoryResponse.getId();

    public GetBalanceHistoryResponse(GetBalanceHistoryInfo balanceHistoryInfo) {
        super(ID, balanceHistoryInfo);
    }

    /**
     * Delegates to the other constructor with null, giving the same ID and a null payload.
     */
    public GetBalanceHistoryResponse() {
        this(null);
    }
}
