/*
 * Self-exclusion lookup response that adds no fields of its own; its toString only prefixes the
 * inherited text with its class label.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

public class GetSelfExclusionInfo extends AbstractSelfExclusion
{
	@Override
	public String toString()
	{
		StringBuilder item = new StringBuilder(128).append("GetSelfExclusionInfo [");

		item.append(super.toString()).append("]").append("]");
		return item.toString();
	}
}
