/*
 * Carries a deposit request: an OGPMoneyInfo amount and a list of KeyValue parameters, exposed
 * through IExternalFundTransferDepositRequest. The no-argument constructor registers the
 * MessagesEnum id and a fixed 0 with the correlation-id base class. Values are then set through
 * the setters or the public fields, with no validation.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.system.common.types.galaxy.KeyValue;
import com.bralevo.system.common.types.galaxy.OGPMoneyInfo;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractCorrelationIdGalaxyRequest;
import com.bralevo.ums.common.types.responsiblegaming.request.IExternalFundTransferDepositRequest;

import java.util.List;

public class UMSGW_ExternalFundTransferDepositRequest extends AbstractCorrelationIdGalaxyRequest implements IExternalFundTransferDepositRequest {
    private static final long serialVersionUID = 1L;
    
    public static final Integer ID = MessagesEnum.UMSGW_ExternalFundTransferDepositRequest.getId();
    
    public UMSGW_ExternalFundTransferDepositRequest() {
        super(ID, 0);
    }
    
    /**
     * Held as an object reference, so it is null until assigned and shared with whoever passed it
     * in.
     */
    public OGPMoneyInfo amount;
    public List<KeyValue> parameters;
    
    @Override
    public OGPMoneyInfo getAmount() {
        return amount;
    }
    
    @Override
    public List<KeyValue> getParameters() {
        return parameters;
    }
    
    public void setAmount(OGPMoneyInfo amount) {
        this.amount = amount;
    }
    
    /**
     * Stores the list reference as given, so the caller and this request see the same list.
     */
    public void setParameters(List<KeyValue> parameters) {
        this.parameters = parameters;
    }
    
    @Override
    public String toString() {
        // Amount and parameters print through their own toString, or as null when unset.
        return "UMSGW_ExternalFundTransferDepositRequest" + " [amount=" + amount + ", parameters=" + parameters + ", [" + super.toString()
                + "]" + "]";
    }
    
}
