package com.bralevo.casino.common.types.game.requests.videopokers;

import com.bralevo.casino.common.types.game.requests.IGameRequest;

/**
 * The jacks or better multihand select hand request fields, as JacksOrBetterMultihandSelectHandRequest carries them.
 */
public interface IJacksOrBetterMultihandSelectHandRequest extends IGameRequest {

	Integer getHandsCount();

}
