package com.bralevo.casino.common.types.game.requests;

/**
 * The dragon jackpot request fields, as DragonJackpotRequest carries them.
 */
public interface IDragonJackpotRequest extends IGameRequest {

	String getType();

}
