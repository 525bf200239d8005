/*
 * Response message that returns server time details to a client window, tagged with the
 * LiveServerTimeResponse message id. The payload lives in the public serverTimeInfo field, which a
 * constructor or the setter fills.
 */
package com.bralevo.system.gateway.security.authentication.messages;

import com.bralevo.core.messages.api.WindowIdResponseMessage;
import com.bralevo.system.common.types.api.security.authentication.ServerTimeInfo;
import com.bralevo.system.common.types.messages.MessagesEnum;

public class ServerTimeResponse extends WindowIdResponseMessage {
	private static final long serialVersionUID = 4719478208303807737L;
	public static final Integer ID = MessagesEnum.LiveServerTimeResponse.getId();
	public ServerTimeInfo serverTimeInfo;
	
	// Constructors
	/**
	 * Default constructor
	 */
	public ServerTimeResponse() {
		super(ID, 0);
		serverTimeInfo = null;
	}

	// Constructors
	/**
	 * Parametrized constructor
	 */
	public ServerTimeResponse(ServerTimeInfo aTS) {
		// Unlike the default constructor, this one hands the info object itself to the superclass
		// as its second argument instead of 0.
		super(ID, aTS);
		serverTimeInfo = aTS;
	}

	// Getters and Setters
	public ServerTimeInfo getServerTimeInfo() { return serverTimeInfo; }
	public void setServerTimeInfo(ServerTimeInfo aServerTimeInfo) { serverTimeInfo = aServerTimeInfo; }	

	public String toString() { return "ServerTimeResponse [serverTimeInfo=" + serverTimeInfo+ ", " + super.toString() + "]"; }
}
