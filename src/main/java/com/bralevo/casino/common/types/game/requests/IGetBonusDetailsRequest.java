package com.bralevo.casino.common.types.game.requests;

/**
 * The get bonus details request fields, as BonusDetailRequest carries them.
 */
public interface IGetBonusDetailsRequest extends IGameRequest {

	String getRemoteBonusId();

}
