package com.bralevo.ums.gateway.registration.messages;

import com.bralevo.core.messages.api.ResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.registration.response.VerifyMobilePhoneInfo;

/**
 * Result of a mobile phone verification; data.status is "success" when the code matched. Callers
 * read the data through getData, typed at the call.
 */
public class UMSGW_VerifyMobilePhoneResponse extends ResponseMessage {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnum.UMSGW_VerifyMobilePhoneResponse.getId();

    public VerifyMobilePhoneInfo data;

    public UMSGW_VerifyMobilePhoneResponse() {
        super(ID, 0);
    }

    public UMSGW_VerifyMobilePhoneResponse(VerifyMobilePhoneInfo data) {
        super(ID, 0);
        this.data = data;
    }

    @SuppressWarnings("unchecked")
    public <T> T getData() {
        return (T) data;
    }

    public void setData(VerifyMobilePhoneInfo data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "UMSGW_VerifyMobilePhoneResponse [data=" + data + ", [" + super.toString() + "]]";
    }
}
