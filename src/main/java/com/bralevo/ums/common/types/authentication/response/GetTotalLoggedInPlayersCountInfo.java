/*
 * Holds a player count and the time of its calculation as a response payload. Both are public
 * fields with plain getters and setters that neither validate nor convert values, so a null count
 * or an empty time string passes through as is.
 */
package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractGalaxyInfo;

public class GetTotalLoggedInPlayersCountInfo extends AbstractGalaxyInfo implements IInfo {

	private static final long serialVersionUID = 1L;

	public Integer playerCount;
	/**
	 * Kept as a String, so whatever time format the producer uses reaches readers unparsed.
	 */
	public String calculationTime;

	public GetTotalLoggedInPlayersCountInfo() {
		super(0);
	}

	/**
	 * @return the playerCount
	 */
	public Integer getPlayerCount() {
		return playerCount;
	}

	/**
	 * @return the calculationTime
	 */
	public String getCalculationTime() {
		return calculationTime;
	}

	/**
	 * @param playerCount
	 *            the playerCount to set
	 */
	public void setPlayerCount(Integer playerCount) {
		this.playerCount = playerCount;
	}

	/**
	 * @param calculationTime
	 *            the calculationTime to set
	 */
	public void setCalculationTime(String calculationTime) {
		this.calculationTime = calculationTime;
	}

	@Override
	public String toString() {
		// Prints calculationTime before playerCount, the reverse of declaration order, then the
		// base class text in nested brackets.
		return "GetTotalLoggedInPlayersCountInfo [" + "calculationTime=" + calculationTime + ", playerCount=" + playerCount + ", ["
				+ super.toString() + "]" + "]";
	}
}
