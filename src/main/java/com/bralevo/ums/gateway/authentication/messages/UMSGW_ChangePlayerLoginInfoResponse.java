/*
 * Success reply for a player login info change, wrapping a ChangePlayerLoginInfoInfo under the ID
 * from MessagesEnum, with one constructor for a given payload and one for a null payload.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.authentication.response.ChangePlayerLoginInfoInfo;

public class UMSGW_ChangePlayerLoginInfoResponse extends DataResponseMessage<ChangePlayerLoginInfoInfo> {

    private static final long serialVersionUID = -5700560616750022075L;

    public static final Integer ID = MessagesEnum.UMSGW_UMSChangePlayerLoginInfoResponse.getId();

    public UMSGW_ChangePlayerLoginInfoResponse() {
        super(ID, null);
    }

    /**
     * Passes the given info as the payload, together with the fixed ID.
     */
    public UMSGW_ChangePlayerLoginInfoResponse(ChangePlayerLoginInfoInfo changePlayerLoginInfoInfo) {
        super(ID, changePlayerLoginInfoInfo);
    }
}
