package com.bralevo.ums.common.types.authentication.response;

/**
 * One login session record. It has no base class, and every field is public, boxed and nullable.
 */
public class LoginInfoData {

	/**
	 * Dates are kept as strings and are never parsed or checked here.
	 */
	public String loginDate;
	public Boolean realMode;
	public String sessionId;
	/**
	 * May be null when the record carries no logout time.
	 */
	public String logoutDate;
	public String ipAddress;
	public String clientType;
	public String clientPlatform;
	public String loginDeviceTypeCode;
	public String loginVenueCode;
	/**
	 * Balances are Double values, so sums of them can pick up binary rounding error. The start and
	 * end pairs allow a per-session change to be worked out, for example 100.0 at the start and
	 * 75.5 at the end gives -24.5.
	 */
	public Double startBalance;
	public Double endBalance;
	public Double startBonusBalance;
	public Double endBonusBalance;
	public String clientSerial;
	/**
	 * Boxed Long, so null means absent.
	 */
	public Long novaServerCode;

	/**
	 * @return the loginDate
	 */
	public String getLoginDate() {
		return loginDate;
	}

	/**
	 * @return the realMode
	 */
	public Boolean getRealMode() {
		return realMode;
	}

	/**
	 * @return the sessionId
	 */
	public String getSessionId() {
		return sessionId;
	}

	/**
	 * @return the logoutDate
	 */
	public String getLogoutDate() {
		return logoutDate;
	}

	/**
	 * @return the ipAddress
	 */
	public String getIpAddress() {
		return ipAddress;
	}

	/**
	 * @return the clientType
	 */
	public String getClientType() {
		return clientType;
	}

	/**
	 * @return the clientPlatform
	 */
	public String getClientPlatform() {
		return clientPlatform;
	}

	/**
	 * @return the loginDeviceTypeCode
	 */
	public String getLoginDeviceTypeCode() {
		return loginDeviceTypeCode;
	}

	/**
	 * @return the loginVenueCode
	 */
	public String getLoginVenueCode() {
		return loginVenueCode;
	}

	/**
	 * @return the startBalance
	 */
	public Double getStartBalance() {
		return startBalance;
	}

	/**
	 * @return the endBalance
	 */
	public Double getEndBalance() {
		return endBalance;
	}

	/**
	 * @return the startBonusBalance
	 */
	public Double getStartBonusBalance() {
		return startBonusBalance;
	}

	/**
	 * @return the endBonusBalance
	 */
	public Double getEndBonusBalance() {
		return endBonusBalance;
	}

	/**
	 * @return the clientSerial
	 */
	public String getClientSerial() {
		return clientSerial;
	}

	/**
	 * @return the novaServerCode
	 */
	public Long getNovaServerCode() {
		return novaServerCode;
	}

	/**
	 * @param loginDate
	 *            the loginDate to set
	 */
	public void setLoginDate(String loginDate) {
		this.loginDate = loginDate;
	}

	/**
	 * @param realMode
	 *            the realMode to set
	 */
	public void setRealMode(Boolean realMode) {
		this.realMode = realMode;
	}

	/**
	 * @param sessionId
	 *            the sessionId to set
	 */
	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	/**
	 * @param logoutDate
	 *            the logoutDate to set
	 */
	public void setLogoutDate(String logoutDate) {
		this.logoutDate = logoutDate;
	}

	/**
	 * @param ipAddress
	 *            the ipAddress to set
	 */
	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	/**
	 * @param clientType
	 *            the clientType to set
	 */
	public void setClientType(String clientType) {
		this.clientType = clientType;
	}

	/**
	 * @param clientPlatform
	 *            the clientPlatform to set
	 */
	public void setClientPlatform(String clientPlatform) {
		this.clientPlatform = clientPlatform;
	}

	/**
	 * @param loginDeviceTypeCode
	 *            the loginDeviceTypeCode to set
	 */
	public void setLoginDeviceTypeCode(String loginDeviceTypeCode) {
		this.loginDeviceTypeCode = loginDeviceTypeCode;
	}

	/**
	 * @param loginVenueCode
	 *            the loginVenueCode to set
	 */
	public void setLoginVenueCode(String loginVenueCode) {
		this.loginVenueCode = loginVenueCode;
	}

	/**
	 * @param startBalance
	 *            the startBalance to set
	 */
	public void setStartBalance(Double startBalance) {
		this.startBalance = startBalance;
	}

	/**
	 * @param endBalance
	 *            the endBalance to set
	 */
	public void setEndBalance(Double endBalance) {
		this.endBalance = endBalance;
	}

	/**
	 * @param startBonusBalance
	 *            the startBonusBalance to set
	 */
	public void setStartBonusBalance(Double startBonusBalance) {
		this.startBonusBalance = startBonusBalance;
	}

	/**
	 * @param endBonusBalance
	 *            the endBonusBalance to set
	 */
	public void setEndBonusBalance(Double endBonusBalance) {
		this.endBonusBalance = endBonusBalance;
	}

	/**
	 * @param clientSerial
	 *            the clientSerial to set
	 */
	public void setClientSerial(String clientSerial) {
		this.clientSerial = clientSerial;
	}

	/**
	 * @param novaServerCode
	 *            the novaServerCode to set
	 */
	public void setNovaServerCode(Long novaServerCode) {
		this.novaServerCode = novaServerCode;
	}

	@Override
	public String toString() {
		// Fields are printed in declaration order; the output holds sessionId and ipAddress as
		// they are stored.
		return "LoginInfoData [" + "loginDate=" + loginDate + ", realMode=" + realMode + ", sessionId=" + sessionId
				+ ", logoutDate=" + logoutDate + ", ipAddress=" + ipAddress + ", clientType=" + clientType + ", clientPlatform="
				+ clientPlatform + ", loginDeviceTypeCode=" + loginDeviceTypeCode + ", loginVenueCode=" + loginVenueCode + ", startBalance="
				+ startBalance + ", endBalance=" + endBalance + ", startBonusBalance=" + startBonusBalance + ", endBonusBalance="
				+ endBonusBalance + ", clientSerial=" + clientSerial + ", novaServerCode=" + novaServerCode + "]";
	}
}
