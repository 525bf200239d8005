/*
 * Error response for the tax report PDF call, holding a GetTaxReportPDFError payload under its own
 * message ID.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.responsiblegaming.response.GetTaxReportPDFError;

public class UMSGW_GetTaxReportPDFErrorResponse extends DataResponseMessage<GetTaxReportPDFError> {
    private static final long serialVersionUID = 1L;
    public final static Integer ID = MessagesEnum.UMSGW_GetTaxReportPDFErrorResponse.getId();

    public UMSGW_GetTaxReportPDFErrorResponse() {
        super(ID, null);
    }

    public UMSGW_GetTaxReportPDFErrorResponse(GetTaxReportPDFError data) {
        // Stores the error details as the payload; a null argument gives the same result as the
        // no-argument constructor.
        super(ID, data);
    }
}
