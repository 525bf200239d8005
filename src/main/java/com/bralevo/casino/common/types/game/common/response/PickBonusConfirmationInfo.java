/*
 * Wraps a single pickedIndex value on top of the shared AbstractCasinoGameInfo state, with a
 * getter, a setter and a text form.
 */
package com.bralevo.casino.common.types.game.common.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.response.AbstractCasinoGameInfo;

public class PickBonusConfirmationInfo extends AbstractCasinoGameInfo {
    /**
     * Index of picked option
     */
    public Integer pickedIndex;

    public PickBonusConfirmationInfo() {
        super(0);
    }

    public Integer getPickedIndex() {
        return pickedIndex;
    }

    public void setPickedIndex(Integer pickedIndex) {
        this.pickedIndex = pickedIndex;
    }

    @GwtIncompatible
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Only pickedIndex is printed; unlike PlayerDialogSubscribeInfo, the inherited superclass
        // fields are left out of this text.
        builder.append("PickBonusConfirmationInfo [pickedIndex=").append(pickedIndex).append("]");
        return builder.toString();
    }
}
