/*
 * Carries three session durations as boxed longs: accumulated length, current length and limit.
 * Nothing here compares them or fixes a unit, and each may be null.
 */
package com.bralevo.system.common.types.galaxy;

public class ActionShowSessionTimerInfo extends ActionDataInfo
{
	public Long sessionAccumulatedLength;
	public Long sessionLength;
	public Long sessionLimit;

	/**
	 * Leaves all three values null.
	 */
	public ActionShowSessionTimerInfo(){}

	/**
	 * Order is accumulated length, length, limit; since all three are Long, a swapped pair still
	 * compiles.
	 */
	public ActionShowSessionTimerInfo(Long sessionAccumulatedLength, Long sessionLength, Long sessionLimit){
		this.sessionAccumulatedLength = sessionAccumulatedLength;
		this.sessionLength = sessionLength;
		this.sessionLimit = sessionLimit;
	}

	public Long getSessionAccumulatedLength() {
		return sessionAccumulatedLength;
	}


	public Long getSessionLength() {
		return sessionLength;
	}


	public Long getSessionLimit() {
		return sessionLimit;
	}


	public void setSessionAccumulatedLength(Long sessionAccumulatedLength) {
		this.sessionAccumulatedLength = sessionAccumulatedLength;
	}


	public void setSessionLength(Long sessionLength) {
		this.sessionLength = sessionLength;
	}


	public void setSessionLimit(Long sessionLimit) {
		this.sessionLimit = sessionLimit;
	}

	@Override
	public String toString() {
		return "ActionShowSessionTimerInfo [sessionAccumulatedLength="
				+ sessionAccumulatedLength + ", sessionLength=" + sessionLength
				+ ", sessionLimit=" + sessionLimit + "]";
	}

}
