package com.bralevo.casino.common.types.game.requests;

/**
 * The resp gaming session timer extend fields, as RespGamingSessionTimerExtendRequest carries them.
 */
public interface IRespGamingSessionTimerExtend extends IGameRequest {

	Integer getExtendForMinutes();

}
