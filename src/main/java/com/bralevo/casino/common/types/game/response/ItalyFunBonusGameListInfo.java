package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import java.util.List;

/**
 * Italian fun bonus game list, as a flat list of game id / game type pairs.
 */
public class ItalyFunBonusGameListInfo extends AbstractCasinoGameInfo {

    private static final long serialVersionUID = 1L;

    public List<String> params;

    public ItalyFunBonusGameListInfo() {
        super(0);
    }

    public List<String> getParams() {
        return params;
    }

    public void setParams(List<String> params) {
        this.params = params;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        return "ItalyFunBonusGameListInfo [params=" + params + ", " + super.toString() + "]";
    }
}
