/*
 * Error response that wraps a SetPlayerContactPreferencesError payload under the id from
 * UMSGW_UMSSetPlayerContactPreferencesErrorResponse.
 */
package com.bralevo.ums.gateway.registration.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.registration.response.SetPlayerContactPreferencesError;

public class UMSGW_SetPlayerContactPreferencesErrorResponse extends DataResponseMessage<SetPlayerContactPreferencesError> {

    private static final long serialVersionUID = 3720862434043755799L;

    /**
     * Declared as a primitive int where the other messages use Integer; it still goes to super(ID,
     * ...) and is boxed if the parent takes an Integer.
     */
    public static final int ID = MessagesEnum.UMSGW_UMSSetPlayerContactPreferencesErrorResponse.getId();

    public UMSGW_SetPlayerContactPreferencesErrorResponse() {
        // The payload stays null.
        super(ID, null);
    }

    public UMSGW_SetPlayerContactPreferencesErrorResponse(SetPlayerContactPreferencesError data) {
        super(ID, data);
    }
}
