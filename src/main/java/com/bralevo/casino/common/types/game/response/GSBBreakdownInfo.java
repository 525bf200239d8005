/*
 * Groups a bonus type, a total amount and a name with a list of GSBBreakdownDataInfo entries and a
 * separate breakdownSize count, on top of the state inherited from AbstractCasinoGameInfo. Nothing
 * here ties breakdownSize to the list's size, so the two agree only if the code filling this
 * object sets both in step.
 */
package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;

import java.util.List;

public class GSBBreakdownInfo extends AbstractCasinoGameInfo {
	public Integer bonusType;
	public Long amount;
	public String name;
	public Integer breakdownSize;
	public List<GSBBreakdownDataInfo> breakdownDataList;
	
	/**
	 * Always passes the fixed value 0 to the AbstractCasinoGameInfo constructor.
	 */
	public GSBBreakdownInfo() {
		super(0);
	}
	
	public Long getAmount() {
		return amount;
	}
	public Integer getBonusType() {
		return bonusType;
	}
	public List<GSBBreakdownDataInfo> getBreakdownDataList() {
		return breakdownDataList;
	}
	public Integer getBreakdownSize() {
		return breakdownSize;
	}
	public String getName() {
		return name;
	}
	public void setAmount(Long amount) {
		this.amount = amount;
	}
	public void setBonusType(Integer bonusType) {
		this.bonusType = bonusType;
	}
	public void setBreakdownDataList(List<GSBBreakdownDataInfo> breakdownDataList) {
		this.breakdownDataList = breakdownDataList;
	}
	public void setBreakdownSize(Integer breakdownSize) {
		this.breakdownSize = breakdownSize;
	}
	public void setName(String name) {
		this.name = name;
	}
	
	@GwtIncompatible
	@Override
	public String toString() {
		// Each list entry is printed through its own GSBBreakdownDataInfo.toString, and the
		// inherited state follows through super.toString().
		return "GSBBreakdownInfo [bonusType=" + bonusType + ", amount=" + amount + ", name=" + name
				+ ", breakdownSize=" + breakdownSize + ", balanceType=" + breakdownDataList + ", "+super.toString()+"]";
	}
}
