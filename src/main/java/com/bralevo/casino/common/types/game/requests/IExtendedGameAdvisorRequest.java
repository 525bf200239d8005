package com.bralevo.casino.common.types.game.requests;

/**
 * The extended game advisor request fields, as ExtendedGameAdvisorRequest carries them.
 */
public interface IExtendedGameAdvisorRequest extends IGameRequest {

	String getGameType();
	Long getRequestId();

}
