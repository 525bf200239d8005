package com.bralevo.casino.common.types.game.requests;

/**
 * The free spins bonus coinsize request fields, as FreeSpinsBonusCoinsizeRequest carries them.
 */
public interface IFreeSpinsBonusCoinsizeRequest extends IGameRequest {
}
