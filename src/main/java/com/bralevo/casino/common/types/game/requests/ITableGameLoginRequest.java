package com.bralevo.casino.common.types.game.requests;

/**
 * The table game login request fields, as TableGameLoginRequest carries them.
 */
public interface ITableGameLoginRequest extends IGameLoginRequest {

	Integer getExtraDecimals();
	String getFace();
	String getGroupName();
	int getMultiUser();
	Long getProgressiveCoinSize();
	String getVersion();

}
