/*
 * Notification carrying a RespGamingShowPanicButtonInfo payload under its own message id, with one
 * constructor taking the info and one leaving it null.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.notification.RespGamingShowPanicButtonInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

public class RespGamingShowPanicButtonNotification extends DataResponseMessage<RespGamingShowPanicButtonInfo> {

	private static final long serialVersionUID = 20130221L;
	
	public static final int ID = MessagesEnumCasino.CasinoRespGamingShowPanicButtonNotification.getId();
	
	/**
	 * The info object is handed to the base class as given, null included.
	 */
	public RespGamingShowPanicButtonNotification(RespGamingShowPanicButtonInfo info) {
		super(ID, info);
	}
	
	public RespGamingShowPanicButtonNotification(){
		super(ID, null);
	}

}
