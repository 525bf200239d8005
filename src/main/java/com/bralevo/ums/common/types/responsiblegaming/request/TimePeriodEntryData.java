/*
 * Pairs a unit string with a boxed Integer duration; a missing duration stays null rather than 0,
 * so callers must check it before unboxing.
 */
package com.bralevo.ums.common.types.responsiblegaming.request;

public class TimePeriodEntryData {
	public String unit;
	public Integer duration;

	public Integer getDuration() {
		return duration;
	}

	public String getUnit() {
		return unit;
	}

	public void setDuration(Integer duration) {
		this.duration = duration;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	@Override
	public String toString() {
		return "TimePeriodEntryData [unit=" + unit + ", duration=" + duration + "]";
	}

}
