package com.bralevo.casino.common.types.game.requests;

/**
 * The get game categories request fields, as GetGameCategoriesRequest carries them.
 */
public interface IGetGameCategoriesRequest extends IGameRequest {

	String getTemplateType();

}
