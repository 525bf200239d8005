package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractCorrelationIdGalaxyRequest;

/**
 * Accepts (or declines) the terms and conditions version named by its reference.
 */
public class UMSGW_AcceptTermsAndConditionsRequest extends AbstractCorrelationIdGalaxyRequest {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnum.UMSGW_AcceptTermsAndConditionsRequest.getId();

    public Boolean accepted;
    public String termVersionReference;

    public UMSGW_AcceptTermsAndConditionsRequest() {
        super(ID, 0);
    }

    public Boolean getAccepted() {
        return accepted;
    }

    public String getTermVersionReference() {
        return termVersionReference;
    }

    public void setAccepted(Boolean accepted) {
        this.accepted = accepted;
    }

    public void setTermVersionReference(String termVersionReference) {
        this.termVersionReference = termVersionReference;
    }

    @Override
    public String toString() {
        return "UMSGW_AcceptTermsAndConditionsRequest [accepted=" + accepted + ", termVersionReference=" + termVersionReference + ", [" + super.toString() + "]]";
    }
}
