/*
 * Response message wrapping a DialogCloseError payload under a fixed message id; the no-argument
 * constructor leaves the payload null.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.response.DialogCloseError;
import com.bralevo.core.messages.api.DataResponseMessage;

public class DialogCloseErrorResponse extends DataResponseMessage<DialogCloseError> {

	private static final long serialVersionUID = -849762990936069831L;

	public static final int ID = MessagesEnumCasino.CasinoDialogCloseErrorResponse.getId();

	/**
	 * Hands the error straight to DataResponseMessage as this message's data.
	 */
	public DialogCloseErrorResponse(DialogCloseError error) {
		super(ID, error);
	}

	public DialogCloseErrorResponse() {
	    super(ID, null);
	}
}
