package com.bralevo.system.common.types.api.security.authentication;

public interface IAuthenticationToken {

	Long getBalance();

	String getCurrency();

	String getLoginTime();

	String getPlayerJurisdictions();

	String getSecretKey();

	String getUserName();

	void setBalance(Long balance);

	void setCurrency(String currency);

	void setLoginTime(String loginTime);

	void setPlayerJurisdictions(String playerJurisdictions);

	void setSecretKey(String secretKey);

	void setUserName(String userName);
}
