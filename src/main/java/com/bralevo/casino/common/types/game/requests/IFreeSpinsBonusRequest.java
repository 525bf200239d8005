package com.bralevo.casino.common.types.game.requests;

/**
 * The free spins bonus request fields, as FreeSpinsBonusRequest carries them.
 */
public interface IFreeSpinsBonusRequest extends IGameRequest {

	Boolean getFsbSpin();

}
