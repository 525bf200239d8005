package com.bralevo.casino.common.types.game.requests;

/**
 * The gsb bonus request fields, as GSBBonusRequest carries them.
 */
public interface IGSBBonusRequest extends IGameRequest {

	Long getBonusId();

}
