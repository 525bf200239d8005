package com.bralevo.casino.common.types.game.requests.gamble;

import com.bralevo.casino.common.types.game.requests.IGameRequest;

/**
 * The double high card request fields, as DoubleHighCardRequest carries them.
 */
public interface IDoubleHighCardRequest extends IGameRequest {

	Integer getBetAll();
	Double getRate();

}
