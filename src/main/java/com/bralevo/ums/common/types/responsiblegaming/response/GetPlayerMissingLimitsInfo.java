/*
 * Response carrying a list of LimitDescription entries under the name missingLimits. The getter
 * and setter pass the same list reference through without copying it.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractGalaxyInfo;
import com.bralevo.ums.common.types.responsiblegaming.response.pojo.LimitDescription;

import java.util.List;

public class GetPlayerMissingLimitsInfo extends AbstractGalaxyInfo implements IInfo{
	
	public List<LimitDescription> missingLimits;

	public List<LimitDescription> getMissingLimits() {
		return missingLimits;
	}

	public void setMissingLimits(List<LimitDescription> missingLimits) {
		this.missingLimits = missingLimits;
	}

	@Override
	public String toString() {
		// Prints the list and then the parent's text in nested brackets; a null list shows as
		// "null".
		return "GetPlayerMissingLimitsInfo [missingLimits=" + missingLimits + ", [" + super.toString() + "]" + "]";
	}
}
