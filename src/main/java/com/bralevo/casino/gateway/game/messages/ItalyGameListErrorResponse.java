/*
 * Data response carrying an ItalyFunBonusError payload under the Italy fun bonus game list error
 * ID.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.response.ItalyFunBonusError;
import com.bralevo.core.messages.api.DataResponseMessage;

public class ItalyGameListErrorResponse extends DataResponseMessage<ItalyFunBonusError> {

	private static final long serialVersionUID = -849762990936069831L;

	public static final int ID = MessagesEnumCasino.CasinoItalyFunBonusGameListErrorResponse.getId();

	public ItalyGameListErrorResponse(ItalyFunBonusError data) {
		super(ID, data);
	}

	/**
	 * Same ID, but with a null payload in place of data.
	 */
	public ItalyGameListErrorResponse() {
		super(ID, null);
	}

}
