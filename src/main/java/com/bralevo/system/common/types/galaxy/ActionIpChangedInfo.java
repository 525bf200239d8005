/*
 * A field-less action payload that only its class tells apart; toString prints an empty bracket.
 */
package com.bralevo.system.common.types.galaxy;

public class ActionIpChangedInfo extends ActionDataInfo
{
	private static final long	serialVersionUID	= 1L;

	@Override
	public String toString() {
		return "ActionIpChangedInfo []";
	}

}
