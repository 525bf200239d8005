package com.bralevo.ums.gateway.wallet.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.wallet.response.GetTransactionTotalAmountsError;

/**
 * The transaction total amounts request failed.
 */
public class UMSGW_GetTransactionTotalAmountsErrorResponse extends DataResponseMessage<GetTransactionTotalAmountsError> {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnum.UMSGW_GetTransactionTotalAmountsErrorResponse.getId();

    public UMSGW_GetTransactionTotalAmountsErrorResponse() {
        super(ID, null);
    }

    public UMSGW_GetTransactionTotalAmountsErrorResponse(GetTransactionTotalAmountsError data) {
        super(ID, data);
    }
}
