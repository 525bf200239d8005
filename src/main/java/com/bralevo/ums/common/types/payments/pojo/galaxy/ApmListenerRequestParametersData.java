package com.bralevo.ums.common.types.payments.pojo.galaxy;

import com.bralevo.core.common.types.api.IData;
import com.bralevo.system.common.types.galaxy.KeyValue;
import java.util.List;

/**
 * Parameters an alternative payment method posted to the deposit listener.
 */
public class ApmListenerRequestParametersData implements IData {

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
        return "ApmListenerRequestParametersData [parameters=" + parameters + "]";
    }
}
