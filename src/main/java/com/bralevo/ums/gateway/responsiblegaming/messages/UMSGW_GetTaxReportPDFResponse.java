/*
 * Success response for the tax report PDF call, carrying a GetTaxReportPDFInfo payload under its
 * own MessagesEnum ID.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.responsiblegaming.response.GetTaxReportPDFInfo;

public class UMSGW_GetTaxReportPDFResponse extends DataResponseMessage<GetTaxReportPDFInfo> {
    private static final long serialVersionUID = 1L;
    public final static Integer ID = MessagesEnum.UMSGW_GetTaxReportPDFResponse.getId();

    public UMSGW_GetTaxReportPDFResponse() {
        // Leaves the payload null when no report info is supplied.
        super(ID, null);
    }

    public UMSGW_GetTaxReportPDFResponse(GetTaxReportPDFInfo data) {
        super(ID, data);
    }
}
