/*
 * RegulatorData implementation that carries the aams session code, a participation code and start
 * date, and one transaction's code and money amount. The start date is kept as a String, so its
 * format is neither checked nor parsed here. WalletTransactionInfo can hold an instance through
 * its RegulatorData field.
 */
package com.bralevo.ums.common.types.wallet.pojo;

import com.bralevo.system.common.types.galaxy.OGPMoneyInfo;

public class RegulatorItalianData implements RegulatorData{
    public String aamsSessionCode;
    public String participationCode;
    /**
     * Text as received; producers and readers must agree on its format, since nothing here
     * validates it.
     */
    public String participationStartDate;
    public String transactionCode;
    /**
     * Same money type the other wallet holders use; it may be null.
     */
    public OGPMoneyInfo transactionAmount;
    
	public String getAamsSessionCode() {
		return aamsSessionCode;
	}

	public String getParticipationCode() {
		return participationCode;
	}

	public String getParticipationStartDate() {
		return participationStartDate;
	}

	public OGPMoneyInfo getTransactionAmount() {
		return transactionAmount;
	}

	public String getTransactionCode() {
		return transactionCode;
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

	public void setTransactionAmount(OGPMoneyInfo transactionAmount) {
		this.transactionAmount = transactionAmount;
	}

	public void setTransactionCode(String transactionCode) {
		this.transactionCode = transactionCode;
	}

	@Override
	public String toString() {
		// Reads through the getters rather than the fields, so a subclass that overrides a getter
		// changes this output.
		return "RegulatorItalianData [aamsSessionCode=" + getAamsSessionCode() + ", participationCode="
				+ getParticipationCode() + ", participationStartDate=" + getParticipationStartDate()
				+ ", transactionCode=" + getTransactionCode() + ", transactionAmount="
				+ getTransactionAmount() + "]";
	}
	
}
