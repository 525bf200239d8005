package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IData;

import java.util.List;

/**
 * Used for holding details about dragon jackpot data
 */
public class DragonJackpotData implements IData {

    /**
     * Implements IData, so it carries no info code or window fields. All members are boxed and
     * nullable.
     */
    public Integer lastStop;
    /**
     * Selected items are kept in list order, and the setter stores the given list without copying
     * it.
     */
    public List<Integer> selectedItems;
    /**
     * Long amount; unit and scale are not defined in this class.
     */
    public Long winAmount;

    /**
     * Return the last stop
     * @return lastStop
     */
    public Integer getLastStop() {
        return lastStop;
    }

    /**
     * Return the list of selected items
     * @return selectedItems
     */
    public List<Integer> getSelectedItems() {
        return selectedItems;
    }

    /**
     * Returns info about win amount
     * @return winamount
     */
    public Long getWinAmount() {
        return winAmount;
    }

    public void setLastStop(Integer lastStop) {
        this.lastStop = lastStop;
    }

    public void setSelectedItems(List<Integer> selectedItems) {
        this.selectedItems = selectedItems;
    }

    public void setWinAmount(Long winAmount) {
        this.winAmount = winAmount;
    }

    @GwtIncompatible
    @Override
    public String toString() {
        // The list is printed with List.toString, so null shows as "null".
        return "JackpotData [lastStop=" + lastStop + ", selectedItems=" + selectedItems + ", winAmount=" + winAmount + "]";
    }
}
