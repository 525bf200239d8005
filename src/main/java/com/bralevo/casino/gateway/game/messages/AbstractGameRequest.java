/*
 * Base for game requests: it adds a window id to RequestMessage and passes the subclass's message
 * id up.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.requests.IGameRequest;
import com.bralevo.core.messages.api.RequestMessage;

public abstract class AbstractGameRequest extends RequestMessage implements IGameRequest {

	private static final long serialVersionUID = 2727524950677572873L;

	public String windowId;
	
	public AbstractGameRequest(Integer id) {
		super(id, 0);
		// Defaults to "0" so a request whose window was never set still carries a non-null id;
		// setWindowId may overwrite it with anything, null included.
		windowId = "0";
	}

	@Override
	public String getWindowId() {
		return windowId;
	}
	
	public void setWindowId(String windowId) {
		this.windowId = windowId;
	}

	@Override
    public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("AbstractGameRequest [");
		builder.append("windowId=").append(windowId).append(", ");
		builder.append(super.toString());
	    builder.append("]");
	    return builder.toString();
    }
}
