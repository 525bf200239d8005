package com.bralevo.casino.common.types.game.requests;

/**
 * The get golden chip configuration request fields, as GetGoldenChipConfigurationRequest carries them.
 */
public interface IGetGoldenChipConfigurationRequest extends IGameRequest {

	String getBonusId();

}
