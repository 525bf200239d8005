/*
 * Gathers the golden chip groups of one response into four lists. Golden, initial hand and double
 * bet chips are lists of GoldenChipResponseData, while splitHandChips is a list of
 * GoldenChipsSplitHandData, each nesting its own chip lists. Lists are stored and returned by
 * reference, and any list not set stays null.
 */
package com.bralevo.casino.common.types.game.response.tablegames;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IData;

import java.util.List;

public class GoldenChipsResponseData implements IData {

    public List<GoldenChipResponseData> doubleBetChips;
    public List<GoldenChipResponseData> goldenChips;
    public List<GoldenChipResponseData> initialHandChips;
    public List<GoldenChipsSplitHandData> splitHandChips;

    public GoldenChipsResponseData() {
    }

    /**
     * Fills only goldenChips; the other three lists stay null, so callers must set them or handle
     * null.
     */
    public GoldenChipsResponseData(List<GoldenChipResponseData> goldenChips) {
        this.goldenChips = goldenChips;
    }

    public List<GoldenChipResponseData> getDoubleBetChips() {
        return doubleBetChips;
    }

    public List<GoldenChipResponseData> getGoldenChips() {
        return goldenChips;
    }

    public List<GoldenChipResponseData> getInitialHandChips() {
        return initialHandChips;
    }

    public List<GoldenChipsSplitHandData> getSplitHandChips() {
        return splitHandChips;
    }

    public void setDoubleBetChips(List<GoldenChipResponseData> doubleBetChips) {
        this.doubleBetChips = doubleBetChips;
    }

    public void setGoldenChips(List<GoldenChipResponseData> goldenChips) {
        this.goldenChips = goldenChips;
    }

    public void setInitialHandChips(List<GoldenChipResponseData> initialHandChips) {
        this.initialHandChips = initialHandChips;
    }

    public void setSplitHandChips(List<GoldenChipsSplitHandData> splitHandChips) {
        this.splitHandChips = splitHandChips;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("GoldenChipsResponseData{");
        // Prints goldenChips first, then initial hand, double bet and split hand chips, which is
        // not the order the fields are declared in.
        builder.append("goldenChips=").append(goldenChips);
        builder.append(", initialHandChips=").append(initialHandChips);
        builder.append(", doubleBetChips=").append(doubleBetChips);
        builder.append(", splitHandChips=").append(splitHandChips);
        builder.append('}');
        return builder.toString();
    }
}
