/*
 * Wraps a PrepareActionInfo payload in a data response message tagged with the
 * PrepareActionResponse enum id; one constructor leaves the payload null, the other takes it.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.authentication.response.PrepareActionInfo;

public class UMSGW_PrepareActionResponse extends DataResponseMessage<PrepareActionInfo> {

    private static final long serialVersionUID = 6933333499013934378L;

    /**
     * Boxed Integer here, while some sibling messages use int for the same kind of id.
     */
    public static final Integer ID = MessagesEnum.UMSGW_PrepareActionResponse.getId();

    public UMSGW_PrepareActionResponse() {
        super(ID, null);
    }

    public UMSGW_PrepareActionResponse(PrepareActionInfo data) {
        super(ID, data);
    }
}
