package com.bralevo.system.common.types.api.security.authentication.requests;

import java.util.List;

public interface ISetSessionParametersRequest {

	List<StringKeyValuePair> getMappings();
}
