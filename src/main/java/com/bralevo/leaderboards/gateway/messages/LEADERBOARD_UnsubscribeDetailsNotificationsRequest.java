/*
 * Request message that asks to stop detail notifications for one leaderboard, which it identifies
 * only by its numeric id. It follows the same pattern as the summary subscription request: an id
 * from the enum goes to the parent, plus a chainable setter, a logging toString, and methods that
 * build fresh reply objects.
 */
package com.bralevo.leaderboards.gateway.messages;

import com.bralevo.core.messages.api.SynchronousRequestMessage;
import com.bralevo.leaderboards.common.types.MessagesEnumLeaderboards;
import com.bralevo.leaderboards.common.types.request.ILeaderboardUnsubscribeDetailsNotificationsRequest;
import com.bralevo.leaderboards.common.types.response.LeaderboardUnsubscribeDetailsNotificationsError;
import com.bralevo.leaderboards.common.types.response.LeaderboardUnsubscribeDetailsNotificationsInfo;

public class LEADERBOARD_UnsubscribeDetailsNotificationsRequest extends SynchronousRequestMessage
	implements ILeaderboardUnsubscribeDetailsNotificationsRequest<LeaderboardUnsubscribeDetailsNotificationsInfo, LeaderboardUnsubscribeDetailsNotificationsError> {
	
	public final static Integer ID = MessagesEnumLeaderboards.LEADERBOARD_UnsubscribeDetailsNotificationsRequest.id;

	private final static long serialVersionUID = 1L;
	
	public LEADERBOARD_UnsubscribeDetailsNotificationsRequest() {
		// Passes the message id and 0 to the parent, and leaves leaderboardId null.
		super(ID, 0);
	}

	/**
	 * A boxed Long, so it stays null until set, and toString then prints leaderboardId=null.
	 */
	public Long  leaderboardId;
	
	@Override
	public Long getLeaderboardId() {
		return leaderboardId;
	}
	public LEADERBOARD_UnsubscribeDetailsNotificationsRequest setLeaderboardId(Long leaderboardId) {
		this.leaderboardId = leaderboardId;
		return this;
	}
	
	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("LEADERBOARD_UnsubscribeDetailsNotificationsRequest{");
		sb.append("leaderboardId=").append(leaderboardId);
		sb.append("} ").append(super.toString());
		return sb.toString();
	}
	
	@Override
	public LeaderboardUnsubscribeDetailsNotificationsError getErrorResponse() {
		return new LeaderboardUnsubscribeDetailsNotificationsError(0);
	}
	@Override
	public LeaderboardUnsubscribeDetailsNotificationsInfo getResponse() {
		// Each call builds a new reply with argument 0; nothing from leaderboardId goes into it.
		return new LeaderboardUnsubscribeDetailsNotificationsInfo(0);
	}
}
