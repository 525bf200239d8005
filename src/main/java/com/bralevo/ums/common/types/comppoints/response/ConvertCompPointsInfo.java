package com.bralevo.ums.common.types.comppoints.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractGalaxyInfo;
import com.bralevo.system.common.types.galaxy.OGPMoneyInfo;

/**
 * Comppoints Convert Into Currency info data object
 */
public class ConvertCompPointsInfo extends AbstractGalaxyInfo implements IInfo
{
	private static final long serialVersionUID = 1L;

	/**
	 * transactionCode has no inline comment, unlike the "InUms" fields, which hold the internal
	 * code and date.
	 */
	public String transactionCode;
	public String transactionCodeInUms; //internal transaction code
	public String transactionDateInUms; //internal transaction date
	public OGPMoneyInfo convertedAmount;//the converted amount in currency
	/**
	 * The counts are Strings, so the balance and exchanged points are not checked or parsed here.
	 */
	public String compsBalanceAfter;  //number of comppoints remained after exchange
	public String convertedCompPoints; //number of comppoints exchanged at the moment

	/**
	 * Instantiates a new Convert comp points info.
	 */
	public ConvertCompPointsInfo()
	{
		// Passes 0 to AbstractGalaxyInfo; all fields start as null.
		super(0);
	}

	/**
	 * Gets the value of the compsBalanceAfter property.
	 *
	 * @return possible object is {@link String }
	 */
	public String getCompsBalanceAfter()
	{
		return this.compsBalanceAfter;
	}

	/**
	 * Gets the value of the convertedAmount property.
	 *
	 * @return possible object is {@link OGPMoneyInfo }
	 */
	public OGPMoneyInfo getConvertedAmount()
	{
		return this.convertedAmount;
	}

	/**
	 * Gets the value of the convertedCompPoints property.
	 *
	 * @return possible object is {@link String }
	 */
	public String getConvertedCompPoints()
	{
		return this.convertedCompPoints;
	}

	/**
	 * Gets the value of the transactionCode property.
	 *
	 * @return possible object is {@link String }
	 */
	public String getTransactionCode()
	{
		return this.transactionCode;
	}

	/**
	 * Sets the value of the compsBalanceAfter property.
	 *
	 * @param compsBalanceAfter allowed object is {@link String }
	 */
	public void setCompsBalanceAfter(String compsBalanceAfter)
	{
		this.compsBalanceAfter = compsBalanceAfter;
	}

	/**
	 * Sets the value of the convertedAmount property.
	 *
	 * @param convertedAmount allowed object is {@link OGPMoneyInfo }
	 */
	public void setConvertedAmount(OGPMoneyInfo convertedAmount)
	{
		// Keeps the given money object by reference; changes made to it later show through this
		// object.
		this.convertedAmount = convertedAmount;
	}

	/**
	 * Sets the value of the convertedCompPoints property.
	 *
	 * @param convertedCompPoints allowed object is {@link String }
	 */
	public void setConvertedCompPoints(String convertedCompPoints)
	{
		this.convertedCompPoints = convertedCompPoints;
	}

	/**
	 * Sets the value of the transactionCode property.
	 *
	 * @param transactionCode allowed object is {@link String }
	 */
	public void setTransactionCode(String transactionCode)
	{
		this.transactionCode = transactionCode;
	}

	/**
	 * To string.
	 *
	 * @return the string
	 */
	@Override
	public String toString()
	{
		// Prints convertedAmount second, ahead of the internal code and date, which differs from
		// the order in which the fields are declared.
		StringBuilder builder = new StringBuilder();
		builder.append("ConvertCompPointsInfo [transactionCode=");
		builder.append(this.transactionCode);
		builder.append(", convertedAmount=");
		builder.append(this.convertedAmount);
		builder.append(", transactionCodeInUms=");
		builder.append(this.transactionCodeInUms);
		builder.append(", transactionDateInUms=");
		builder.append(this.transactionDateInUms);
		builder.append(", compsBalanceAfter=");
		builder.append(this.compsBalanceAfter);
		builder.append(", convertedCompPoints=");
		builder.append(this.convertedCompPoints);
		builder.append(", [");
		builder.append(super.toString());
		builder.append("]");
		builder.append("]");
		return builder.toString();
	}

	/**
	 * Gets transaction code in ums.
	 *
	 * @return the transaction code in ums
	 */
	public String getTransactionCodeInUms() {
		// The internal code and date have their accessors below toString; both return the raw
		// field.
		return transactionCodeInUms;
	}

	/**
	 * Gets transaction date in ums.
	 *
	 * @return the transaction date in ums
	 */
	public String getTransactionDateInUms() {
		return transactionDateInUms;
	}

	/**
	 * Sets transaction code in ums.
	 *
	 * @param transactionCodeInUms the transaction code in ums
	 */
	public void setTransactionCodeInUms(String transactionCodeInUms) {
		this.transactionCodeInUms = transactionCodeInUms;
	}

	/**
	 * Sets transaction date in ums.
	 *
	 * @param transactionDateInUms the transaction date in ums
	 */
	public void setTransactionDateInUms(String transactionDateInUms) {
		// The date is stored as plain text; no format is enforced.
		this.transactionDateInUms = transactionDateInUms;
	}

}
