/*
 * Describes one limit entry: an Integer type code, an OGPMoneyInfo limit, start and end dates as
 * strings, and an Integer status, all null until set.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.system.common.types.galaxy.OGPMoneyInfo;

public class AutomaticWithdrawLimitEntry {
	/**
	 * Type and status are raw boxed codes; nothing here maps them to meanings or checks their
	 * range.
	 */
	public Integer limitType;
	public OGPMoneyInfo limit;
	/**
	 * The dates stay text, so this class neither parses them nor checks that the start comes
	 * before the end.
	 */
	public String startDate;
	public String endDate;
	public Integer status;

	public String getEndDate() {
		return endDate;
	}

	public OGPMoneyInfo getLimit() {
		return limit;
	}

	public Integer getLimitType() {
		return limitType;
	}

	public String getStartDate() {
		return startDate;
	}

	public Integer getStatus() {
		return status;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public void setLimit(OGPMoneyInfo limit) {
		this.limit = limit;
	}

	public void setLimitType(Integer limitType) {
		this.limitType = limitType;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	@Override
	public String toString() {
		return "AutomaticWithdrawLimitEntry [limitType=" + limitType + ", limit=" + limit + ", startDate=" + startDate
				+ ", endDate=" + endDate + ", status=" + status + "]";
	}

}
