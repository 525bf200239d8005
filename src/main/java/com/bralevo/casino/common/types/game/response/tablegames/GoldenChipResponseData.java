/*
 * Describes one group of golden chips as a value, a count and an optional bonus id. It is the
 * element type of the chip lists in GoldenChipsResponseData and GoldenChipsSplitHandData.
 */
package com.bralevo.casino.common.types.game.response.tablegames;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IData;

public class GoldenChipResponseData implements IData {

    public Long value;
    public Long count;
    public String bonusId;

    public GoldenChipResponseData() {
    }

    /**
     * Sets only value and count; bonusId stays null until setBonusId is called, as all three
     * fields do after the no-argument constructor.
     */
    public GoldenChipResponseData(Long value, Long count) {
        this.value = value;
        this.count = count;
    }

    public String getBonusId() {
        return bonusId;
    }

    public Long getCount() {
        return count;
    }

    public Long getValue() {
        return value;
    }

    public void setBonusId(String bonusId) {
        this.bonusId = bonusId;
    }

    public void setCount(Long count) {
        this.count = count;
    }

    public void setValue(Long value) {
        this.value = value;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The label reads GoldenChip, not the class name, so log searches for
        // GoldenChipResponseData will not match this text.
        builder.append("GoldenChip [value=").append(value);
        builder.append(", count=").append(count);
        builder.append(", bonusId=").append(bonusId);
        builder.append("]");
        return builder.toString();
    }
}
