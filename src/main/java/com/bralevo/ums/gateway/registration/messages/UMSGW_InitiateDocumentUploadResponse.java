/*
 * Success response that wraps an InitiateDocumentUploadInfo payload tagged with the
 * UMSGW_InitiateDocumentUploadResponse id.
 */
package com.bralevo.ums.gateway.registration.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.registration.response.InitiateDocumentUploadInfo;

public class UMSGW_InitiateDocumentUploadResponse extends DataResponseMessage<InitiateDocumentUploadInfo> {

    private static final long serialVersionUID = 1L;
    public static final Integer ID = MessagesEnum.UMSGW_InitiateDocumentUploadResponse.getId();

    public UMSGW_InitiateDocumentUploadResponse() {
        // The no-argument form leaves the payload null.
        super(ID, null);
    }

    public UMSGW_InitiateDocumentUploadResponse(InitiateDocumentUploadInfo data) {
        super(ID, data);
    }

}
