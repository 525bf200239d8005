/*
 * Holds a multihand video-poker info payload as public boxed fields with plain getters and
 * setters: a hand count, a list of enabled hand values, two flags, game limits and a double-bet
 * multiplier. No value is validated or defaulted here, so every field starts null and each setter
 * stores the reference it receives. toString renders the fields in declaration order and then the
 * superclass's own text.
 */
package com.bralevo.casino.common.types.game.response.videopokers;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.response.AbstractCasinoGameInfo;
import com.bralevo.casino.common.types.game.response.GameLimitsInfo;

import java.util.ArrayList;

public class JacksOrBetterMultihandSelectHandInfo extends AbstractCasinoGameInfo {

	public Integer handCount;
	public ArrayList<Integer> optionEnabledHands;
	public Boolean showLimitsInClient;
	public Boolean disableHalfDoubleMode;
	public GameLimitsInfo gameLimits;
	public Long doubleBetMultiplier;

	/**
	 * The 0 is passed unchanged to AbstractCasinoGameInfo; its meaning lies in that class.
	 */
	public JacksOrBetterMultihandSelectHandInfo() {
		super(0);
	}

	public Boolean getDisableHalfDoubleMode() {
        return disableHalfDoubleMode;
    }

	public Long getDoubleBetMultiplier() {
        return doubleBetMultiplier;
    }

	public GameLimitsInfo getGameLimits() {
        return gameLimits;
    }

	public Integer getHandCount() {
        return handCount;
    }

	/**
	 * Returns the stored list itself, so changes made through it show up in this object and in
	 * later toString output.
	 */
	public ArrayList<Integer> getOptionEnabledHands() {
        return optionEnabledHands;
    }

	public Boolean getShowLimitsInClient() {
        return showLimitsInClient;
    }

	public void setDisableHalfDoubleMode(Boolean disableHalfDoubleMode) {
        this.disableHalfDoubleMode = disableHalfDoubleMode;
    }

	public void setDoubleBetMultiplier(Long doubleBetMultiplier) {
        this.doubleBetMultiplier = doubleBetMultiplier;
    }

	public void setGameLimits(GameLimitsInfo gameLimits) {
        this.gameLimits = gameLimits;
    }

	public void setHandCount(Integer handCount) {
        this.handCount = handCount;
    }

	public void setOptionEnabledHands(ArrayList<Integer> optionEnabledHands) {
        this.optionEnabledHands = optionEnabledHands;
    }

	public void setShowLimitsInClient(Boolean showLimitsInClient) {
        this.showLimitsInClient = showLimitsInClient;
    }

	@Override
	@GwtIncompatible
    public String toString() {
		// StringBuilder.append writes null fields as the text null, so a fresh instance starts
		// JacksOrBetterMultihandSelectHandInfo [handCount=null, optionEnabledHands=null, and so
		// on.
		StringBuilder builder = new StringBuilder();
		builder.append("JacksOrBetterMultihandSelectHandInfo [");
		builder.append("handCount=").append(handCount).append(", ");
		builder.append("optionEnabledHands=").append(optionEnabledHands).append(", ");
		builder.append("showLimitsInClient=").append(showLimitsInClient).append(", ");
		builder.append("disableHalfDoubleMode=").append(disableHalfDoubleMode).append(", ");
		builder.append("gameLimits=").append(gameLimits).append(", ");
		builder.append("doubleBetMultiplier=").append(doubleBetMultiplier).append(", ");
		// The trailing ", " above separates the fields from the superclass text.
		builder.append(super.toString());
		builder.append("]");
	    return builder.toString();
    }
}
