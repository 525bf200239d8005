/*
 * Carries the result of a token login: balance, currency, nickname, login times, VIP level,
 * jurisdictions, a secret, a list of broken games and several yes/no flags. Values are only stored
 * and returned, with no checks or copying.
 */
package com.bralevo.system.common.types.api.security.authentication;

import com.bralevo.core.common.types.api.IInfo;

import java.util.List;

public class LoginWithTokenInfo implements IInfo
{
	/**
	 * Primitive, so an unset balance reads as 0; vipLevel behaves the same way.
	 */
	public long balance;
	/**
	 * The list reference is kept as passed, so the caller and this object share one list.
	 */
	public List<String> brokenGames;
	/**
	 * The flags are Boolean objects, so each has three states: true, false, or null when not set.
	 * Using a getter's null result directly in an if condition throws NullPointerException.
	 */
	public Boolean canBeKickedOut;
	public String currency;
	public Boolean funProgressiveEnabled;
	public Boolean isDisabledGaming;
	public Boolean isJustSignedUp;
	public String lastLoginTime;
	public String loginTime;
	public String nickname;
	public String playerJurisdictions;
	/**
	 * There is no toString override, so printing this object shows only the class name and hash
	 * code and never reveals this value.
	 */
	public String secret;
	public int vipLevel;

	public long getBalance()
	{
		return balance;
	}

	public List<String> getBrokenGames()
	{
		return brokenGames;
	}

	public Boolean getCanBeKickedOut()
	{
		return canBeKickedOut;
	}

	public String getCurrency()
	{
		return currency;
	}

	public Boolean getFunProgressiveEnabled()
	{
		return funProgressiveEnabled;
	}

	public Boolean getIsDisabledGaming()
	{
		return isDisabledGaming;
	}

	public Boolean getIsJustSignedUp()
	{
		return isJustSignedUp;
	}

	public String getLastLoginTime()
	{
		return lastLoginTime;
	}

	public String getLoginTime()
	{
		return loginTime;
	}

	public String getNickname()
	{
		return nickname;
	}

	public String getPlayerJurisdictions()
	{
		return playerJurisdictions;
	}

	public String getSecret()
	{
		return secret;
	}

	public int getVipLevel()
	{
		return vipLevel;
	}

	public void setBalance(long balance)
	{
		this.balance = balance;
	}

	public void setBrokenGames(List<String> brokenGames)
	{
		this.brokenGames = brokenGames;
	}

	public void setCanBeKickedOut(Boolean canBeKickedOut)
	{
		this.canBeKickedOut = canBeKickedOut;
	}

	public void setCurrency(String currency)
	{
		this.currency = currency;
	}

	public void setFunProgressiveEnabled(Boolean funProgressiveEnabled)
	{
		this.funProgressiveEnabled = funProgressiveEnabled;
	}

	public void setIsDisabledGaming(Boolean isDisabledGaming)
	{
		this.isDisabledGaming = isDisabledGaming;
	}

	public void setIsJustSignedUp(Boolean isJustSignedUp)
	{
		this.isJustSignedUp = isJustSignedUp;
	}

	public void setLastLoginTime(String lastLoginTime)
	{
		this.lastLoginTime = lastLoginTime;
	}

	public void setLoginTime(String loginTime)
	{
		this.loginTime = loginTime;
	}

	public void setNickname(String nickname)
	{
		this.nickname = nickname;
	}

	public void setPlayerJurisdictions(String playerJurisdictions)
	{
		this.playerJurisdictions = playerJurisdictions;
	}

	public void setSecret(String secret)
	{
		this.secret = secret;
	}

	public void setVipLevel(int vipLevel)
	{
		this.vipLevel = vipLevel;
	}

}
