/*
 * Notification wrapping a RespGamingLimitInfo payload under the gaming-limit notification id; it
 * holds no instance state beyond what DataResponseMessage keeps.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.notification.RespGamingLimitInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

public class RespGamingLimitNotification extends DataResponseMessage<RespGamingLimitInfo> {

	private static final long serialVersionUID = 20130221L;

	public static final int ID = MessagesEnumCasino.CasinoRespGamingLimitNotification.getId();
	
	public RespGamingLimitNotification(RespGamingLimitInfo info) {
		super(ID, info);
	}
	
	/**
	 * Creates the notification with a null payload.
	 */
	public RespGamingLimitNotification(){
		super(ID, null);
	}

}
