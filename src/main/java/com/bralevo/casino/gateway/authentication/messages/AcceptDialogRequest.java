/*
 * Request message carrying a dialog identifier and the user's input for it, read back through the
 * IAcceptDialogRequest getters. Both fields start null and are set directly or through the
 * setters; the message id is fixed for the class by the ID constant.
 */
package com.bralevo.casino.gateway.authentication.messages;

import com.bralevo.core.messages.api.RequestMessage;
import com.bralevo.system.common.types.api.security.authentication.requests.IAcceptDialogRequest;
import com.bralevo.system.common.types.messages.MessagesEnum;

public class AcceptDialogRequest extends RequestMessage implements IAcceptDialogRequest {

	private static final long serialVersionUID = 6551767729039005079L;
	/**
	 * Evaluated once when the class loads; every constructor call passes this same id to
	 * RequestMessage.
	 */
	public static final int ID = MessagesEnum.CasinoDialogRequest.getId();
	
	public String dialogID;
	public String userInput;
	
	public AcceptDialogRequest() {
		super(ID, 0);
	}
	
	@Override
	public String getDialogID() {
		return dialogID;
	}
	@Override
	public String getUserInput() {
		return userInput;
	}
	
	public void setDialogID(String dialogID) {
		this.dialogID = dialogID;
	}
	public void setUserInput(String input) {
		this.userInput = input;
	}

	@Override
    public String toString() {
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("AcceptDialogRequest [");
		stringBuilder.append("dialogID=").append(dialogID).append(", ");
		stringBuilder.append("userInput=").append(userInput).append(", ");
		stringBuilder.append(super.toString());
		stringBuilder.append("]");
	    return stringBuilder.toString();
    }
}
