package com.bralevo.casino.common.types.game.requests;

/**
 * The balance breakdown request fields, as BalanceBreakdownRequest carries them.
 */
public interface IBalanceBreakdownRequest extends IGameRequest {
}
