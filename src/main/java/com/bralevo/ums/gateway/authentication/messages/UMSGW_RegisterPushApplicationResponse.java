/*
 * Wraps a RegisterPushApplicationInfo payload in a data response message carrying the
 * RegisterPushApplicationResponse enum id; the two constructors differ only in whether the payload
 * is set.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.authentication.response.RegisterPushApplicationInfo;

public class UMSGW_RegisterPushApplicationResponse extends DataResponseMessage<RegisterPushApplicationInfo> {

    private static final long serialVersionUID = -1204665620166014114L;

    /**
     * Read once from the enum entry at class load and shared by all instances.
     */
    public static final Integer ID = MessagesEnum.UMSGW_RegisterPushApplicationResponse.getId();

    public UMSGW_RegisterPushApplicationResponse() {
        super(ID, null);
    }

    public UMSGW_RegisterPushApplicationResponse(RegisterPushApplicationInfo data) {
        super(ID, data);
    }
}
