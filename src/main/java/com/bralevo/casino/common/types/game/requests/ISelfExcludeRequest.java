package com.bralevo.casino.common.types.game.requests;

/**
 * The self exclude request fields, as SelfExcludeRequest carries them.
 */
public interface ISelfExcludeRequest extends IGameRequest {

	Integer getExclusionDuration();

}
