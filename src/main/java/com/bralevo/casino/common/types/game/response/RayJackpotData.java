/*
 * Holds a jackpot level, a total jackpot win and a waiting time as nullable boxed values. A fixed
 * serialVersionUID keeps Java serialization from computing one from the class shape.
 */
package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IData;

public class RayJackpotData implements IData {
	private static final long serialVersionUID = -8786884870956124917L;
	/**
	 * Null until set, and printed as null in toString.
	 */
	public Integer level;
	public Long totalJpWin;
	public Long waitingTime;

	public Integer getLevel() {
		return level;
	}
	public void setLevel(Integer level) {
		this.level = level;
	}
	public Long getTotalJpWin() {
		return totalJpWin;
	}
	public void setTotalJpWin(Long totalJpWin) {
		this.totalJpWin = totalJpWin;
	}
	public Long getWaitingTime() {
		return waitingTime;
	}
	public void setWaitingTime(Long waitingTime) {
		this.waitingTime = waitingTime;
	}
	
    @GwtIncompatible
	@Override
	public String toString() {
		return "RayJackpotData [level=" + level + ", totalJpWin=" + totalJpWin + ", waitingTime=" + waitingTime + "]";
	}
    
}
