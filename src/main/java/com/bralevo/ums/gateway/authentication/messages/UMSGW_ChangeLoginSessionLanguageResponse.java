/*
 * Success reply for a login session language change, wrapping a ChangeLoginSessionLanguageInfo
 * under the ID from MessagesEnum, with either the given info or a null payload.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.authentication.response.ChangeLoginSessionLanguageInfo;

public class UMSGW_ChangeLoginSessionLanguageResponse extends DataResponseMessage<ChangeLoginSessionLanguageInfo> {

    private static final long serialVersionUID = 6991314399013934377L;

    /**
     * Declared as Integer rather than int and set once, when the class is initialised.
     */
    public static final Integer ID = MessagesEnum.UMSGW_ChangeLoginSessionLanguageResponse.getId();

    public UMSGW_ChangeLoginSessionLanguageResponse() {
        super(ID, null);
    }

    public UMSGW_ChangeLoginSessionLanguageResponse(ChangeLoginSessionLanguageInfo changeLoginSessionLanguageInfo) {
        super(ID, changeLoginSessionLanguageInfo);
    }
}
