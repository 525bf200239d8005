/*
 * A field-less action payload that only its class tells apart; toString prints an empty bracket.
 */
package com.bralevo.system.common.types.galaxy;

public class ActionCloseSessionInfo extends ActionDataInfo
{

	@Override
	public String toString() {
		return "ActionCloseSessionInfo []";
	}

}
