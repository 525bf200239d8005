/*
 * Response payload holding one list of ActionDataInfo entries. The public field, the getter and
 * the setter all share the same list reference, so no copy is made on set or get.
 */
package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractGalaxyInfo;
import com.bralevo.system.common.types.galaxy.ActionDataInfo;

import java.util.List;

public class GetWaitingMessagesInfo extends AbstractGalaxyInfo implements IInfo {

	public List<ActionDataInfo> actionTypeList;

	public GetWaitingMessagesInfo() {
		super(0);
	}

	/**
	 * @return the actionTypeList
	 */
	public List<ActionDataInfo> getActionTypeList() {
		return actionTypeList;
	}

	/**
	 * @param actionTypeList
	 *            the actionTypeList to set
	 */
	public void setActionTypeList(List<ActionDataInfo> actionTypeList) {
		this.actionTypeList = actionTypeList;
	}

	@Override
	public String toString() {
		// A null list prints as null; the base class text is nested in an inner bracket pair.
		return "GetWaitingMessagesInfo [" + "actionTypeList=" + actionTypeList + ", [" + super.toString() + "]" + "]";
	}
}
