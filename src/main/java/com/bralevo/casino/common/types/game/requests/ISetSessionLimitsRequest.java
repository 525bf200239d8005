package com.bralevo.casino.common.types.game.requests;

/**
 * The set session limits request fields, as SetSessionLimitsRequest carries them.
 */
public interface ISetSessionLimitsRequest extends IGameRequest {

	Integer getDurationLimit();
	Long getLossLimit();
	Long getNoticeIntervalInMinutes();
	Long getSelfExclusionLimitDurationInMinutes();

}
