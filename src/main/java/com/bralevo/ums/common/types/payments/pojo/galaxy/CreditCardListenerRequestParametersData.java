package com.bralevo.ums.common.types.payments.pojo.galaxy;

import com.bralevo.core.common.types.api.IData;
import com.bralevo.system.common.types.galaxy.KeyValue;
import java.util.List;

/**
 * Parameters the credit card provider posted to the deposit listener.
 */
public class CreditCardListenerRequestParametersData implements IData {

    private static final long serialVersionUID = 1L;

    public List<KeyValue> parameters;

    public List<KeyValue> getParameters() {
        return parameters;
    }

    public void setParameters(List<KeyValue> parameters) {
        this.parameters = parameters;
    }

    @Override
    public String toString() {
        return "CreditCardListenerRequestParametersData [parameters=" + parameters + "]";
    }
}
