/*
 * IData holding one casino loss limit row: a value and a currency as strings, a game group code
 * and name, a period string and an Integer limit.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.IData;

public class CasinoLossLimit implements IData {
	/**
	 * The value is text while limit is a boxed Integer; nothing here relates the two or converts
	 * between them.
	 */
	public String value;
	/**
	 * Code and name are stored separately and are not checked against each other.
	 */
	public Integer gamegroupcode;
	public String gamegroupname;
	public String period;
	public String currency;
	public Integer limit;

	public String getCurrency() {
		return currency;
	}

	public Integer getGamegroupcode() {
		return gamegroupcode;
	}

	public String getGamegroupname() {
		return gamegroupname;
	}

	public Integer getLimit() {
		return limit;
	}

	public String getPeriod() {
		return period;
	}

	public String getValue() {
		return value;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public void setGamegroupcode(Integer gamegroupcode) {
		this.gamegroupcode = gamegroupcode;
	}

	public void setGamegroupname(String gamegroupname) {
		this.gamegroupname = gamegroupname;
	}

	public void setLimit(Integer limit) {
		this.limit = limit;
	}

	public void setPeriod(String period) {
		this.period = period;
	}

	public void setValue(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return "CasinoLossLimit [value=" + value + ", gamegroupcode="
				+ gamegroupcode + ", gamegroupname=" + gamegroupname
				+ ", period=" + period + ", currency=" + currency + ", limit="
				+ limit + "]";
	}

}
