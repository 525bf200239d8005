/*
 * Wraps a GetCasinoDepositLimitsSettingsError payload in a DataResponseMessage tagged with its
 * MessagesEnum id. The no-argument constructor passes a null payload, and the other stores the
 * given one under the same id.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.responsiblegaming.response.GetCasinoDepositLimitsSettingsError;

public class UMSGW_GetCasinoDepositLimitsSettingsErrorResponse extends DataResponseMessage<GetCasinoDepositLimitsSettingsError> {
    private static final long serialVersionUID = 1L;
    public static final Integer ID = MessagesEnum.UMSGW_GetCasinoDepositLimitsSettingsErrorResponse.getId();
    
    public UMSGW_GetCasinoDepositLimitsSettingsErrorResponse() {
        super(ID, null);
    }
    
    public UMSGW_GetCasinoDepositLimitsSettingsErrorResponse(GetCasinoDepositLimitsSettingsError data) {
        super(ID, data);
    }
}
