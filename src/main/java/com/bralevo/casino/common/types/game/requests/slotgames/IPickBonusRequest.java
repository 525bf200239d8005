package com.bralevo.casino.common.types.game.requests.slotgames;

import com.bralevo.casino.common.types.game.requests.IGameRequest;
import java.util.List;

/**
 * The pick bonus request fields, as PickBonusRequest carries them.
 */
public interface IPickBonusRequest extends IGameRequest {

	List<String> getPicks();

}
