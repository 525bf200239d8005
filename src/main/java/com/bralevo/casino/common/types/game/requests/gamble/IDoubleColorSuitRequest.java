package com.bralevo.casino.common.types.game.requests.gamble;

import com.bralevo.casino.common.types.game.requests.IGameRequest;

/**
 * The double color suit request fields, as DoubleColorSuitRequest carries them.
 */
public interface IDoubleColorSuitRequest extends IGameRequest {

	Integer getPick();
	Integer getRate();

}
