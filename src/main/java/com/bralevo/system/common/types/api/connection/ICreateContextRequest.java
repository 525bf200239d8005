package com.bralevo.system.common.types.api.connection;

import com.bralevo.system.common.types.api.ICorrelationIdRequest;

public interface ICreateContextRequest extends ICorrelationIdRequest {

	String getCasinoName();
}
