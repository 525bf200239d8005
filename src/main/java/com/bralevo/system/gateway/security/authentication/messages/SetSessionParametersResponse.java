/*
 * Success response for a set-session-parameters call, typed to carry SetSessionParametersInfo; its
 * only constructor passes null as the data.
 */
package com.bralevo.system.gateway.security.authentication.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.api.security.authentication.SetSessionParametersInfo;
import com.bralevo.system.common.types.messages.MessagesEnum;

public class SetSessionParametersResponse extends DataResponseMessage<SetSessionParametersInfo> {
	public final static int ID = MessagesEnum.SystemSetSessionParametersResponse.getId();

	public SetSessionParametersResponse() { super(ID, null); }
}
