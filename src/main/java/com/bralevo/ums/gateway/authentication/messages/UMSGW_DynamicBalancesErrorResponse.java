/*
 * Error reply for a dynamic balances request, carrying a DynamicBalancesError under the
 * UMSGetDynamicBalancesErrorResponse ID, with that error either given or null.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.authentication.response.DynamicBalancesError;

public class UMSGW_DynamicBalancesErrorResponse extends DataResponseMessage<DynamicBalancesError>{

    public static final int ID = MessagesEnum.UMSGW_UMSGetDynamicBalancesErrorResponse.getId();

    /**
     * Fixed value, so serialized instances stay compatible across edits to the class.
     */
    private static final long serialVersionUID = 1152045669224996901L;

    public UMSGW_DynamicBalancesErrorResponse() {
        super(ID, null);
    }

    public UMSGW_DynamicBalancesErrorResponse(DynamicBalancesError authenticationError) {
        super(ID, authenticationError);
    }
}
