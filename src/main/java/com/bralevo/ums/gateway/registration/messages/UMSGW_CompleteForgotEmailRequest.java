/*
 * Request message that holds the data for completing a forgot-email request: casino name, user
 * name, a pin and a token. Other code reads it through ICompleteForgotEmailRequest and fills it
 * through the public fields or the setters. The message id comes from MessagesEnum and is fixed
 * when the object is built. toString builds a log line in which pin and token pass through
 * SecurityUtils instead of appearing as given.
 */
package com.bralevo.ums.gateway.registration.messages;

import com.bralevo.core.common.types.api.SecurityUtils;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractCorrelationIdGalaxyRequest;
import com.bralevo.ums.common.types.registration.requests.ICompleteForgotEmailRequest;

public class UMSGW_CompleteForgotEmailRequest extends AbstractCorrelationIdGalaxyRequest implements ICompleteForgotEmailRequest {
	private static final long serialVersionUID = 1L;
	/**
	 * Resolved once when the class loads, so every instance reports this same id.
	 */
	public static final Integer ID = MessagesEnum.UMSGW_UMSCompleteForgotEmailRequest.getId();

	public String casinoName;
	public String userName;
	public String pin;
	public String token;

	public UMSGW_CompleteForgotEmailRequest() {
		// Passes this class's ID and 0 to AbstractCorrelationIdGalaxyRequest; the four data fields
		// stay null until they are set.
		super(ID, 0);
	}

	/**
	 * @return the casinoName
	 */
	@Override
	public String getCasinoName() {
		return casinoName;
	}

	/**
	 * @return the pin
	 */
	@Override
	public String getPin() {
		return pin;
	}

	/**
	 * @return the token
	 */
	@Override
	public String getToken() {
		return token;
	}

	@Override
	public String getUserName() {
		return userName;
	}

	public void setCasinoName(String casinoName) {
		this.casinoName = casinoName;
	}

	public void setPin(String pin) {
		this.pin = pin;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("CompleteForgotEmailRequest [casinoName=");
		builder.append(casinoName);
		builder.append(", userName=");
		builder.append(userName);
		builder.append(", pin=");
		// pin uses the full getMaskedValue call.
		builder.append(SecurityUtils.getMaskedValue(pin));
		builder.append(", token=");
		// token uses getMaskedPartiallyValue, so it is rendered differently from pin.
		builder.append(SecurityUtils.getMaskedPartiallyValue(token));
		// The base text gets its own brackets before the outer bracket closes, giving "...
		// token=T, [base]]".
		builder.append(", [").append(super.toString()).append("]").append("]");
		return builder.toString();
	}
}
