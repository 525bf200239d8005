/*
 * Carries a response payload with a list of bonus conversion entries and one money conversion
 * entry, on top of the state kept by AbstractGalaxyInfo. Both fields are public and also reachable
 * through getters and setters, so either route reads and writes the same references. Nothing is
 * copied or defaulted, so both stay null until set.
 */
package com.bralevo.ums.common.types.comppoints.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractGalaxyInfo;

import java.util.List;

public class GetLoyaltyPointsConversionDetailsInfo extends AbstractGalaxyInfo implements IInfo {

	/**
	 * Fixed serialization id; changing it makes previously serialized instances fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = -2966744525436492107L;
	
	public List<LoyaltyPointsBonusConversionDetailsData> bonusConversionDetails;
	public LoyaltyPointsMoneyConversionDetailsData moneyConversionDetails;
	
	public GetLoyaltyPointsConversionDetailsInfo() {
		super(0);
	}
	
	public List<LoyaltyPointsBonusConversionDetailsData> getBonusConversionDetails() {
		return this.bonusConversionDetails;
	}
	
	public LoyaltyPointsMoneyConversionDetailsData getMoneyConversionDetails() {
		return this.moneyConversionDetails;
	}

	public void setBonusConversionDetails(List<LoyaltyPointsBonusConversionDetailsData> bonusConversionDetails) {
		this.bonusConversionDetails = bonusConversionDetails;
	}
	
	public void setMoneyConversionDetails(LoyaltyPointsMoneyConversionDetailsData moneyConversionDetails) {
		this.moneyConversionDetails = moneyConversionDetails;
	}
	
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("GetLoyaltyPointsConversionDetailsInfo [");
		builder.append("moneyConversionDetails=").append(moneyConversionDetails).append(", ");
		// The superclass string gets its own bracket pair, so the output ends with two closing
		// brackets.
		builder.append("bonusConversionDetails=").append(bonusConversionDetails).append(", [");
		builder.append(super.toString()).append("]");
		builder.append("]");
		return builder.toString();
	}
	
}
