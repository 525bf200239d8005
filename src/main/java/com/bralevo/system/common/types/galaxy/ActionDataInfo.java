package com.bralevo.system.common.types.galaxy;

import com.bralevo.core.common.types.api.IInfo;

import java.io.Serializable;

/**
 * A root class of galaxy ActionData objects
 */
public abstract class ActionDataInfo implements IInfo, Serializable
{
	/**
	 * Fixed serial id; changing it breaks deserialization of stored or sent instances.
	 */
	private static final long	serialVersionUID	= 6363974698742775471L;

	public ActionDataInfo() {}

	// The argument is ignored.
	public ActionDataInfo(int ignored) {}

	@Override
	public String toString() {
		return "ActionDataInfo [" + "]";
	}
	


}
