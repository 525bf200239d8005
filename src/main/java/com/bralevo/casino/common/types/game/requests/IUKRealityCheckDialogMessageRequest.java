package com.bralevo.casino.common.types.game.requests;

/**
 * The uk reality check dialog message request fields, as DialogMessageRequest carries them.
 */
public interface IUKRealityCheckDialogMessageRequest extends IGameRequest {

	String getDialogId();
	String getInput();

}
