package com.bralevo.ums.common.types.comppoints.response;

/**
 * The Class CompsBonusConversionDetailsData.
 */
public class CompsBonusConversionDetailsData {

	/** The conversion rule id. */
	public String conversionRuleId;
	
	/** The conversion rate. */
	public String conversionRate;
	
	/** The minimum conversion. */
	public String minimumConversion;
	
	/** The bonus product. */
	public String bonusProduct;
	
	/** The bonus template code. */
	public String bonusTemplateCode;
	
	/** The bonus name. */
	public String bonusName;
	
	/** The bonus play type. */
	public String bonusPlayType;
	
	/**
	 * Gets the bonus name.
	 *
	 * @return the bonus name
	 */
	public String getBonusName() {
		// Every field here is a String, so rate and minimum are held as text, not as numbers;
		// callers parse them themselves.
		return bonusName;
	}
	
	/**
	 * Gets the bonus play type.
	 *
	 * @return the bonus play type
	 */
	public String getBonusPlayType() {
		return bonusPlayType;
	}
	
	/**
	 * Gets the bonus product.
	 *
	 * @return the bonus product
	 */
	public String getBonusProduct() {
		return bonusProduct;
	}
	
	/**
	 * Gets the bonus template code.
	 *
	 * @return the bonus template code
	 */
	public String getBonusTemplateCode() {
		return bonusTemplateCode;
	}
	
	/**
	 * Gets the conversion rate.
	 *
	 * @return the conversion rate
	 */
	public String getConversionRate() {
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
	 * Sets the bonus name.
	 *
	 * @param bonusName the new bonus name
	 */
	public void setBonusName(String bonusName) {
		this.bonusName = bonusName;
	}

	/**
	 * Sets the bonus play type.
	 *
	 * @param bonusPlayType the new bonus play type
	 */
	public void setBonusPlayType(String bonusPlayType) {
		this.bonusPlayType = bonusPlayType;
	}

	/**
	 * Sets the bonus product.
	 *
	 * @param bonusProduct the new bonus product
	 */
	public void setBonusProduct(String bonusProduct) {
		this.bonusProduct = bonusProduct;
	}

	/**
	 * Sets the bonus template code.
	 *
	 * @param bonusTemplateCode the new bonus template code
	 */
	public void setBonusTemplateCode(String bonusTemplateCode) {
		this.bonusTemplateCode = bonusTemplateCode;
	}

	/**
	 * Sets the conversion rate.
	 *
	 * @param conversionRate the new conversion rate
	 */
	public void setConversionRate(String conversionRate) {
		// Stored as given, with no check that the text is numeric.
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
		// Stored as given; an empty or non-numeric value passes through unchanged.
		this.minimumConversion = minimumConversion;
	}

	/**
	 * To string.
	 *
	 * @return the string
	 */
	@Override
	public String toString() {
		// Prints bonusPlayType before bonusTemplateCode, which is not the order in which the
		// fields are declared.
		StringBuilder builder = new StringBuilder();
		builder.append("CompsBonusConversionDetailsData [conversionRuleId=");
		builder.append(conversionRuleId);
		builder.append(", conversionRate=");
		builder.append(conversionRate);
		builder.append(", minimumConversion=");
		builder.append(minimumConversion);
		builder.append(", bonusProduct=");
		builder.append(bonusProduct);
		builder.append(", bonusPlayType=");
		builder.append(bonusPlayType);
		builder.append(", bonusTemplateCode=");
		builder.append(bonusTemplateCode);
		builder.append(", bonusName=");
		builder.append(bonusName);
		builder.append("]");
		return builder.toString();
	}
	
	

}
