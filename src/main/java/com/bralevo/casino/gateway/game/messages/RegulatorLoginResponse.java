/*
 * Wraps a RegulatorLoginInfo payload in a data response tagged with the regulator-login message
 * id; both constructors fix that id.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.response.RegulatorLoginInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

public class RegulatorLoginResponse extends DataResponseMessage<RegulatorLoginInfo> {
	
	private static final long serialVersionUID = 1301892850936127325L;
	
	public static final int ID = MessagesEnumCasino.CasinoRegulatorLoginResponse.getId();
	
	public RegulatorLoginResponse(RegulatorLoginInfo info) {
		super(ID, info);
	}
	
	/**
	 * Builds the response with a null payload.
	 */
	public RegulatorLoginResponse(){
		super(ID, null);
	}
}
