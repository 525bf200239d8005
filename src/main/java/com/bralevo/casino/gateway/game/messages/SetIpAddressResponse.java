/*
 * Response wrapping a SetIpAddressInfo payload under the set-IP-address response id; one
 * constructor takes the info and the other leaves it null.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.response.SetIpAddressInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

public class SetIpAddressResponse extends DataResponseMessage<SetIpAddressInfo>{

	private static final long serialVersionUID = -7901862952560497484L;
	
	public static final int ID = MessagesEnumCasino.CasinoSetIpAddressResponse.getId();
	
	public SetIpAddressResponse(SetIpAddressInfo info) {
		super(ID, info);
	}
	
	public SetIpAddressResponse() {
		super(ID, null);
	}
	@Override
	@GwtIncompatible
	public String toString() {
		// The text is always "SetIpAddressResponse{}"; neither the payload nor base-class fields
		// are included, so logs show only the response type.
		StringBuilder builder = new StringBuilder();
		builder.append("SetIpAddressResponse");
		builder.append("{");
		builder.append("}");
		return builder.toString();
	}
}
