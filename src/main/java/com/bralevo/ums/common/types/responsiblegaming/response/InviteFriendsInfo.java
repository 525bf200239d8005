/*
 * Success response for an invite friends request; it extends the correlation-id info base rather
 * than the galaxy info base used by most siblings and adds only a toString label.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.ISynchronousCorrelationIdData;
import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;

public class InviteFriendsInfo extends AbstractCorrelationIdInfo implements ISynchronousCorrelationIdData
{
	@Override
	public String toString()
	{
		StringBuilder item =
		    new StringBuilder(128).append("InviteFriendsInfo [");

		item.append(super.toString()).append("]").append("]");
		return item.toString();
	}
}
