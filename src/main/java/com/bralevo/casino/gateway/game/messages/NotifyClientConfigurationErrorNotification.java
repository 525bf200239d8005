/*
 * Data response carrying a NotifyClientConfigurationError payload under the client configuration
 * error ID. The one-argument constructor attaches the payload.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.response.NotifyClientConfigurationError;
import com.bralevo.core.messages.api.DataResponseMessage;

public class NotifyClientConfigurationErrorNotification extends DataResponseMessage<NotifyClientConfigurationError> {

	private static final long serialVersionUID = -849762990936069831L;

	public static final int ID = MessagesEnumCasino.CasinoNotifyClientConfigurationError.getId();

	public NotifyClientConfigurationErrorNotification(NotifyClientConfigurationError data) {
		super(ID, data);
	}

	/**
	 * Same ID with a null payload, so any reader of the data must allow for null.
	 */
	public NotifyClientConfigurationErrorNotification() {
		super(ID, null);
	}

}
