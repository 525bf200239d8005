package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractGalaxyInfo;
import com.bralevo.system.common.types.api.security.authentication.ValidationDataInfo;

/**
 * Login result: session token data, identity fields and the optional remember-me token.
 */
public class LoginResponseInfo extends AbstractGalaxyInfo implements IInfo {

	private static final long serialVersionUID = 1L;

	public String sessionToken;
	public String sessionTokenExpirationTime;
	/**
	 * Boxed, so null means no idle limit was supplied; this class does not convert or check the
	 * unit.
	 */
	public Integer sessionTokenMaxIdlePeriod;
	public String previousLoginTime;
	public ValidationDataInfo sessionValidationData;
	public String username;
	public String userId;
	public String loginName;
	public Long playerCode;
	public String currencyCode;
	public Boolean realMode;
	public String rememberMeToken;

	public LoginResponseInfo() {
		super(0);
	}

	/**
	 * Copies the session fields and username of another LoginResponseInfo.
	 *
	 * @param userRegisterInfo
	 *            info to copy from
	 */
	public LoginResponseInfo(LoginResponseInfo userRegisterInfo) {
		// Copies only sessionToken, previousLoginTime, sessionValidationData, username and both
		// expiry fields. userId, loginName, playerCode, currencyCode, realMode and rememberMeToken
		// are left null.
		super(0);
		// With a null source, every field of the new object stays null instead of throwing.
		if (userRegisterInfo != null) {
			this.setSessionToken(userRegisterInfo.getSessionToken());
			this.setPreviousLoginTime(userRegisterInfo.getPreviousLoginTime());
			// The ValidationDataInfo reference is shared, not cloned, so both objects see later
			// changes to it.
			this.setSessionValidationData(userRegisterInfo.getSessionValidationData());
			this.setUsername(userRegisterInfo.getUsername());
			this.setSessionTokenExpirationTime(userRegisterInfo.getSessionTokenExpirationTime());
			this.setSessionTokenMaxIdlePeriod(userRegisterInfo.getSessionTokenMaxIdlePeriod());
		}
	}

	/**
	 * @return the sessionToken
	 */
	public String getSessionToken() {
		return sessionToken;
	}

	/**
	 * @return the sessionTokenExpirationTime
	 */
	public String getSessionTokenExpirationTime() {
		return sessionTokenExpirationTime;
	}

	/**
	 * @return the sessionTokenMaxIdlePeriod
	 */
	public Integer getSessionTokenMaxIdlePeriod() {
		return sessionTokenMaxIdlePeriod;
	}

	/**
	 * @return the previousLoginTime
	 */
	public String getPreviousLoginTime() {
		return previousLoginTime;
	}

	/**
	 * @return the sessionValidationData
	 */
	public ValidationDataInfo getSessionValidationData() {
		return sessionValidationData;
	}

	/**
	 * @return the username
	 */
	public String getUsername() {
		return username;
	}

	/**
	 * @return the userId
	 */
	public String getUserId() {
		return userId;
	}

	/**
	 * @return the loginName
	 */
	public String getLoginName() {
		return loginName;
	}

	/**
	 * @return the playerCode
	 */
	public Long getPlayerCode() {
		return playerCode;
	}

	/**
	 * @return the currencyCode
	 */
	public String getCurrencyCode() {
		return currencyCode;
	}

	/**
	 * @return the realMode
	 */
	public Boolean getRealMode() {
		return realMode;
	}

	/**
	 * @param sessionToken
	 *            the sessionToken to set
	 */
	public void setSessionToken(String sessionToken) {
		this.sessionToken = sessionToken;
	}

	/**
	 * @param sessionTokenExpirationTime
	 *            the sessionTokenExpirationTime to set
	 */
	public void setSessionTokenExpirationTime(String sessionTokenExpirationTime) {
		this.sessionTokenExpirationTime = sessionTokenExpirationTime;
	}

	/**
	 * @param sessionTokenMaxIdlePeriod
	 *            the sessionTokenMaxIdlePeriod to set
	 */
	public void setSessionTokenMaxIdlePeriod(Integer sessionTokenMaxIdlePeriod) {
		this.sessionTokenMaxIdlePeriod = sessionTokenMaxIdlePeriod;
	}

	/**
	 * @param previousLoginTime
	 *            the previousLoginTime to set
	 */
	public void setPreviousLoginTime(String previousLoginTime) {
		this.previousLoginTime = previousLoginTime;
	}

	/**
	 * @param sessionValidationData
	 *            the sessionValidationData to set
	 */
	public void setSessionValidationData(ValidationDataInfo sessionValidationData) {
		this.sessionValidationData = sessionValidationData;
	}

	/**
	 * @param username
	 *            the username to set
	 */
	public void setUsername(String username) {
		this.username = username;
	}

	/**
	 * @param userId
	 *            the userId to set
	 */
	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * @param loginName
	 *            the loginName to set
	 */
	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	/**
	 * @param playerCode
	 *            the playerCode to set
	 */
	public void setPlayerCode(Long playerCode) {
		this.playerCode = playerCode;
	}

	/**
	 * @param currencyCode
	 *            the currencyCode to set
	 */
	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}

	/**
	 * @param realMode
	 *            the realMode to set
	 */
	public void setRealMode(Boolean realMode) {
		this.realMode = realMode;
	}

	/**
	 * @return the rememberMeToken
	 */
	public String getRememberMeToken() {
		return rememberMeToken;
	}

	/**
	 * @param rememberMeToken
	 *            the rememberMeToken to set
	 */
	public void setRememberMeToken(String rememberMeToken) {
		this.rememberMeToken = rememberMeToken;
	}

	@Override
	public String toString() {
		// Every field is printed, including both tokens, followed by the base class text in its
		// own brackets.
		return "LoginResponseInfo [" + "sessionToken=" + sessionToken + ", sessionTokenExpirationTime=" + sessionTokenExpirationTime
				+ ", sessionTokenMaxIdlePeriod=" + sessionTokenMaxIdlePeriod + ", previousLoginTime=" + previousLoginTime
				+ ", sessionValidationData=" + sessionValidationData + ", username=" + username + ", userId=" + userId + ", loginName="
				+ loginName + ", playerCode=" + playerCode + ", currencyCode=" + currencyCode + ", realMode=" + realMode + ", rememberMeToken="
				+ rememberMeToken + ", [" + super.toString() + "]" + "]";
	}
}
