/*
 * Request message asking for the server time on behalf of one client window, tagged with the
 * LiveServerTimeRequest message id and exposing its window id through the game-request interface.
 */
package com.bralevo.system.gateway.security.authentication.messages;

import com.bralevo.core.messages.api.RequestMessage;
import com.bralevo.system.common.types.api.game.IGameRequest;
import com.bralevo.system.common.types.messages.MessagesEnum;

public class ServerTimeRequest extends RequestMessage implements IGameRequest {
	private static final long serialVersionUID = 1L;
	public static final Integer ID = MessagesEnum.LiveServerTimeRequest.getId();
	public String windowId;
	
	// Constructors
	/**
	 * Default constructor
	 */
	public ServerTimeRequest() {
		// Every instance is built with the shared ID and 0 as the second superclass argument;
		// windowId stays null until set.
		super(ID, 0);
	}
	
	/*
	 * @see
	 * com.bralevo.system.common.types.api.game.IGameRequest#getWindowId()
	 */
	@Override
	public String getWindowId() { return windowId; }
	public void setWindowId(String windowId) { this.windowId = windowId; }

	public String toString() {
	    return "ServerTimeRequest [, [" + super.toString() + "]]";
	}
}
