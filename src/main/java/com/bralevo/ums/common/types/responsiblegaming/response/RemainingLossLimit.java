/*
 * IData payload for the remaining loss limit on one game group. It holds a value string, the group
 * code and name, a period, a currency, the remaining amount as a Double, and start and end dates.
 * Field names are all lower-case, and the accessors follow them exactly, for example getStartdate
 * rather than getStartDate.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.IData;

public class RemainingLossLimit implements IData {

	// Fields
	public String value;
	public Integer gamegroupcode;
	public String gamegroupname;
	public String period;
	public String currency;
	/**
	 * Binary floating point, so a figure such as 0.1 is held only approximately and exact equality
	 * checks on it can fail. Null means no figure was set.
	 */
	public Double remaininglimit;
	public String startdate;
	public String enddate;

	// Method
	public String getCurrency() {
		return this.currency;
	}
	public String getEnddate() {
		return this.enddate;
	}
	public Integer getGamegroupcode() {
		return this.gamegroupcode;
	}
	public String getGamegroupname() {
		return this.gamegroupname;
	}
	public String getPeriod() {
		return this.period;
	}
	public Double getRemaininglimit() {
		return this.remaininglimit;
	}
	public String getStartdate() {
		return this.startdate;
	}
	public String getValue() {
		return this.value;
	}
	public void setCurrency(String param) {
		this.currency = param;
	}
	public void setEnddate(String param) {
		this.enddate = param;
	}
	public void setGamegroupcode(Integer param) {
		this.gamegroupcode = param;
	}
	public void setGamegroupname(String param) {
		this.gamegroupname = param;
	}
	public void setPeriod(String param) {
		this.period = param;
	}
	public void setRemaininglimit(Double param) {
		this.remaininglimit = param;
	}
	public void setStartdate(String param) {
		this.startdate = param;
	}
	public void setValue(String param) {
		this.value = param;
	}
	
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("RemainingLossLimit [value=").append(value)
				.append(", gamegroupcode=").append(gamegroupcode)
				.append(", gamegroupname=").append(gamegroupname)
				.append(", period=").append(period)
				.append(", currency=").append(currency)
				.append(", remaininglimit=").append(remaininglimit)
				.append(", startdate=").append(startdate)
				.append(", enddate=").append(enddate)
				.append("]");
		return builder.toString();
	}


}
