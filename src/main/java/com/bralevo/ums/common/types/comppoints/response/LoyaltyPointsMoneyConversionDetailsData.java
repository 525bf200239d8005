/*
 * Holds one money conversion rule as an id, a rate and a minimum, all public String fields with
 * matching accessors and a toString. Nothing is parsed or validated here, and the three fields
 * mirror the first three of the bonus conversion entry.
 */
package com.bralevo.ums.common.types.comppoints.response;

public class LoyaltyPointsMoneyConversionDetailsData {
	
	public String conversionRuleId;
	public String conversionRate;
	public String minimumConversion;
	
	public String getConversionRuleId() {
		return this.conversionRuleId;
	}

	public String getConversionRate() {
		return this.conversionRate;
	}

	public String getMinimumConversion() {
		return this.minimumConversion;
	}

	public void setConversionRuleId(String conversionRuleId) {
		this.conversionRuleId = conversionRuleId;
	}

	public void setConversionRate(String conversionRate) {
		this.conversionRate = conversionRate;
	}

	public void setMinimumConversion(String minimumConversion) {
		this.minimumConversion = minimumConversion;
	}

	@Override
	public String toString() {
		// Null fields print as null, since StringBuilder.append writes that for null references.
		StringBuilder builder = new StringBuilder();
		builder.append("LoyaltyPointsMoneyConversionDetailsData [");
		builder.append("conversionRuleId=").append(conversionRuleId).append(", ");
		builder.append("conversionRate=").append(conversionRate).append(", ");
		builder.append("minimumConversion=").append(minimumConversion).append("]");
		
		return builder.toString();
	}
}
