/*
 * Request to leave a context, with no fields of its own beyond those of
 * AbstractCorrelationIdRequest. The constructor passes the SystemLeaveContextRequest id and 0 to
 * the superclass, and toString wraps the superclass's text.
 */
package com.bralevo.system.gateway.connection.messages;

import com.bralevo.system.common.types.api.connection.ILeaveContextRequest;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.AbstractCorrelationIdRequest;

public class LeaveContextRequest extends AbstractCorrelationIdRequest implements ILeaveContextRequest {

	private static final long serialVersionUID = -4021281582673461807L;

	public static final int ID = MessagesEnum.SystemLeaveContextRequest.getId();


	public LeaveContextRequest(){
		super(ID, 0);
	}

	@Override
	public String toString() {
		return "LeaveContextRequest [, [" + super.toString() + "]]";
	}
}
