/*
 * Response carrying a list of LimitValue entries. The setter stores the caller's list by
 * reference, so edits made to that list after setting are visible through the getter.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractGalaxyInfo;
import com.bralevo.ums.common.types.responsiblegaming.response.pojo.LimitValue;

import java.util.List;

public class GetRemainingLimitsInfo extends AbstractGalaxyInfo implements IInfo {
	private static final long serialVersionUID = 1L;
	
	public List<LimitValue> limitValues;

	public List<LimitValue> getLimitValues() {
		return limitValues;
	}

	public void setLimitValues(List<LimitValue> limitValues) {
		this.limitValues = limitValues;
	}

	@Override
	public String toString() {
		// A null list prints as "null", followed by the parent's text.
		return "GetRemainingLimitsInfo [limitValues=" + limitValues + ", [" + super.toString() + "]" + "]";
	}

}
