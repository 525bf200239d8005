/*
 * Game request carrying a dialog id and the user's input for that dialog, both null until set,
 * exposed through the IUKRealityCheckDialogMessageRequest getters along with the inherited window
 * id.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.requests.IUKRealityCheckDialogMessageRequest;

public class DialogMessageRequest extends AbstractGameRequest implements IUKRealityCheckDialogMessageRequest {
	
	private static final long serialVersionUID = 2036392145846299425L;
	
	public static final int ID = MessagesEnumCasino.CasinoDialogMessageRequest.getId();
	
	public String dialogId;
	public String input;
	
	public DialogMessageRequest() {
		super(ID);
	}

	@Override
	public String getDialogId() {
		return dialogId;
	}

	@Override
	public String getInput() {
		return input;
	}

	public void setDialogId(String dialogId) {
		this.dialogId = dialogId;
	}

	public void setInput(String input) {
		this.input = input;
	}
	
	@Override
	@GwtIncompatible
	public String toString() {
		StringBuilder builder = new StringBuilder();
		// The output is labelled with the interface's name, not the class name, so log lines read
		// UKRealityCheckDialogMessageRequest [dialogId=..., input=..., AbstractGameRequest [...]].
		builder.append("UKRealityCheckDialogMessageRequest [");
		builder.append("dialogId=").append(dialogId).append(", ");
		builder.append("input=").append(input).append(", ");
	    builder.append(super.toString());		
	    builder.append("]");
	    return builder.toString();
	}	
}
