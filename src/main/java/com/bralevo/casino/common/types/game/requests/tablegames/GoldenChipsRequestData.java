/*
 * Groups golden chip entries into one list for a request. The list is stored exactly as passed,
 * with no copy and no null check, so a caller that later changes the list also changes this
 * object.
 */
package com.bralevo.casino.common.types.game.requests.tablegames;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IData;

import java.util.List;

public class GoldenChipsRequestData implements IData {

    /**
     * Shares its value with GoldenChipRequestData, which is allowed because each class is checked
     * only against its own id.
     */
    private static final long serialVersionUID = 5694857734330080291L;
    public List<GoldenChipRequestData> goldenChips;

    public List<GoldenChipRequestData> getGoldenChips() {
        return goldenChips;
    }

    public void setGoldenChips(List<GoldenChipRequestData> goldenChips) {
        this.goldenChips = goldenChips;
    }
    
    public GoldenChipsRequestData() {
    }
    
    public GoldenChipsRequestData(List<GoldenChipRequestData> goldenChips) {
        this.goldenChips = goldenChips;
    }
    
    @GwtIncompatible
    @Override
    public String toString() {
        // Each element prints through GoldenChipRequestData's toString, for example
        // "GoldenChipData [goldenChips=[GoldenChip [value=5, count=2, bonusId=null]]]".
        return "GoldenChipData [goldenChips=" + goldenChips + "]";
    }
}
