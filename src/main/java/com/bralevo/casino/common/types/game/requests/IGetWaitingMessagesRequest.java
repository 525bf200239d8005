package com.bralevo.casino.common.types.game.requests;

import java.util.List;

/**
 * The get waiting messages request fields, as WaitingMessagesRequest carries them.
 */
public interface IGetWaitingMessagesRequest extends IGameRequest {

	List<String> getMessageTypes();

}
