/*
 * IData payload describing a change to a deposit count limit: how many deposits are allowed, over
 * which time period, and from which start date.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.IData;

public class PlayerDepositCountLimitChangeData implements IData {
	

	private static final long serialVersionUID = 1L;

	// Fields
	public Integer count;
	public String timePeriod;
	public String startDate;
	
	// Method
	public Integer getCount() {
		return this.count;
	}
	public String getStartDate() {
		return this.startDate;
	}
	public String getTimePeriod() {
		return this.timePeriod;
	}
	public void setCount(Integer param) {
		this.count = param;
	}
	public void setStartDate(String param) {
		this.startDate = param;
	}
	public void setTimePeriod(String param) {
		this.timePeriod = param;
	}
	
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("PlayerDepositCountLimitChangeData [count=").append(count)
				.append(", timePeriod=").append(timePeriod)
				.append(", startDate=").append(startDate)
				.append("]");
		return builder.toString();
	}


}
