/*
 * Game request carrying an IP address string, stored in a public field and exposed through the
 * ISetIpAddress getter.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.requests.ISetIpAddress;

public class SetIpAddressRequest extends AbstractGameRequest implements ISetIpAddress {

	private static final long serialVersionUID = 5230069629902165669L;

	public static final int ID = MessagesEnumCasino.CasinoSetIpAddressRequest.getId();
	
	public SetIpAddressRequest(){
		super(ID);
	}

	public String ipAddress;
	
	@Override
	public String getIpAddress() {
		return ipAddress;
	}

	/**
	 * Stores the string as given; no format check is made.
	 */
	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	@Override
	@GwtIncompatible
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("SetIpAddressRequest");
		builder.append("{");
		// Single quotes around the address keep leading or trailing spaces visible; null prints as
		// ipAddress='null'.
		builder.append("ipAddress='").append(ipAddress).append('\'');
		builder.append("}");
		return builder.toString();
	}

}
