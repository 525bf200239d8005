/*
 * Wraps an ErrorNotificationInfo payload as a data response. The response is tagged with the
 * casino error notification ID, so a receiver tells it apart from other responses by that number.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.notification.ErrorNotificationInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

public class ErrorNotification extends DataResponseMessage<ErrorNotificationInfo> {

	private static final long serialVersionUID = 20130221L;

	public static final int ID = MessagesEnumCasino.CasinoErrorNotification.getId();

	/**
	 * Attaches the given payload under the fixed ID. The no-argument form below passes null in its
	 * place.
	 */
	public ErrorNotification(ErrorNotificationInfo data) {
		super(ID, data);
	}

	public ErrorNotification() {
		super(ID, null);
	}

}
