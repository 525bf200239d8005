/*
 * Notification carrying a RespGamingSessionTimerInfo payload under the session-timer notification
 * id, which both constructors pass to DataResponseMessage.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.notification.RespGamingSessionTimerInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

public class RespGamingSessionTimerNotification extends DataResponseMessage<RespGamingSessionTimerInfo> {

	private static final long serialVersionUID = 20130221L;

	public static final int ID = MessagesEnumCasino.CasinoRespGamingSessionTimerNotification.getId();

	public RespGamingSessionTimerNotification(RespGamingSessionTimerInfo info) {
		super(ID, info);
	}
	
	/**
	 * Payload-less form: the base class receives null as the info.
	 */
	public RespGamingSessionTimerNotification(){
		super(ID, null);
	}

}
