/*
 * Result of a login. It holds the session token with its expiry and idle limit, and player
 * details: previous login time, username, player code, currency code and real mode. The
 * correlation id handling comes from AbstractCorrelationIdInfo. toString prints every field except
 * the token value.
 */
package com.bralevo.core.client.ums.info;

import com.bralevo.core.common.types.api.IData;
import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;

public class LoginResponseInfo extends AbstractCorrelationIdInfo implements IData {

	public String     sessionToken;
	public String     sessionTokenExpirationTime;
	/**
	 * The idle limit is a boxed Integer; nothing here states its unit.
	 */
	public Integer    sessionTokenMaxIdlePeriod;

	/**
	 * Times are kept as strings and never parsed here.
	 */
	public String     previousLoginTime;
	public String     username;
	/**
	 * Long and Boolean are boxed, so absent values stay null. Unboxing realMode or playerCode
	 * while null throws NullPointerException.
	 */
	public Long       playerCode;
	public String     currencyCode;
	public Boolean    realMode;

	public LoginResponseInfo() {
		// Passes 0 to the AbstractCorrelationIdInfo constructor.
		super(0);
	}

	public String getCurrencyCode() {
		return currencyCode;
	}

	public Long getPlayerCode() {
		return playerCode;
	}

	public String getPreviousLoginTime() {
		return previousLoginTime;
	}

	public Boolean getRealMode() {
		return realMode;
	}

	/**
	 * Returns the raw token, unlike toString.
	 */
	public String getSessionToken() {
		return sessionToken;
	}

	public String getSessionTokenExpirationTime() {
		return sessionTokenExpirationTime;
	}

	public Integer getSessionTokenMaxIdlePeriod() {
		return sessionTokenMaxIdlePeriod;
	}

	public String getUsername() {
		return username;
	}

	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}

	public void setPlayerCode(Long playerCode) {
		this.playerCode = playerCode;
	}

	public void setPreviousLoginTime(String previousLoginTime) {
		this.previousLoginTime = previousLoginTime;
	}

	public void setRealMode(Boolean realMode) {
		this.realMode = realMode;
	}

	public void setSessionToken(String sessionToken) {
		this.sessionToken = sessionToken;
	}

	public void setSessionTokenExpirationTime(String sessionTokenExpirationTime) {
		this.sessionTokenExpirationTime = sessionTokenExpirationTime;
	}

	public void setSessionTokenMaxIdlePeriod(Integer sessionTokenMaxIdlePeriod) {
		this.sessionTokenMaxIdlePeriod = sessionTokenMaxIdlePeriod;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	@Override
	public String toString() {
		// the session token itself is never printed
		return "LoginResponseInfo [sessionToken=, sessionTokenExpirationTime=" + sessionTokenExpirationTime + ", sessionTokenMaxIdlePeriod=" + sessionTokenMaxIdlePeriod + ", previousLoginTime=" + previousLoginTime
				+ ", username=" + username + ", playerCode=" + playerCode + ", currencyCode=" + currencyCode + ", realMode=" + realMode + "]";
	}

}
