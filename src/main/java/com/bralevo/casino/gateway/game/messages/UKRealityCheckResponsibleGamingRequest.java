/*
 * Game request carrying a dialog id and an input string, both held in public String fields with
 * getters from IUKRealityCheckResponsibleGamingRequest and plain setters.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.requests.IUKRealityCheckResponsibleGamingRequest;

public class UKRealityCheckResponsibleGamingRequest extends AbstractGameRequest implements IUKRealityCheckResponsibleGamingRequest{

	private static final long serialVersionUID = 2036392145846299425L;
	
	public static final int ID = MessagesEnumCasino.CasinoUKRealityCheckResponsibleGamingRequest.getId();
	
	public UKRealityCheckResponsibleGamingRequest() {
		super(ID);
	}

	/**
	 * Either field may be null; the class does not check that the two are set together.
	 */
	public String dialogId;
	
	public String input;
	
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
		// Null values print as "null"; dialogId "d1" with input "yes" gives
		// "UKRealityCheckResponsibleGamingRequest [dialogId=d1, input=yes, " followed by the base
		// text and "]".
		builder.append("UKRealityCheckResponsibleGamingRequest [dialogId=");
		builder.append(dialogId);
		builder.append(", input=");
		builder.append(input);
		builder.append(", ");
		builder.append(super.toString());
		builder.append("]");
		return builder.toString();
	}
	
}
