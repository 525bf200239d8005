/*
 * Holds a user's login session data: secret key, user name, currency, balance, login time and
 * jurisdictions, each as a public field with a matching getter and setter. The no-argument
 * constructor leaves every field null. The full constructor sets all six, and the two-argument
 * form passes nulls for the last four. toString hides the key's value.
 */
package com.bralevo.system.common.types.api.security.authentication;

import com.bralevo.core.common.types.api.IData;

public class AuthenticationToken implements IAuthenticationToken, IData
{
	/**
	 * When instances go through Java serialization, this must stay unchanged for earlier streams
	 * to be read back.
	 */
	private static final long serialVersionUID = 6973450835571630152L;
	public String secretKey;
	public String userName;
	public String currency;
	/**
	 * Boxed, so null means no balance was given, as with the two-argument constructor; callers
	 * that unbox it must check for null first.
	 */
	public Long balance;
	public String loginTime;
	public String playerJurisdictions;

	public AuthenticationToken()
	{
	}

	@Deprecated
	public AuthenticationToken(String secretKey, String userName)
	{
		this(secretKey, userName, null, null, null, null);
	}


	public AuthenticationToken(String secretKey, String userName, String currency, Long balance, String loginTime, String playerJurisdictions)
	{
		this.secretKey = secretKey;
		this.userName = userName;
		this.currency = currency;
		this.balance = balance;
		this.loginTime = loginTime;
		this.playerJurisdictions = playerJurisdictions;
	}

	@Override
	public Long getBalance()
	{
		return balance;
	}

	@Override
	public String getCurrency()
	{
		return currency;
	}

	@Override
	public String getLoginTime()
	{
		return loginTime;
	}

	@Override
	public String getPlayerJurisdictions()
	{
		return playerJurisdictions;
	}

	@Override
	public String getSecretKey()
	{
		return secretKey;
	}

	@Override
	public String getUserName()
	{
		return userName;
	}

	@Override
	public void setBalance(Long balance)
	{
		this.balance = balance;
	}

	@Override
	public void setCurrency(String currency)
	{
		this.currency = currency;
	}

	@Override
	public void setLoginTime(String loginTime)
	{
		this.loginTime = loginTime;
	}

	@Override
	public void setPlayerJurisdictions(String playerJurisdictions)
	{
		this.playerJurisdictions = playerJurisdictions;
	}

	@Override
	public void setSecretKey(String secretKey)
	{
		this.secretKey = secretKey;
	}

	@Override
	public void setUserName(String userName)
	{
		this.userName = userName;
	}

	@Override
	public String toString()
	{
		// The output masks secretKey and includes the other fields.
		return "AuthenticationToken [secretKey=" + (secretKey == null ? null : "****") + ", userName=" + userName + ", currency=" + currency +
				", balance=" + balance + ", loginTime=" + loginTime + ", playerJurisdictions=" + playerJurisdictions +
				"]";
	}
}
