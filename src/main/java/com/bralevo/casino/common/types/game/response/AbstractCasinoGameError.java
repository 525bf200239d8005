/*
 * Base for casino game error responses that add a window identifier to what BaseError holds. The
 * identifier is a public field read and written both directly and through the IGameWindowId
 * accessors, and toString prints it ahead of the superclass text.
 */
package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IGameWindowId;
import com.bralevo.system.common.types.api.error.BaseError;

/**
 * The class is logical extension of {@link BaseError} error.
 */
public abstract class AbstractCasinoGameError extends BaseError implements IGameWindowId {

    public String windowId;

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
        return "AbstractCasinoGameError[windowId=" + windowId + ", " + super.toString() + "]";

    }

    /**
     * Hands the code, sub-code and message to BaseError unchanged.
     */
    public AbstractCasinoGameError(int code, int subCode, String message) {
        super(code, subCode, message);
    }

    public AbstractCasinoGameError(int code, int subCode) {
        super(code);
    }

    public AbstractCasinoGameError(int code) {
        super(code);
    }

}
