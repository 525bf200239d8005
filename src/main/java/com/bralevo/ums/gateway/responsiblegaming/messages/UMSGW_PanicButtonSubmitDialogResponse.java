/*
 * Wraps PanicButtonSubmitDialogInfo in a DataResponseMessage with the ID of the
 * UMSGW_UMSPanicButtonSubmitDialogResponse enum constant.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.responsiblegaming.response.PanicButtonSubmitDialogInfo;

public class UMSGW_PanicButtonSubmitDialogResponse extends DataResponseMessage<PanicButtonSubmitDialogInfo> {
    private static final long serialVersionUID = 1L;
    public static final Integer ID = MessagesEnum.UMSGW_UMSPanicButtonSubmitDialogResponse.getId();

    /**
     * Creates the response with no info data; the second constructor passes the payload to the
     * base class.
     */
    public UMSGW_PanicButtonSubmitDialogResponse() {
        super(ID, null);
    }
    public UMSGW_PanicButtonSubmitDialogResponse(PanicButtonSubmitDialogInfo infoData) {
        super(ID, infoData);
    }
}
