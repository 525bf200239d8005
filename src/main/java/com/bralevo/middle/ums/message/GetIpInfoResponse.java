package com.bralevo.middle.ums.message;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.registration.response.GetIpInfoInfo;

/**
 * Response to the get IP info request: the resolved country.
 */
public final class GetIpInfoResponse extends DataResponseMessage<GetIpInfoInfo> {

    public GetIpInfoResponse() {
        super(MessagesEnum.UMSGW_GetIpInfoResponse.getId(), null);
    }
}
