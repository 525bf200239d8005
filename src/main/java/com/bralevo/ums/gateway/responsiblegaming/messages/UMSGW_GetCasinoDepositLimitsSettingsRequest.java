/*
 * Carries a single casino name for a deposit-limits-settings lookup, exposed through
 * IGetCasinoDepositLimitsSettingsRequest. The no-argument constructor registers the MessagesEnum
 * id with the correlation-id base class.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractCorrelationIdGalaxyRequest;
import com.bralevo.ums.common.types.responsiblegaming.request.IGetCasinoDepositLimitsSettingsRequest;

public class UMSGW_GetCasinoDepositLimitsSettingsRequest extends AbstractCorrelationIdGalaxyRequest implements IGetCasinoDepositLimitsSettingsRequest {
    private static final long serialVersionUID = 1L;
    
    public static final Integer ID = MessagesEnum.UMSGW_GetCasinoDepositLimitsSettingsRequest.getId();
    
    public UMSGW_GetCasinoDepositLimitsSettingsRequest() {
        // The second argument is fixed at 0, as in the other requests here.
        super(ID, 0);
    }
    
    /**
     * Null until set; neither the setter nor the getter checks for null or empty values.
     */
    public String casinoName;
    
    @Override
    public String getCasinoName() {
        return casinoName;
    }
    
    public void setCasinoName(String casinoName) {
        this.casinoName = casinoName;
    }
    
    @Override
    public String toString() {
        return "UMSGW_GetCasinoDepositLimitsSettingsRequest" + " [casinoName=" + casinoName + ", [" + super.toString()
                + "]" + "]";
    }
    
}
