/*
 * Response listing time slot exclusions together with a revision string and the inherited info
 * data. The list starts empty, while revision stays null until it is set.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractGalaxyInfo;
import com.bralevo.ums.common.types.responsiblegaming.response.pojo.TimeSlotExclusionData;

import java.util.ArrayList;
import java.util.List;

public class GetTimeSlotExclusionsInfo extends AbstractGalaxyInfo implements IInfo
{
	private static final long serialVersionUID = 1L;

	public String revision;
	/**
	 * The getter returns this same list object, so changes made through it alter the response;
	 * setTimeSlotExclusions swaps in another list or null.
	 */
	public List<TimeSlotExclusionData> timeSlotExclusions = new ArrayList<>();

	public String getRevision()
	{
		return revision;
	}

	public List<TimeSlotExclusionData> getTimeSlotExclusions()
	{
		return timeSlotExclusions;
	}

	public void setRevision(String revision)
	{
		this.revision = revision;
	}

	public void setTimeSlotExclusions(List<TimeSlotExclusionData> timeSlotExclusions)
	{
		this.timeSlotExclusions = timeSlotExclusions;
	}

	@Override
	public String toString()
	{
		StringBuilder item = new StringBuilder(128)
		        .append("GetTimeSlotExclusionsInfo [timeSlotExclusions=").append(timeSlotExclusions).append(", revision=").append(revision);

		// Appends the parent's text in brackets directly after the revision value, with no
		// separator, e.g. "GetTimeSlotExclusionsInfo [timeSlotExclusions=[],
		// revision=null[<parent>]]".
		item.append("[").append(super.toString()).append("]").append("]");
		return item.toString();
	}
}
