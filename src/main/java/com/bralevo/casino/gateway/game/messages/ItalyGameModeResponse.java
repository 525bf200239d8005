/*
 * Data response wrapping ItalyGameModeInfo under the Italy fun bonus game mode response ID. The
 * one-argument constructor attaches the payload, and the other leaves it null.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.response.ItalyGameModeInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

public class ItalyGameModeResponse extends DataResponseMessage<ItalyGameModeInfo> {

	private static final long serialVersionUID = -1614624558086264423L;

	public static final int ID = MessagesEnumCasino.CasinoItalyFunBonusGameModeResponse.getId();

	/**
	 * Hands the ID and the given info to DataResponseMessage unchanged.
	 */
	public ItalyGameModeResponse(ItalyGameModeInfo data) {
		super(ID, data);
	}

	public ItalyGameModeResponse() {
		super(ID, null);
	}

}
