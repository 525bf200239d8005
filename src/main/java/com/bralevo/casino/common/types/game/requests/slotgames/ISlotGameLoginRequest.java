package com.bralevo.casino.common.types.game.requests.slotgames;

import com.bralevo.casino.common.types.game.requests.IGameLoginRequest;

/**
 * The slot game login request fields, as SlotGameLoginRequest carries them.
 */
public interface ISlotGameLoginRequest extends IGameLoginRequest {

	long getCoinAge();
	String getVersion();

}
