/*
 * Request message with a user name, a casino name, a template and an Integer sendMail value. Other
 * code reads it through ICreateEmailTokenRequest and fills it through the public fields or the
 * setters. The id is fixed from MessagesEnum at construction. toString prints all four fields as
 * given, with no masking, followed by the base class text.
 */
package com.bralevo.ums.gateway.registration.messages;

import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractCorrelationIdGalaxyRequest;
import com.bralevo.ums.common.types.registration.requests.ICreateEmailTokenRequest;

public class UMSGW_CreateEmailTokenRequest extends AbstractCorrelationIdGalaxyRequest implements ICreateEmailTokenRequest {
	private static final long serialVersionUID = 1L;
	public static final Integer ID = MessagesEnum.UMSGW_UMSCreateEmailTokenRequest.getId();

	public String userName;
	/**
	 * Boxed, so it may be null; toString then appends the text null for it.
	 */
	public Integer sendMail;
	public String casinoName;
	public String template;

	public UMSGW_CreateEmailTokenRequest() {
		// Passes this class's ID and 0 to the base constructor; every field starts null.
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
	 * @return the sendMail
	 */
	@Override
	public Integer getSendMail() {
		return sendMail;
	}
	
	/**
	 * @return the template
	 */
	@Override
	public String getTemplate() {
		return template;
	}
	
	@Override
	public String getUserName() {
		return userName;
	}

	public void setCasinoName(String casinoName) {
		this.casinoName = casinoName;
	}

	public void setSendMail(Integer sendMail) {
		this.sendMail = sendMail;
	}

	public void setTemplate(String template) {
		this.template = template;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		// sendMail and template are each printed once, so the log line shows
		// every field.
		builder.append("CreateEmailTokenRequest [sendMail=");
		builder.append(sendMail);
		builder.append(", template=");
		builder.append(template);
		builder.append(", casinoName=");
		builder.append(casinoName);
		builder.append(", userName=");
		builder.append(userName);
		// The base text goes inside its own brackets, then the outer bracket closes.
		builder.append(", [").append(super.toString()).append("]").append("]");
		return builder.toString();
	}
}
