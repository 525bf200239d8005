package com.bralevo.casino.common.types.game.requests;

import java.util.List;

/**
 * The common request fields, as CommonRequest carries them.
 */
public interface ICommonRequest extends IGameRequest {

	Long getCommandId();
	List<String> getParams();

}
