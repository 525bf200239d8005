/*
 * Response message wrapping a DialogMessageError payload under the id of the
 * CasinoDialogMessageErorResponse entry.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.response.DialogMessageError;
import com.bralevo.core.messages.api.DataResponseMessage;

public class DialogMessageErrorResponse extends DataResponseMessage<DialogMessageError> {

	private static final long serialVersionUID = -849762990936069831L;

	public static final int ID = MessagesEnumCasino.CasinoDialogMessageErorResponse.getId();

	public DialogMessageErrorResponse(DialogMessageError data) {
		super(ID, data);
	}

	/**
	 * Passes null as data to DataResponseMessage, leaving the payload empty until something else
	 * supplies it.
	 */
	public DialogMessageErrorResponse() {
	    super(ID, null);
	}
}
