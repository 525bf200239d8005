package com.bralevo.casino.common.types.game.requests;

import java.util.List;

/**
 * The bet limits all request fields, as BetLimitsAllRequest carries them.
 */
public interface IBetLimitsAllRequest {

	List<String> getGameShortNames();

}
