package com.bralevo.casino.common.types.game.requests;

/**
 * The uk reality check responsible gaming request fields, as UKRealityCheckResponsibleGamingRequest carries them.
 */
public interface IUKRealityCheckResponsibleGamingRequest extends IGameRequest {

	String getDialogId();
	String getInput();

}
