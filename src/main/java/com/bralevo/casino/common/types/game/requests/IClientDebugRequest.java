package com.bralevo.casino.common.types.game.requests;

import java.util.List;

/**
 * The client debug request fields, as ClientDebugRequest carries them.
 */
public interface IClientDebugRequest extends IGameRequest {

	List<String> getClientDebugMessages();

}
