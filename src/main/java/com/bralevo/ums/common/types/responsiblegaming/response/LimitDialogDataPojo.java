/*
 * Groups three sets of period values for a limit dialog: session timer, notice interval and
 * self-exclusion, each held as a LimitDialogPeriodsPojo.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.IData;

public class LimitDialogDataPojo implements IData
{
	private static final long serialVersionUID = 1L;

	/**
	 * All three fields start null and nothing here requires them to be set, so readers must handle
	 * any of them being missing.
	 */
	public LimitDialogPeriodsPojo sessionTimerValues;
	public LimitDialogPeriodsPojo noticeIntervalValues;
	public LimitDialogPeriodsPojo selfExclusionValues;

	public LimitDialogPeriodsPojo getNoticeIntervalValues()
	{
		return noticeIntervalValues;
	}


	public LimitDialogPeriodsPojo getSelfExclusionValues()
	{
		return selfExclusionValues;
	}

	public LimitDialogPeriodsPojo getSessionTimerValues()
	{
		return sessionTimerValues;
	}


	public void setNoticeIntervalValues(LimitDialogPeriodsPojo noticeIntervalValues)
	{
		this.noticeIntervalValues = noticeIntervalValues;
	}

	public void setSelfExclusionValues(LimitDialogPeriodsPojo selfExclusionValues)
	{
		this.selfExclusionValues = selfExclusionValues;
	}

	public void setSessionTimerValues(LimitDialogPeriodsPojo sessionTimerValues)
	{
		this.sessionTimerValues = sessionTimerValues;
	}
	
	/**
	 * Uses string concatenation, which renders a null field as "null" instead of throwing, and
	 * relies on LimitDialogPeriodsPojo's own toString for the values.
	 */
	@Override
	public String toString()
	{
		return "LimitDialogDataPojo [sessionTimerValues=" + sessionTimerValues +
				", noticeIntervalValues=" + noticeIntervalValues +
				", selfExclusionValues=" + selfExclusionValues +
				"]";
	}

}
