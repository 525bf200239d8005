/*
 * Notification message that pushes terms-and-conditions details to a client, under the
 * SystemTermsAndCondsNotification message id. It extends ResponseMessage directly and keeps its
 * payload in the public termsAndCondsInfo field.
 */
package com.bralevo.system.gateway.security.authentication.messages;

import com.bralevo.core.common.types.api.TypesUtils;
import com.bralevo.core.messages.api.ResponseMessage;
import com.bralevo.system.common.types.api.security.authentication.TermAndCondsInfo;
import com.bralevo.system.common.types.messages.MessagesEnum;

public class TermsAndCondsNotification extends ResponseMessage {
	private static final long serialVersionUID = 6809029779380050285L;
	public static final Integer ID = MessagesEnum.SystemTermsAndCondsNotification.getId();
	public TermAndCondsInfo termsAndCondsInfo;
	
	// Constructors
	/**
	 * Default constructor
	 */
	public TermsAndCondsNotification() {
		super(ID, 0);
		termsAndCondsInfo = null;
	}

	// Constructors
	/**
	 * Parameterized constructor
	 */
	public TermsAndCondsNotification(TermAndCondsInfo aInfo) {
		// Both constructors pass 0 to the superclass; only the payload field differs.
		super(ID, 0);
		termsAndCondsInfo = aInfo;
	}

	// Getters and Setters
	public TermAndCondsInfo getTermsAndCondsInfo() { return termsAndCondsInfo; }
	public void setTermsAndCondsInfo(TermAndCondsInfo aInfo) { termsAndCondsInfo = aInfo; }

	public String toString() { 
		// Passes getClass(), the runtime class rather than this declared one, to
		// TypesUtils.getClassName for the prefix, so a subclass's output is built from its own
		// class.
		return TypesUtils.getClassName(getClass()) + "[termsAndCondsInfo=" + termsAndCondsInfo + ", " + super.toString() + "]"; 
	}
}
