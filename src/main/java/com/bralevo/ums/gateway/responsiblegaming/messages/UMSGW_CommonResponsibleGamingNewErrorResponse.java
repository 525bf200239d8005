/*
 * Wraps a CommonResponsibleGamingNewError payload in a DataResponseMessage tagged with its
 * MessagesEnum id. The no-argument constructor passes a null payload.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.responsiblegaming.response.CommonResponsibleGamingNewError;

public class UMSGW_CommonResponsibleGamingNewErrorResponse extends DataResponseMessage<CommonResponsibleGamingNewError> {
    private static final long serialVersionUID = 1L;
    /**
     * Unlike the sibling messages, this id is held as a primitive int. The enum constant has an
     * extra UMS segment after UMSGW_ that the class name lacks.
     */
    public static final int ID = MessagesEnum.UMSGW_UMSCommonResponsibleGamingNewErrorResponse.getId();
    
    public UMSGW_CommonResponsibleGamingNewErrorResponse() {
        super(ID, null);
    }
    
    public UMSGW_CommonResponsibleGamingNewErrorResponse(CommonResponsibleGamingNewError data) {
        super(ID, data);
    }
}
