package com.bralevo.casino.common.types.game.requests.tablegames;

import com.bralevo.casino.common.types.game.requests.IGameRequest;

/**
 * The tablegames coin request fields, as AbstractGameCoinRequest carries them.
 */
public interface ITablegamesCoinRequest extends IGameRequest {

	long getCoin();
	GoldenChipsRequestData getGoldenChipsData();
	long getPosition();

}
