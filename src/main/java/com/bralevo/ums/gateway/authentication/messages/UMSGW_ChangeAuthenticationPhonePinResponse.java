/*
 * Success reply for the authentication phone PIN change, typed to carry a
 * ChangeAuthenticationPhonePinInfo under its ID from MessagesEnum.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.authentication.response.ChangeAuthenticationPhonePinInfo;

public class UMSGW_ChangeAuthenticationPhonePinResponse extends DataResponseMessage<ChangeAuthenticationPhonePinInfo>{

    public static final int ID = MessagesEnum.UMSGW_ChangeAuthenticationPhonePinResponse.getId();

    private static final long serialVersionUID = -6151196662343204364L;

    /**
     * This is the only constructor and it passes null as the payload, since no constructor here
     * accepts a ChangeAuthenticationPhonePinInfo.
     */
    public UMSGW_ChangeAuthenticationPhonePinResponse() {
        super(ID, null);
    }
}
