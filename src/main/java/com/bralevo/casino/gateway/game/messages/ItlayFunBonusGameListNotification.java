/*
 * Data response carrying ItalyFunBonusGameListInfo under the Italy game list info notification ID.
 * The payload is set at construction or left null.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.response.ItalyFunBonusGameListInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

public class ItlayFunBonusGameListNotification extends DataResponseMessage<ItalyFunBonusGameListInfo> {

	private static final long serialVersionUID = -1614624558086264423L;

	public static final int ID = MessagesEnumCasino.CasinoItalyGameListInfoNotification.getId();

	/**
	 * Passes the game list info through to DataResponseMessage with the fixed ID.
	 */
	public ItlayFunBonusGameListNotification(ItalyFunBonusGameListInfo data) {
		super(ID, data);
	}

	/**
	 * Leaves the payload null under the same ID.
	 */
	public ItlayFunBonusGameListNotification() {
		super(ID, null);
	}

}
