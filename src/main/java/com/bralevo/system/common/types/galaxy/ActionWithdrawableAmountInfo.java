/*
 * Carries a withdrawable amount as a string, so no number format or currency is enforced here;
 * both constructors and the setter store it as given.
 */
package com.bralevo.system.common.types.galaxy;

public class ActionWithdrawableAmountInfo extends ActionDataInfo
{
	public String withdrawableAmount;

	public ActionWithdrawableAmountInfo(){
	}
	public ActionWithdrawableAmountInfo(String withdrawableAmount){
		this.withdrawableAmount = withdrawableAmount;
	}

	public String getWithdrawableAmount() {
		return withdrawableAmount;
	}

	public void setWithdrawableAmount(String withdrawableAmount) {
		this.withdrawableAmount = withdrawableAmount;
	}

	@Override
	public String toString() {
		return "ActionWithdrawableAmountInfo [withdrawableAmount="
				+ withdrawableAmount + "]";
	}



}
