/*
 * Response message that wraps a CasinoAlertInfo payload under a fixed message id; the no-argument
 * constructor creates one whose payload is null.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.response.CasinoAlertInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

public class CasinoAlertNotification extends DataResponseMessage<CasinoAlertInfo> {

	private static final long serialVersionUID = -8389953866665649976L;
	
	public static final int ID = MessagesEnumCasino.CasinoAlertNotification.getId();

	/**
	 * Passes the given info straight to DataResponseMessage as this message's data.
	 */
	public CasinoAlertNotification(CasinoAlertInfo info) {
		super(ID, info);
	}

	public CasinoAlertNotification() {
	    super(ID, null);
	}
}
