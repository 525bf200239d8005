/*
 * Carries a single leaderboard id in a synchronous request message whose id is taken from the enum
 * constant of the same name and passed to the base constructor. The interface's type arguments
 * bind it to its response and error types, and getResponse and getErrorResponse each build a new
 * instance of one of these on every call.
 */
package com.bralevo.leaderboards.gateway.messages;

import com.bralevo.core.messages.api.SynchronousRequestMessage;
import com.bralevo.leaderboards.common.types.MessagesEnumLeaderboards;
import com.bralevo.leaderboards.common.types.request.ILeaderboardPostPlayerLeaderboardLeaveRequest;
import com.bralevo.leaderboards.common.types.response.LeaderboardLeaveError;
import com.bralevo.leaderboards.common.types.response.LeaderboardLeaveInfo;

public class LEADERBOARD_LeaveRequest extends SynchronousRequestMessage implements ILeaderboardPostPlayerLeaderboardLeaveRequest<LeaderboardLeaveInfo, LeaderboardLeaveError> {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnumLeaderboards.LEADERBOARD_LeaveRequest.id;

    public Long leaderboardId;

    public LEADERBOARD_LeaveRequest() {
        super(ID, 0);
    }

    @Override
    public Long getLeaderboardId() {
        return leaderboardId;
    }

    /**
     * Returns this so the request can be built in one expression, e.g. new
     * LEADERBOARD_LeaveRequest().setLeaderboardId(7L).
     */
    public LEADERBOARD_LeaveRequest setLeaderboardId(Long leaderboardId) {
        this.leaderboardId = leaderboardId;
        return this;
    }

    @Override
    public String toString() {
        // An unset id prints as leaderboardId=null, followed by the base class's toString text
        // after the closing brace.
        return "LEADERBOARD_LeaveRequest{" +
                "leaderboardId=" + leaderboardId + "} " + super.toString();
    }

    @Override
    public LeaderboardLeaveError getErrorResponse() {
        // Each call creates a separate error object through its int constructor; leaderboardId is
        // not passed to it.
        return new LeaderboardLeaveError(0);
    }

    @Override
    public LeaderboardLeaveInfo getResponse() {
        return new LeaderboardLeaveInfo(0);
    }

}
