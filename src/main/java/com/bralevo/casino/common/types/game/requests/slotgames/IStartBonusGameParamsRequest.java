package com.bralevo.casino.common.types.game.requests.slotgames;

import com.bralevo.casino.common.types.game.requests.IGameRequest;
import java.util.List;

/**
 * The start bonus game params request fields, as StartBonusGameParamsRequest carries them.
 */
public interface IStartBonusGameParamsRequest extends IGameRequest {

	List<String> getParameters();

}
