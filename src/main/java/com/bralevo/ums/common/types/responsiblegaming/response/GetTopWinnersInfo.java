/*
 * Response carrying a list of top winner entries next to the inherited info data; toString prints
 * the list and then the parent's text.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractGalaxyInfo;

import java.util.List;

public class GetTopWinnersInfo extends AbstractGalaxyInfo implements IInfo
{
	private static final long serialVersionUID = 1L;

	/**
	 * Unlike the list fields of the sibling responses, this one has no initializer, so it stays
	 * null until setTopWinners runs and callers must check it before iterating.
	 */
	public List<TopWinnerData> topWinners;

	public List<TopWinnerData> getTopWinners()
	{
		return topWinners;
	}

	public void setTopWinners(List<TopWinnerData> topWinners)
	{
		this.topWinners = topWinners;
	}

	@Override
	public String toString()
	{
		StringBuilder item = 
	      new StringBuilder(128)
	          .append("GetTopWinnersInfo [topWinners=").append(topWinners).append(", [");

		item.append(super.toString()).append("]").append("]");
		return item.toString();
	}
}
