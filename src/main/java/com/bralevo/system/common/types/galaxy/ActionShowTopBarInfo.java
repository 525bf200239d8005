/*
 * Carries three top-bar values, bonus promotion, bonus promotion win and free bet, all as strings
 * with no parsing or checks.
 */
package com.bralevo.system.common.types.galaxy;

public class ActionShowTopBarInfo extends ActionDataInfo
{
	public String bonusPromotion;
	public String bonusPromotionWin;
	public String freeBet;

	public ActionShowTopBarInfo(){}

	/**
	 * All three parameters are Strings in field order, so a swapped pair compiles without error.
	 */
	public ActionShowTopBarInfo(String bonusPromotion, String bonusPromotionWin, String freeBet){
		this.bonusPromotion = bonusPromotion;
		this.bonusPromotionWin = bonusPromotionWin;
		this.freeBet = freeBet;
	}

	public String getBonusPromotion() {
		return bonusPromotion;
	}

	public String getBonusPromotionWin() {
		return bonusPromotionWin;
	}

	public String getFreeBet() {
		return freeBet;
	}

	public void setBonusPromotion(String bonusPromotion) {
		this.bonusPromotion = bonusPromotion;
	}

	public void setBonusPromotionWin(String bonusPromotionWin) {
		this.bonusPromotionWin = bonusPromotionWin;
	}

	public void setFreeBet(String freeBet) {
		this.freeBet = freeBet;
	}

	@Override
	public String toString() {
		// Prints the fields in declaration order, showing any unset one as null.
		return "ActionShowTopBarInfo [bonusPromotion=" + bonusPromotion
				+ ", bonusPromotionWin=" + bonusPromotionWin + ", freeBet="
				+ freeBet + "]";
	}
}
