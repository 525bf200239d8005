package com.bralevo.ums.common.types.comppoints.response;

/**
 * The Class CompsMoneyConversionDetailsData.
 */
public class CompsMoneyConversionDetailsData {


	/** The conversion rule id. */
	public String conversionRuleId;
	
	/** The conversion rate. */
	public String conversionRate;
	
	/** The minimum conversion. */
	public String minimumConversion;
	
	/**
	 * Gets the conversion rate.
	 *
	 * @return the conversion rate
	 */
	public String getConversionRate() {
		// The rate is returned as raw text, and null if it was never set.
		return conversionRate;
	}
	
	/**
	 * Gets the conversion rule id.
	 *
	 * @return the conversion rule id
	 */
	public String getConversionRuleId() {
		return conversionRuleId;
	}
	
	/**
	 * Gets the minimum conversion.
	 *
	 * @return the minimum conversion
	 */
	public String getMinimumConversion() {
		return minimumConversion;
	}
	
	/**
	 * Sets the conversion rate.
	 *
	 * @param conversionRate the new conversion rate
	 */
	public void setConversionRate(String conversionRate) {
		this.conversionRate = conversionRate;
	}
	
	/**
	 * Sets the conversion rule id.
	 *
	 * @param conversionRuleId the new conversion rule id
	 */
	public void setConversionRuleId(String conversionRuleId) {
		this.conversionRuleId = conversionRuleId;
	}
	
	/**
	 * Sets the minimum conversion.
	 *
	 * @param minimumConversion the new minimum conversion
	 */
	public void setMinimumConversion(String minimumConversion) {
		// Stored as given, with no numeric check.
		this.minimumConversion = minimumConversion;
	}
	
	/**
	 * To string.
	 *
	 * @return the string
	 */
	@Override
	public String toString() {
		// The fields print in the order they are declared; a null one prints as "null".
		StringBuilder builder = new StringBuilder();
		builder.append("CompsMoneyConversionDetailsData [conversionRuleId=");
		builder.append(conversionRuleId);
		builder.append(", conversionRate=");
		builder.append(conversionRate);
		builder.append(", minimumConversion=");
		builder.append(minimumConversion);
		builder.append("]");
		return builder.toString();
	}
	
	
	
}
