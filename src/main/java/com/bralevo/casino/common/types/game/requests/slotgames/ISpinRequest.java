package com.bralevo.casino.common.types.game.requests.slotgames;

import com.bralevo.casino.common.types.game.requests.IGameRequest;
import java.util.List;

/**
 * The spin request fields, as SpinRequest carries them.
 */
public interface ISpinRequest extends IGameRequest {

	long getBet();
	List<Integer> getLines();
	int getNumCoins();
	String getSpinType();
	void setLines(List<Integer> lines);

}
