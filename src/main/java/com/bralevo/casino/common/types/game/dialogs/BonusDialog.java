/*
 * Holds the free-spin bonus payload of a dialog plus a declinable flag, as public fields with
 * plain pass-through accessors.
 */
package com.bralevo.casino.common.types.game.dialogs;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IData;

public class BonusDialog implements IData {

	public String 				_type;
	public FreeSpinBonusData 	bonusData;
	/**
	 * This is a Boolean rather than a boolean, so it may be null. Unboxing a null result of
	 * getDeclinable in a condition throws NullPointerException.
	 */
	public Boolean				declinable;

	public FreeSpinBonusData getBonusData() {
		return bonusData;
	}

	public Boolean getDeclinable() {
		return declinable;
	}

	public void setBonusData(FreeSpinBonusData bonusData) {
		this.bonusData = bonusData;
	}

	public void setDeclinable(Boolean declinable) {
		this.declinable = declinable;
	}

	public String get_type() {
		return _type;
	}

	public void set_type(String _type) {
		this._type = _type;
	}
	@GwtIncompatible
	@Override
	public String toString() {
		return "BonusDialog [_type=" + _type +
				", bonusData=" + bonusData +
				", declinable="	+ declinable + "]";
	}
}
