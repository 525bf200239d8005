/*
 * Wraps a GetBalanceHistoryError payload in a data response tagged with the wallet balance-history
 * error message ID.
 */
package com.bralevo.casino.gateway.game.messages.common.ums;

import com.bralevo.casino.common.types.game.common.error.GetBalanceHistoryError;
import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;

public class GetBalanceHistoryErrorResponse extends DataResponseMessage<GetBalanceHistoryError> {

    public static final Integer ID = MessagesEnum.UMSGW_UMS_WALLET_GetBalanceHistoryErrorResponse.getId();

    public GetBalanceHistoryErrorResponse(GetBalanceHistoryError balanceHistoryError) {
        super(ID, balanceHistoryError);
    }

    /**
     * Delegates to the other constructor with null, so an instance built this way has the same ID
     * and a null payload.
     */
    public GetBalanceHistoryErrorResponse() {
        this(null);
    }
}
