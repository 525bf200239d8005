package com.bralevo.system.common.types.api.connection;

import com.bralevo.system.common.types.api.ICorrelationIdRequest;

public interface IJoinContextRequest extends ICorrelationIdRequest {

	String getContextId();

	Integer getLastKnownNumber();
}
