/*
 * Request to create a context for a named casino, built on AbstractCorrelationIdRequest with the
 * SystemCreateContextRequest id and 0 as the second superclass argument. casinoName starts null
 * and is filled through setCasinoName or direct assignment. toString prints the casino name first,
 * then the superclass's text nested after it.
 */
package com.bralevo.system.gateway.connection.messages;

import com.bralevo.system.common.types.api.connection.ICreateContextRequest;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.AbstractCorrelationIdRequest;

public class CreateContextRequest extends AbstractCorrelationIdRequest implements ICreateContextRequest {

	private static final long serialVersionUID = -4021281582673461806L;

	public static final int ID = MessagesEnum.SystemCreateContextRequest.getId();

	/**
	 * Public and read through getCasinoName for the ICreateContextRequest interface.
	 */
	public String casinoName;

	public CreateContextRequest() {
		super(ID, 0);
	}

	@Override
	public String getCasinoName() {
		return casinoName;
	}

	public void setCasinoName(String casinoName) {
		this.casinoName = casinoName;
	}

	@Override
	public String toString() {
		return "CreateContextRequest [casinoName=" + casinoName + ", [" + super.toString() + "]]";
	}
}
