/*
 * Join-context info type with no state beyond its correlation-id base; toString wraps the base
 * output as JoinContextInfo [...].
 */
package com.bralevo.system.common.types.api.connection;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;

public class JoinContextInfo extends AbstractCorrelationIdInfo implements IInfo {

    private static final long serialVersionUID = 5483153505888349479L;

    public JoinContextInfo() {
    }

    @Override
    public String toString() {
        return "JoinContextInfo [" + super.toString() + "]";
    }
}
