package com.bralevo.casino.common.types.game.requests;

/**
 * The log user preferences request fields, as LogUserPreferencesRequest carries them.
 */
public interface ILogUserPreferencesRequest extends IGameRequest {

	Integer getValue();

}
