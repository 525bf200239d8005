/*
 * Error response that wraps an InitiateDocumentUploadError payload under its MessagesEnum id.
 */
package com.bralevo.ums.gateway.registration.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.registration.response.InitiateDocumentUploadError;

public class UMSGW_InitiateDocumentUploadErrorResponse extends DataResponseMessage<InitiateDocumentUploadError> {

    /**
     * Constant 1L; change it only together with the serialized form.
     */
    private static final long serialVersionUID = 1L;
    public static final Integer ID = MessagesEnum.UMSGW_InitiateDocumentUploadErrorResponse.getId();

    public UMSGW_InitiateDocumentUploadErrorResponse() {
        // No payload here; the data constructor supplies one.
        super(ID, null);
    }

    public UMSGW_InitiateDocumentUploadErrorResponse(InitiateDocumentUploadError data) {
        super(ID, data);
    }

}
