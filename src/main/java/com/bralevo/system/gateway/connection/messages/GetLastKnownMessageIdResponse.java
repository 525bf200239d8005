/*
 * Wraps a GetLastKnownMessageIdInfo payload in a DataResponseMessage under the
 * SystemGetLastKnownMessageIdResponse id from MessagesEnum. The no-argument constructor passes a
 * null payload.
 */
package com.bralevo.system.gateway.connection.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.api.connection.GetLastKnownMessageIdInfo;
import com.bralevo.system.common.types.messages.MessagesEnum;

/**
 * Response to the last known message id request
 *
 */
public class GetLastKnownMessageIdResponse extends DataResponseMessage<GetLastKnownMessageIdInfo> {

	private static final long serialVersionUID = -7225129086404061419L;
	/**
	 * Computed once when the class loads, so every instance of this response reports the same id.
	 */
	public static final int ID = MessagesEnum.SystemGetLastKnownMessageIdResponse.getId();

	/**
	 * Constructor
	 */
	public GetLastKnownMessageIdResponse(){
		super(ID,null);
	}

	/**
	 * Constructor
	 */
	public GetLastKnownMessageIdResponse(GetLastKnownMessageIdInfo connectResult) {
		super(ID,connectResult);
	}
}
