/*
 * Returns the free spin bonuses together with a type name. Here _type is an ordinary mutable
 * field: set_type overwrites it and get_type returns whatever was stored, which is null by
 * default.
 */
package com.bralevo.casino.common.types.game.common.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.dialogs.FreeSpinBonusData;
import com.bralevo.casino.common.types.game.response.AbstractCasinoGameInfo;

import java.util.List;

public class GetFreeSpinBonusesInfo extends AbstractCasinoGameInfo {
    /** Get free spin success response*/
    public String _type;
    /** Get free spin success response*/
    public List<FreeSpinBonusData> bonuses;

    public GetFreeSpinBonusesInfo() {
        super(0);
    }

    /**
     * Prints only _type and the bonuses list, without the parent's text.
     */
    @Override
    @GwtIncompatible
    public String toString() {
        final StringBuilder sb = new StringBuilder("GetFreeSpinBonusesInfo ");
        sb.append("[_type=").append(_type);
        sb.append(", bonuses=").append(bonuses);
        sb.append("]");
        return sb.toString();
    }

    public String get_type() {
        return _type;
    }

    public void set_type(String _type) {
        this._type = _type;
    }

    public List<FreeSpinBonusData> getBonuses() {
        return bonuses;
    }

    public void setBonuses(List<FreeSpinBonusData> bonuses) {
        this.bonuses = bonuses;
    }
}
