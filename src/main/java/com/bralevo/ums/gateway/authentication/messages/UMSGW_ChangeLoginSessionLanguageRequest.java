/*
 * Request to change a login session's language, carrying one language code on top of the
 * correlation-id request base, and getLanguageCode implements IChangeLoginSessionLanguageRequest
 * so that code using that interface reads the code through it.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractCorrelationIdGalaxyRequest;
import com.bralevo.ums.common.types.authentication.request.IChangeLoginSessionLanguageRequest;

public class UMSGW_ChangeLoginSessionLanguageRequest extends AbstractCorrelationIdGalaxyRequest
        implements IChangeLoginSessionLanguageRequest {

    private static final long serialVersionUID = -7403752506653125372L;

    public static final Integer ID = MessagesEnum.UMSGW_ChangeLoginSessionLanguageRequest.getId();

    public String languageCode;

    public UMSGW_ChangeLoginSessionLanguageRequest() {
        // Passes the enum ID and 0 to the base constructor, and languageCode stays null until it
        // is set.
        super(ID, 0);
    }

    @Override
    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    @Override
    public String toString() {
        // Puts the base class's own text in brackets after the language code.
        return "UMSGW_ChangeLoginSessionLanguageRequest [languageCode=" + languageCode + ", ["
                + super.toString() + "]]";
    }
}
