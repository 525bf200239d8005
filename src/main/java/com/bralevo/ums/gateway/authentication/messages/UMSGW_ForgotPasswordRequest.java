/*
 * Forgot Password request that carries the user's identity details (user name, birth date, email,
 * casino name) and a verification answer. It also holds the real or play mode flag, a recovery
 * link, notification channels and a token. Every field is public, and the getters return it
 * unchanged for IForgotPasswordRequest. The six-argument constructor fills only the first six
 * values. All fields start null, and the base class holds the correlation data.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractCorrelationIdGalaxyRequest;
import com.bralevo.ums.common.types.authentication.request.IForgotPasswordRequest;

/**
 * Request object of Forgot Password
 */
public class UMSGW_ForgotPasswordRequest extends AbstractCorrelationIdGalaxyRequest implements IForgotPasswordRequest {

	private static final long serialVersionUID = -7814325225985525690L;
	
	/**
	 * Resolved from MessagesEnum when the class initializes and shared by both constructors.
	 */
	public static final Integer ID = MessagesEnum.UMSGW_UMSForgotPasswordRequest.getId();
		
	/**
	 * user name
	 */
	public String userName;

	/**
	 * user birth date
	 */
	public String birthDate;

	/**
	 * user email
	 */
	public String email;
	
	/**
	 * casino name
	 */
	public String casinoName;

	/**
	 * verification answer
	 */
	public String verificationAnswer;
	
	/**
	 * real or play mode
	 */
	public Boolean realMode;

	/**
	 * password recovery destination link
	 */
	public String passwordRecoveryDestinationLink;
	
	/**
	 * notification channels
	 */
	public String notificationChannels;

	/**
	 * token
	 */
	public String token;
	
	@Override
	public String getBirthDate() {
		return birthDate;
	}

	@Override
	public String getCasinoName() {
		return casinoName;
	}

	@Override
	public String getEmail() {
		return email;
	}
	
	@Override
	public String getNotificationChannels() {
		return notificationChannels;
	}

	@Override
	public String getPasswordRecoveryDestinationLink() {
		return passwordRecoveryDestinationLink;
	}

	@Override
	public Boolean getRealMode() {
		// A Boolean that stays null if never set, so unboxing it straight to boolean would throw
		// NullPointerException.
		return realMode;
	}

	@Override
	public String getToken() {
		return token;
	}

	@Override
	public String getUserName() {
		return userName;
	}

	@Override
	public String getVerificationAnswer() {
		return verificationAnswer;
	}

	/**
	 * Each setter only assigns, with no checks, so null or empty values reach the getters
	 * unchanged. Writing a public field directly has the same effect.
	 */
	public void setBirthDate(String birthDate) {
		this.birthDate = birthDate;
	}

	public void setCasinoName(String casinoName) {
		this.casinoName = casinoName;
	}

	public void setEmail(String email) {
		this.email = email;
	}
	
	public void setNotificationChannels(String notificationChannels) {
		this.notificationChannels = notificationChannels;
	}

	public void setPasswordRecoveryDestinationLink(String passwordRecoveryDestinationLink) {
		this.passwordRecoveryDestinationLink = passwordRecoveryDestinationLink;
	}
	
	public void setRealMode(Boolean realMode) {
		this.realMode = realMode;
	}
	
	public void setToken(String token) {
		this.token = token;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setVerificationAnswer(String verificationAnswer) {
		this.verificationAnswer = verificationAnswer;
	}

	public UMSGW_ForgotPasswordRequest() {
		// Passes this message's id and 0 to the base constructor and leaves all nine fields null.
		super(ID, 0);
	}
	
	/**
	 * @param userName user's name
	 * @param birthDate user's birth date
	 * @param email user's email
	 * @param casinoName name of casino
	 * @param verificationAnswer user's verification answer
	 * @param realMode user's casino mode
	 */
	public UMSGW_ForgotPasswordRequest(String userName, String birthDate, String email, String casinoName, String verificationAnswer, Boolean realMode) {
		// Sets the identity, verification and mode fields. passwordRecoveryDestinationLink,
		// notificationChannels and token stay null until their setters run.
		super(ID, 0);
		this.userName = userName;
		this.birthDate = birthDate;
		this.email = email;
		this.casinoName = casinoName;
		this.verificationAnswer = verificationAnswer;
		this.realMode = realMode;
	}

	@Override
	public String toString() {
		// Prints every field as stored, including verificationAnswer and token, and then the base
		// class's text in inner brackets, under the label ForgotPasswordRequest.
		return "ForgotPasswordRequest [userName=" + userName + ", birthDate=" + birthDate + ", email=" + email + ", casinoName=" + casinoName + ", verificationAnswer=" + verificationAnswer + ", realMode=" + realMode
				+ ", passwordRecoveryDestinationLink=" + passwordRecoveryDestinationLink + ", notificationChannels=" + notificationChannels + ", token=" + token + ", [" + super.toString() + "]"
				+ "]";
	}

}
