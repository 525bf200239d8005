/*
 * Wraps a PrepareActionError payload in a data response message that carries the
 * PrepareActionErrorResponse enum id. The two constructors differ only in whether the error data
 * is given at construction or left null.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.authentication.response.PrepareActionError;

/**
 * Error response class for prepare action request.
 * <p><strong>Request</strong>: {@link UMSGW_PrepareActionRequest}
 */
public class UMSGW_PrepareActionErrorResponse extends DataResponseMessage<PrepareActionError> {

    private static final long serialVersionUID = 1L;
    /**
     * Resolved once at class load; every instance sends this same id.
     */
    public static final int ID = MessagesEnum.UMSGW_PrepareActionErrorResponse.getId();

    /**
     * Leaves the error payload null.
     */
    public UMSGW_PrepareActionErrorResponse() {
        super(ID, null);
    }

    public UMSGW_PrepareActionErrorResponse(PrepareActionError data) {
        super(ID, data);
    }
}
