/*
 * Holds one bonus conversion rule as nine public String fields with matching accessors and a
 * bracketed toString. Values such as the rate, the minimum and the maximum points amount are kept
 * as text, so this class does no parsing, range checks or defaulting, and any field may be null.
 */
package com.bralevo.ums.common.types.comppoints.response;

public class LoyaltyPointsBonusConversionDetailsData {
	
	/**
	 * The first three fields match the money conversion entry; the rest are bonus-specific.
	 */
	public String conversionRuleId;
	/**
	 * Kept as text exactly as supplied; callers that need arithmetic have to convert it and handle
	 * non-numeric values themselves.
	 */
	public String conversionRate;
	public String minimumConversion;
	public String bonusProduct;
	public String bonusPlayType;
	public String bonusTemplateCode;
	public String bonusName;
	public String goldenChipValue;
	/**
	 * Also text, and nothing ties it to minimumConversion, so a maximum below the minimum is
	 * stored unchanged.
	 */
	public String maxPointsAmount;
	
	public String getConversionRuleId() {
		return this.conversionRuleId;
	}

	public String getConversionRate() {
		return this.conversionRate;
	}

	public String getMinimumConversion() {
		return this.minimumConversion;
	}

	public String getBonusProduct() {
		return this.bonusProduct;
	}

	public String getBonusPlayType() {
		return this.bonusPlayType;
	}

	public String getBonusTemplateCode() {
		return this.bonusTemplateCode;
	}

	public String getBonusName() {
		return this.bonusName;
	}

	public String getGoldenChipValue() {
		return this.goldenChipValue;
	}

	public String getMaxPointsAmount() {
		return this.maxPointsAmount;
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

	public void setBonusProduct(String bonusProduct) {
		this.bonusProduct = bonusProduct;
	}

	public void setBonusPlayType(String bonusPlayType) {
		this.bonusPlayType = bonusPlayType;
	}

	public void setBonusTemplateCode(String bonusTemplateCode) {
		this.bonusTemplateCode = bonusTemplateCode;
	}

	public void setBonusName(String bonusName) {
		this.bonusName = bonusName;
	}

	public void setGoldenChipValue(String goldenChipValue) {
		this.goldenChipValue = goldenChipValue;
	}

	public void setMaxPointsAmount(String maxPointsAmount) {
		this.maxPointsAmount = maxPointsAmount;
	}

	@Override
	public String toString() {
		// Fields are appended in declaration order with no masking, and a null field prints as the
		// word null because StringBuilder.append writes null references that way.
		StringBuilder builder = new StringBuilder();
		builder.append("LoyaltyPointsBonusConversionDetailsData [");
		builder.append("conversionRuleId=").append(conversionRuleId).append(", ");
		builder.append("conversionRate=").append(conversionRate).append(", ");
		builder.append("minimumConversion=").append(minimumConversion).append(", ");
		builder.append("bonusProduct=").append(bonusProduct).append(", ");
		builder.append("bonusPlayType=").append(bonusPlayType).append(", ");
		builder.append("bonusTemplateCode=").append(bonusTemplateCode).append(", ");
		builder.append("bonusName=").append(bonusName).append(", ");
		builder.append("goldenChipValue=").append(goldenChipValue).append(", ");
		builder.append("maxPointsAmount=").append(maxPointsAmount).append("]");
		
		return builder.toString();
	}
}
