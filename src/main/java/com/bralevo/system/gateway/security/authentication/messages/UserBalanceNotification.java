/*
 * Notification message that delivers a user's balance details to a client under the
 * SystemUserBalanceNotification message id, holding them in the public balanceInfo field that both
 * constructors and the setter write.
 */
package com.bralevo.system.gateway.security.authentication.messages;

import com.bralevo.core.common.types.api.TypesUtils;
import com.bralevo.core.messages.api.ResponseMessage;
import com.bralevo.system.common.types.api.security.authentication.BalanceInfo;
import com.bralevo.system.common.types.messages.MessagesEnum;

public class UserBalanceNotification extends ResponseMessage {
	private static final long serialVersionUID = -4013766150901937635L;
	public static final Integer ID = MessagesEnum.SystemUserBalanceNotification.getId();
	public BalanceInfo balanceInfo;
	
	// Constructors
	/**
	 * Default constructor
	 */
	public UserBalanceNotification() {
		super(ID, 0);
		balanceInfo = null;
	}

	// Constructors
	/**
	 * Parameterized constructor
	 */
	public UserBalanceNotification(BalanceInfo aInfo) {
		// As in the default constructor, the superclass gets ID and 0; only balanceInfo takes the
		// argument, which may be null.
		super(ID, 0);
		balanceInfo = aInfo;
	}

	// Getters and Setters
	public BalanceInfo getBalanceInfo() { return balanceInfo; }
	public void setBalanceInfo(BalanceInfo aInfo) { balanceInfo = aInfo; }

	public String toString() { 
		return TypesUtils.getClassName(getClass()) + "[balanceInfo=" + balanceInfo + ", " + super.toString() + "]"; 
	}
}
