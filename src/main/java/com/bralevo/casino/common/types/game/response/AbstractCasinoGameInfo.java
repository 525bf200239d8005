package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IGameWindowId;
import com.bralevo.core.common.types.api.IInfo;

/**
 * Base of the casino game infos: the payload of a game response or notification, routed to the
 * game window named by windowId. The info twin of {@link AbstractCasinoGameError}.
 */
public abstract class AbstractCasinoGameInfo implements IInfo, IGameWindowId {

    private static final long serialVersionUID = 1L;

    /**
     * The game window the info belongs to; null until set.
     */
    public String windowId;

    public AbstractCasinoGameInfo() {
        super();
    }

    /**
     * The argument is ignored; every game info passes 0.
     */
    public AbstractCasinoGameInfo(int unused) {
        super();
    }

    @Override
    public String getWindowId() {
        return windowId;
    }

    @Override
    public void setWindowId(String windowId) {
        this.windowId = windowId;
    }

    @GwtIncompatible
    @Override
    public String toString() {
        return "AbstractCasinoGameInfo [windowId=" + windowId + "]";
    }
}
