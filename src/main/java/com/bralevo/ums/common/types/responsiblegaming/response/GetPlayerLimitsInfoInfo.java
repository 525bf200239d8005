/*
 * Response type that adds no state of its own; its toString only wraps the parent's string.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

public class GetPlayerLimitsInfoInfo extends AbstractResponsibleGamingInfo  {

	@Override
	public String toString() {
		return "GetPlayerLimitsInfoInfo [" + super.toString() + "]";
	}

}
