package com.bralevo.casino.common.types.game.requests.gamble;

import com.bralevo.casino.common.types.game.requests.IGameRequest;

/**
 * The double high card pick request fields, as DoubleHighCardPickRequest carries them.
 */
public interface IDoubleHighCardPickRequest extends IGameRequest {

	Integer getPick();

}
