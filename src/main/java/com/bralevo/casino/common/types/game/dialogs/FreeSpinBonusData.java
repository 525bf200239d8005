/*
 * Holds the free-spin bonus itself: its identifiers, a BigDecimal value, an end date kept as an
 * unparsed String, and the list of FreeSpinConfiguration entries, on top of whatever
 * AdvancedBonusData carries. Accessors read and write the public fields directly.
 */
package com.bralevo.casino.common.types.game.dialogs;

import com.bralevo.casino.common.types.game.GwtIncompatible;

import java.math.BigDecimal;
import java.util.List;

/**
 * This is the data exactly for the free spin config
 */
public class FreeSpinBonusData extends AdvancedBonusData {

	public String 							_type;
	public String    						bonusId;
	public String    						bonusTemplateId;
	/**
	 * BigDecimal keeps its scale, so a value built from "5.00" prints in toString as 5.00, not 5.
	 */
	public BigDecimal    					bonusValue;
	public String 							endDate;
	public List<FreeSpinConfiguration> 	freeSpinConfigurations;

	public FreeSpinBonusData() {
		// Passes 0 to the AdvancedBonusData constructor, the same value AdvancedBonusDialogInfo
		// passes to its own superclass.
		super(0);
	}

	public String getBonusId() {
		return bonusId;
	}

	public String getBonusTemplateId() {
		return bonusTemplateId;
	}

	public BigDecimal getBonusValue() {
		return bonusValue;
	}

	public String getEndDate() {
		return endDate;
	}

	public List<FreeSpinConfiguration> getFreeSpinConfigurations() {
		return freeSpinConfigurations;
	}

	public void setBonusId(String bonusId) {
		this.bonusId = bonusId;
	}

	public void setBonusTemplateId(String bonusTemplateId) {
		this.bonusTemplateId = bonusTemplateId;
	}

	public void setBonusValue(BigDecimal bonusValue) {
		this.bonusValue = bonusValue;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public void setFreeSpinConfigurations(List<FreeSpinConfiguration> freeSpinConfigurations) {
		this.freeSpinConfigurations = freeSpinConfigurations;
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
		// The superclass's toString output is appended directly after the configurations list,
		// with no separator, before the closing bracket.
		return "FreeSpinBonusData [_type=" + _type +
				", bonusId=" + bonusId +
				", bonusTemplateId=" + bonusTemplateId +
				", bonusValue=" + bonusValue +
				", endDate=" + endDate +
				", freeSpinConfigurations=" + freeSpinConfigurations +
				super.toString() + "]";
	}
}
