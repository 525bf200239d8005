/*
 * Carries a disableWdRequestCancellation flag and a lastBeneficialOwnerConfirmDate string on a
 * correlation-id request whose ID comes from MessagesEnum. Values arrive through the public fields
 * or the setters and are read through the ISetPaymentsUserInfoRequest getters. toString prints
 * both values, then the base class text.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractCorrelationIdGalaxyRequest;
import com.bralevo.ums.common.types.responsiblegaming.request.ISetPaymentsUserInfoRequest;

public class UMSGW_SetPaymentsUserInfoRequest extends AbstractCorrelationIdGalaxyRequest implements ISetPaymentsUserInfoRequest {
    private static final long serialVersionUID = 1L;
    public static final Integer ID = MessagesEnum.UMSGW_UMSSetPaymentsUserInfoRequest.getId();

    /**
     * A Boolean object, so null is possible and is not the same as false.
     */
    public Boolean disableWdRequestCancellation;
    /**
     * Held as a plain String; this class neither parses nor checks its date format.
     */
    public String lastBeneficialOwnerConfirmDate;

    public UMSGW_SetPaymentsUserInfoRequest() {
        super(ID, 0);
    }

    @Override
    public Boolean getDisableWdRequestCancellation() {
        return disableWdRequestCancellation;
    }

    @Override
    public String getLastBeneficialOwnerConfirmDate() {
        return lastBeneficialOwnerConfirmDate;
    }


    public void setDisableWdRequestCancellation(Boolean disableWdRequestCancellation) {
        this.disableWdRequestCancellation = disableWdRequestCancellation;
    }

    public void setLastBeneficialOwnerConfirmDate(String lastBeneficialOwnerConfirmDate) {
        this.lastBeneficialOwnerConfirmDate = lastBeneficialOwnerConfirmDate;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The label leaves out the UMSGW_ prefix, so log text shows SetPaymentsUserInfoRequest
        // rather than the class name.
        builder.append("SetPaymentsUserInfoRequest [");
        builder.append("disableWdRequestCancellation=").append(disableWdRequestCancellation);
        builder.append(", lastBeneficialOwnerConfirmDate=").append(lastBeneficialOwnerConfirmDate);
        builder.append(", [").append(super.toString()).append("]");
        builder.append("]");
        return builder.toString();
    }
}
