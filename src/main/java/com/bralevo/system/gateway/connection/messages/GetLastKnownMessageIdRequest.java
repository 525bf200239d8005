/*
 * Request for the last known message id that carries no fields beyond those of
 * AbstractCorrelationIdRequest. The constructor passes the SystemGetLastKnownMessageIdRequest id
 * and 0 to the superclass, and toString only wraps the superclass's text.
 */
package com.bralevo.system.gateway.connection.messages;

import com.bralevo.system.common.types.api.connection.IGetLastKnownMessageIdRequest;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.AbstractCorrelationIdRequest;

public class GetLastKnownMessageIdRequest  extends AbstractCorrelationIdRequest implements IGetLastKnownMessageIdRequest {

	private static final long serialVersionUID = -4021481582673461808L;

	public static final int ID = MessagesEnum.SystemGetLastKnownMessageIdRequest.getId();

	public GetLastKnownMessageIdRequest() {
		super(ID, 0);
	}

	@Override
	public String toString() {
		return "GetLastKnownMessageIdRequest [" + super.toString() + "]";
	}

}
