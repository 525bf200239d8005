/*
 * Extends the base error with a window identifier, so a game error can be tied to the window it
 * came from. windowId stays null until setWindowId is called, because neither constructor sets it.
 */
package com.bralevo.system.common.types.api.game;

import com.bralevo.core.common.types.api.IGameWindowId;
import com.bralevo.system.common.types.api.error.BaseError;

public abstract class AbstractGameError extends BaseError implements IGameWindowId {

    public String windowId;

    public AbstractGameError (int errorCode) {
        super(errorCode);
    }

	public AbstractGameError (int errorCode, int commandCode, String commandName)
	{
		super(errorCode, commandCode, commandName);
	}

    @Override
    public String getWindowId() {
        return windowId;
    }

    @Override
    public void setWindowId(String windowId) {
          this.windowId = windowId;
    }

    /**
     * Prints only windowId, leaving out the inherited code, command and message.
     */
    @Override
    public String toString() {
        return "AbstractLiveError [windowId=" + windowId +  "]";
    }

}
