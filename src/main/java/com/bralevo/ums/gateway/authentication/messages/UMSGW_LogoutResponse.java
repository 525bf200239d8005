/*
 * Response message tagged with the logout response id. Its LogoutResponseInfo payload starts null,
 * and no constructor here takes one.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.authentication.response.LogoutResponseInfo;

public class UMSGW_LogoutResponse extends DataResponseMessage<LogoutResponseInfo> {
    public static final Integer ID = MessagesEnum.UMSGW_UMSLogoutResponse.getId();

    public UMSGW_LogoutResponse() {
        super(ID, null);
    }
}
