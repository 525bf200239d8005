package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IData;

/**
 * A toaster message waiting for the player; the toaster is kept as its raw JSON.
 */
public class WaitingToasterData implements IData {

    private static final long serialVersionUID = 1L;

    public String toasterInfoJson;

    public String getToasterInfoJson() {
        return toasterInfoJson;
    }

    public void setToasterInfoJson(String toasterInfoJson) {
        this.toasterInfoJson = toasterInfoJson;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        return "WaitingToasterData [toasterInfoJson=" + toasterInfoJson + "]";
    }
}
