package com.bralevo.system.common.types.galaxy;

public class ActionDisableGamingInfo extends ActionDataInfo
{

	@Override
	public String toString() {
		return "ActionDisableGamingInfo []";
	}

}
