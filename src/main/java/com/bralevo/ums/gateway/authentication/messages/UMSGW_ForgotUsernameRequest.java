/*
 * Forgot Username request holding a verification birth date, an email, a casino name and a token.
 * The getters expose these for IForgotUsernameRequest, and the base class holds the correlation
 * data. Every field is public and starts null.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractCorrelationIdGalaxyRequest;
import com.bralevo.ums.common.types.authentication.request.IForgotUsernameRequest;

/**
 * Request object of Forgot Username
 */
public class UMSGW_ForgotUsernameRequest extends AbstractCorrelationIdGalaxyRequest implements IForgotUsernameRequest {

	private static final long serialVersionUID = -7814325225985525698L;
	
	/**
	 * Resolved from MessagesEnum at class initialization and passed by both constructors.
	 */
	public static final Integer ID = MessagesEnum.UMSGW_UMSForgotUsernameRequest.getId();
		
	/**
	 * user birth date
	 */
	public String verificationBirthDate;

	/**
	 * user email
	 */
	public String email;
	
	/**
	 * casino name
	 */
	public String casinoName;

	/**
	 * token
	 */
	public String token;
	
	@Override
	public String getCasinoName() {
		return casinoName;
	}

	@Override
	public String getEmail() {
		return email;
	}

	@Override
	public String getToken() {
		return token;
	}

	@Override
	public String getVerificationBirthDate() {
		return verificationBirthDate;
	}

	/**
	 * The setters assign without any validation, so null or empty input passes through to the
	 * getters.
	 */
	public void setCasinoName(String casinoName) {
		this.casinoName = casinoName;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setVerificationBirthDate(String verificationBirthDate) {
		this.verificationBirthDate = verificationBirthDate;
	}

	public UMSGW_ForgotUsernameRequest() {
		super(ID, 0);
	}
	
	/**
	 * @param verificationBirthDate user's birth date
	 * @param email user's email
	 * @param casinoName name of casino
	 */
	public UMSGW_ForgotUsernameRequest(String verificationBirthDate, String email, String casinoName) {
		// Passes the id and 0 to the base constructor, then sets three fields and leaves token
		// null.
		super(ID, 0);
		this.verificationBirthDate = verificationBirthDate;
		this.email = email;
		this.casinoName = casinoName;
	}

	@Override
	public String toString() {
		// Example output: ForgotUsernameRequest [verificationBirthDate=d, email=e, casinoName=c,
		// token=null, [base text]].
		return "ForgotUsernameRequest [verificationBirthDate=" + verificationBirthDate + ", email=" + email + ", casinoName=" + casinoName + ", token=" + token + ", [" + super.toString() + "]" + "]";
	}

}
