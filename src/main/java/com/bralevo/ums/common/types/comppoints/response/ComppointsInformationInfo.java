package com.bralevo.ums.common.types.comppoints.response;

import com.bralevo.core.common.types.api.ISynchronousCorrelationIdData;
import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;

/**
 * Comppoints Information data object
 */
public class ComppointsInformationInfo extends AbstractCorrelationIdInfo implements ISynchronousCorrelationIdData
{
	/**
	 * All numeric fields are boxed Doubles, so any of them may be null when the value was never
	 * set.
	 */
	public Double total; // user's comp points balance
	public Double convert; // converted to money comp points amount
	public Double min; // minimal number of comp points needed for conversion
	public Double ratio; // scale factor for conversion from comp points into money
	public String currency; // currency of the conversion; an empty value is stored as null

	/**
	 * Instantiates a new Comppoints information info.
	 */
	public ComppointsInformationInfo()
	{
		// Passes 0 to AbstractCorrelationIdInfo; every field starts as null.
		super(0);
	}

	/**
	 * Gets the value of the convert property.
	 *
	 * @return possible object is {@link Double }
	 */
	public Double getConvert()
	{
		return this.convert;
	}

	/**
	 * Gets the value of the currency property.
	 *
	 * @return possible object is {@link String }
	 */
	public String getCurrency()
	{
		return this.currency;
	}

	/**
	 * Gets the value of the min property.
	 *
	 * @return possible object is {@link Double }
	 */
	public Double getMin()
	{
		return this.min;
	}

	/**
	 * Gets the value of the ratio property.
	 *
	 * @return possible object is {@link Double }
	 */
	public Double getRatio()
	{
		return this.ratio;
	}

	/**
	 * Gets the value of the total property.
	 *
	 * @return possible object is {@link Double }
	 */
	public Double getTotal()
	{
		return this.total;
	}

	/**
	 * Sets the value of the convert property.
	 *
	 * @param convert allowed object is {@link Double }
	 */
	public void setConvert(Double convert)
	{
		this.convert = convert;
	}

	/**
	 * Sets the value of the currency property.
	 *
	 * @param currency allowed object is {@link String }
	 */
	public void setCurrency(String currency)
	{
		// An empty string is stored as null, so "" and null both read back as null, but a blank
		// such as " " is kept as given.
		this.currency = ("".equals(currency) ? null : currency);
	}

	/**
	 * Sets the value of the min property.
	 *
	 * @param min allowed object is {@link Double }
	 */
	public void setMin(Double min)
	{
		this.min = min;
	}

	/**
	 * Sets the value of the ratio property.
	 *
	 * @param ratio allowed object is {@link Double }
	 */
	public void setRatio(Double ratio)
	{
		// Stored as given; nothing here checks that the ratio is positive or non-null.
		this.ratio = ratio;
	}

	/**
	 * Sets the value of the total property.
	 *
	 * @param total allowed object is {@link Double }
	 */
	public void setTotal(Double total)
	{
		this.total = total;
	}



	/**
	 * @see Object#toString()
	 */
	@Override
	public String toString()
	{
		// Prints the fields in the order total, convert, min, ratio, currency, then the parent
		// text in nested brackets.
		StringBuilder builder = new StringBuilder();
		builder.append("ComppointsInformationInfo [total=");
		builder.append(this.total);
		builder.append(", convert=");
		builder.append(this.convert);
		builder.append(", min=");
		builder.append(this.min);
		builder.append(", ratio=");
		builder.append(this.ratio);
		builder.append(", currency=");
		builder.append(this.currency);
		builder.append(", [");
		builder.append(super.toString());
		builder.append("]");
		builder.append("]");
		return builder.toString();
	}
}
