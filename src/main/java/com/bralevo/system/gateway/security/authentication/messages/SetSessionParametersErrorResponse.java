/*
 * Error response for a failed set-session-parameters call, wrapping a SetSessionParametersError as
 * its data under the matching message id.
 */
package com.bralevo.system.gateway.security.authentication.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.api.security.authentication.SetSessionParametersError;
import com.bralevo.system.common.types.messages.MessagesEnum;

public class SetSessionParametersErrorResponse extends DataResponseMessage<SetSessionParametersError> {
	public final static int ID = MessagesEnum.SystemSetSessionParametersErrorResponse.getId();

	// Constructors
	public SetSessionParametersErrorResponse() {
		// Passes null as the data, so the error payload starts absent.
		super(ID, null);
	}

	// Constructors
	public SetSessionParametersErrorResponse(SetSessionParametersError versionInfo) {
		super(ID, versionInfo);
	}
}
