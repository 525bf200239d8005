package com.bralevo.casino.common.types.game.response;

/**
 * Baccarat bet types; the keys of the baccarat limits map.
 */
public enum BetTypeEnum {
	PLAYER, BANKER, TIE, PLAYER_PAIR, BANKER_PAIR
}
