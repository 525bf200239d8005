/*
 * Pairs a numeric duration with a unit name held as free text. Neither value is validated.
 */
package com.bralevo.casino.common.types.game.dialogs;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IData;

public class TimeToDisplayData implements IData {
	
	public Double 		value;
	public String 		timeUnit;

	public String getTimeUnit() {
		return timeUnit;
	}

	public Double getValue() {
		return value;
	}

	public void setTimeUnit(String timeUnit) {
		this.timeUnit = timeUnit;
	}

	public void setValue(Double value) {
		this.value = value;
	}
	@GwtIncompatible
	@Override
	public String toString() {
		// For example, value 2.5 with no unit prints as "TimeToDisplayData [value=2.5,
		// timeUnit=null]".
		return "TimeToDisplayData [value=" + value +
				", timeUnit=" + timeUnit + "]";
	}
}
