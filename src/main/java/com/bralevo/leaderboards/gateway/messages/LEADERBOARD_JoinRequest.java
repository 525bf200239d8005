/*
 * Carries a single leaderboard id in a synchronous request message. The message id comes from the
 * enum constant of the same name and goes to the base constructor. The interface's type arguments
 * bind the request to its response and error types, and a new instance of each is created on every
 * call to getResponse or getErrorResponse.
 */
package com.bralevo.leaderboards.gateway.messages;

import com.bralevo.core.messages.api.SynchronousRequestMessage;
import com.bralevo.leaderboards.common.types.MessagesEnumLeaderboards;
import com.bralevo.leaderboards.common.types.request.ILeaderboardPostPlayerLeaderboardJoinRequest;
import com.bralevo.leaderboards.common.types.response.LeaderboardJoinError;
import com.bralevo.leaderboards.common.types.response.LeaderboardJoinInfo;

public class LEADERBOARD_JoinRequest extends SynchronousRequestMessage implements ILeaderboardPostPlayerLeaderboardJoinRequest<LeaderboardJoinInfo, LeaderboardJoinError> {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnumLeaderboards.LEADERBOARD_JoinRequest.id;

    public Long leaderboardId;

    public LEADERBOARD_JoinRequest() {
        super(ID, 0);
    }

    @Override
    public Long getLeaderboardId() {
        return leaderboardId;
    }

    /**
     * Returns this, so the id can be set inline, e.g. new
     * LEADERBOARD_JoinRequest().setLeaderboardId(7L).
     */
    public LEADERBOARD_JoinRequest setLeaderboardId(Long leaderboardId) {
        this.leaderboardId = leaderboardId;
        return this;
    }

    @Override
    public String toString() {
        // The base class's toString text follows the closing brace; an unset id prints as
        // leaderboardId=null.
        return "LEADERBOARD_JoinRequest{" +
                "leaderboardId=" + leaderboardId +
                "} " + super.toString();
    }

    @Override
    public LeaderboardJoinError getErrorResponse() {
        // Builds a new error object per call through its int constructor, independent of
        // leaderboardId.
        return new LeaderboardJoinError(0);
    }

    @Override
    public LeaderboardJoinInfo getResponse() {
        return new LeaderboardJoinInfo(0);
    }
}
