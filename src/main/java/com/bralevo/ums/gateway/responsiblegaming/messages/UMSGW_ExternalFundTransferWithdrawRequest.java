/*
 * Carries a withdraw request: an OGPMoneyInfo amount, a Boolean flushFunds flag and a list of
 * KeyValue parameters, exposed through IExternalFundTransferWithdrawRequest. It differs from the
 * deposit request only by the flag. The no-argument constructor registers the MessagesEnum id and
 * a fixed 0 with the correlation-id base class.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.system.common.types.galaxy.KeyValue;
import com.bralevo.system.common.types.galaxy.OGPMoneyInfo;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractCorrelationIdGalaxyRequest;
import com.bralevo.ums.common.types.responsiblegaming.request.IExternalFundTransferWithdrawRequest;

import java.util.List;

public class UMSGW_ExternalFundTransferWithdrawRequest extends AbstractCorrelationIdGalaxyRequest implements IExternalFundTransferWithdrawRequest {
    private static final long serialVersionUID = 1L;
    
    public static final Integer ID = MessagesEnum.UMSGW_ExternalFundTransferWithdrawRequest.getId();
    
    public UMSGW_ExternalFundTransferWithdrawRequest() {
        super(ID, 0);
    }
    
    public OGPMoneyInfo amount;
    /**
     * A boxed Boolean, so it can be true, false or null when unset. The getter returns it
     * unchanged, and unboxing null to boolean throws NullPointerException.
     */
    public Boolean flushFunds;
    public List<KeyValue> parameters;
    
    @Override
    public OGPMoneyInfo getAmount() {
        return amount;
    }
    
    @Override
    public Boolean getFlushFunds() {
        return flushFunds;
    }
    
    @Override
    public List<KeyValue> getParameters() {
        return parameters;
    }
    
    public void setAmount(OGPMoneyInfo amount) {
        this.amount = amount;
    }
    
    public void setFlushFunds(Boolean flushFunds) {
        this.flushFunds = flushFunds;
    }
    
    /**
     * Stores the list reference as given rather than a copy.
     */
    public void setParameters(List<KeyValue> parameters) {
        this.parameters = parameters;
    }
    
    @Override
    public String toString() {
        // A flag that was never set prints as flushFunds=null.
        return "UMSGW_ExternalFundTransferWithdrawRequest" + " [amount=" + amount + ", flushFunds=" + flushFunds + ", parameters=" + parameters
                + ", [" + super.toString() + "]" + "]";
    }
    
}
