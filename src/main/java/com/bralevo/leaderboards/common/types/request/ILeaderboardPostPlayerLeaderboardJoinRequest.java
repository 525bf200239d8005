package com.bralevo.leaderboards.common.types.request;

/**
 * Request whose answer is an {@code I} on success and an {@code E} on error.
 */
public interface ILeaderboardPostPlayerLeaderboardJoinRequest<I, E> {

    Long getLeaderboardId();

    E getErrorResponse();

    I getResponse();
}
