/*
 * Success response for an action status notification that carries no data of its own; toString
 * puts the parent's text inside a single bracket pair.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractGalaxyInfo;

public class NotifyActionStatusInfo extends AbstractGalaxyInfo implements IInfo
{
	private static final long serialVersionUID = 1L;

	@Override
	public String toString()
	{
		StringBuilder item = 
		  new StringBuilder(128).append("NotifyActionStatusInfo [");

		item.append(super.toString()).append("]");
		return item.toString();
	}
}
