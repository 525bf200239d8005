/*
 * Wraps an AddSubscriptionError payload in a DataResponseMessage tagged with its MessagesEnum id.
 * The no-argument constructor supplies a null payload, and the other stores the given one under
 * the same id.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.responsiblegaming.response.AddSubscriptionError;

public class UMSGW_AddSubscriptionErrorResponse extends DataResponseMessage<AddSubscriptionError> {
    private static final long serialVersionUID = 1L;
    public static final Integer ID = MessagesEnum.UMSGW_AddSubscriptionErrorResponse.getId();
    
    public UMSGW_AddSubscriptionErrorResponse() {
        super(ID, null);
    }
    
    public UMSGW_AddSubscriptionErrorResponse(AddSubscriptionError data) {
        super(ID, data);
    }
}
