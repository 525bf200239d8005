package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IData;

/**
 * Base of the bonus entries of a balance breakdown (free spins, golden chips, game specific bonus).
 */
public class BonusData implements IData {

    private static final long serialVersionUID = 1L;

    public BonusData() {
        super();
    }

    // the argument is ignored; used by subclass constructors
    public BonusData(int ignored) {
        super();
    }

    @Override
    @GwtIncompatible
    public String toString() {
        return "BonusData []";
    }
}
