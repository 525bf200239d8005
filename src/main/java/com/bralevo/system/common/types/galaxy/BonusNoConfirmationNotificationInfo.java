/*
 * A bonus notification variant with no fields of its own; its constructor goes through
 * BonusNotificationInfo(int), and toString wraps the parent's output.
 */
package com.bralevo.system.common.types.galaxy;

public class BonusNoConfirmationNotificationInfo extends BonusNotificationInfo
{

	public BonusNoConfirmationNotificationInfo()
	{
		super(0);
	}

	@Override
	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		builder.append("BonusNoConfirmationNotificationInfo [");
		builder.append(super.toString());
		builder.append("]");
		builder.append("]");
		return builder.toString();
	}
}
