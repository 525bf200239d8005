/*
 * Second RegulatorData implementation with the same session, participation and start-date codes as
 * RegulatorItalianData, but with a request id in place of the transaction code and amount. It
 * carries only strings, so no money value travels with it.
 */
package com.bralevo.ums.common.types.wallet.pojo;

public class RegulatorItalianTransactionData implements RegulatorData {

	public String aamsSessionCode;
	public String participationCode;
	public String participationStartDate;
	/**
	 * Takes the place of the transaction code and amount found in RegulatorItalianData.
	 */
	public String requestId;
	
	public String getAamsSessionCode() {
		return aamsSessionCode;
	}
	public String getParticipationCode() {
		return participationCode;
	}
	public String getParticipationStartDate() {
		return participationStartDate;
	}
	public String getRequestId() {
		return requestId;
	}
	public void setAamsSessionCode(String aamsSessionCode) {
		this.aamsSessionCode = aamsSessionCode;
	}
	public void setParticipationCode(String participationCode) {
		this.participationCode = participationCode;
	}
	public void setParticipationStartDate(String participationStartDate) {
		this.participationStartDate = participationStartDate;
	}
	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}
	@Override
	public String toString() {
		// Prints requestId first and then the three codes, all read through the getters.
		return "RegulatorItalianTransactionData [requestId=" + getRequestId() + ", aamsSessionCode=" + getAamsSessionCode() +
				", participationCode=" + getParticipationCode() + ", participationStartDate=" + getParticipationStartDate() + "]";
	}
	
}
