package com.bralevo.ums.common.types.comppoints.response;

import com.bralevo.core.common.types.api.ISynchronousCorrelationIdData;
import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;

/**
 * Comppoints Into Currency data object
 */
public class ComppointsIntoCurrencyInfo extends AbstractCorrelationIdInfo implements ISynchronousCorrelationIdData
{
	/**
	 * Instantiates a new Comppoints into currency info.
	 */
	public ComppointsIntoCurrencyInfo()
	{
		// Passes 0 to AbstractCorrelationIdInfo; the class adds no fields of its own.
		super(0);
	}

	/**
	 * @see Object#toString()
	 */
	@Override
	public String toString()
	{
		// The text has two closing brackets but only one opening bracket, for example
		// "ComppointsIntoCurrencyInfo [parent]]".
		StringBuilder builder = new StringBuilder();
		builder.append("ComppointsIntoCurrencyInfo [");
		builder.append(super.toString());
		builder.append("]");
		builder.append("]");
		return builder.toString();
	}
}
