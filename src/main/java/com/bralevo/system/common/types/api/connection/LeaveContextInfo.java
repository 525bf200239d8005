/*
 * Leave-context info type with no state beyond its correlation-id base; toString wraps the base
 * output as LeaveContextInfo [...].
 */
package com.bralevo.system.common.types.api.connection;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;

public class LeaveContextInfo extends AbstractCorrelationIdInfo implements IInfo {

    private static final long serialVersionUID = 5482153505888349479L;

    public LeaveContextInfo() {
    }

    @Override
    public String toString() {
        return "LeaveContextInfo [" + super.toString() + "]";
    }
}
