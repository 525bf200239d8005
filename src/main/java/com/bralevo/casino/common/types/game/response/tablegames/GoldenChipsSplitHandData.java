/*
 * Holds the golden chips for one split hand: an Integer hand index plus its plain and doubled chip
 * lists, both of GoldenChipResponseData. Instances sit in the splitHandChips list of
 * GoldenChipsResponseData, so that name means a list of these objects at the outer level and a
 * list of chip groups here. There is no explicit constructor, so every field starts null.
 */
package com.bralevo.casino.common.types.game.response.tablegames;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IData;

import java.util.List;

public class GoldenChipsSplitHandData implements IData {

    /**
     * Boxed, so a missing index is null rather than 0, and nothing in this class checks its range.
     */
    public Integer splitHandClientHandIndex;
    public List<GoldenChipResponseData> splitHandChips;
    public List<GoldenChipResponseData> splitHandDoubledChips;

    public List<GoldenChipResponseData> getSplitHandChips() {
        return splitHandChips;
    }

    public Integer getSplitHandClientHandIndex() {
        return splitHandClientHandIndex;
    }

    public List<GoldenChipResponseData> getSplitHandDoubledChips() {
        return splitHandDoubledChips;
    }

    public void setSplitHandChips(List<GoldenChipResponseData> splitHandChips) {
        this.splitHandChips = splitHandChips;
    }

    public void setSplitHandClientHandIndex(Integer splitHandClientHandIndex) {
        this.splitHandClientHandIndex = splitHandClientHandIndex;
    }

    public void setSplitHandDoubledChips(List<GoldenChipResponseData> splitHandDoubledChips) {
        this.splitHandDoubledChips = splitHandDoubledChips;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("GoldenChipsSplitHandData{");
        builder.append("splitHandClientHandIndex=").append(splitHandClientHandIndex);
        builder.append(", splitHandChips=").append(splitHandChips);
        builder.append(", splitHandDoubledChips=").append(splitHandDoubledChips);
        builder.append('}');
        return builder.toString();
    }
}
