package com.bralevo.leaderboards.common.types;

/**
 * Leaderboard gateway messages enum
 *
 */
public enum MessagesEnumLeaderboards {
    /**
     * Ids are unique; like the inbox ids, each request id is odd and leaves the next even id to its
     * response.
     */
    LEADERBOARD_ListActualRequest(80001),
    LEADERBOARD_ListActualForGamesRequest(80003),
    LEADERBOARD_DetailsRequest(80005),
    LEADERBOARD_DetailsListRequest(80007),
    LEADERBOARD_JoinRequest(80009),
    LEADERBOARD_LeaveRequest(80011),
    LEADERBOARD_SubscribeSummaryNotificationsRequest(80013),
    LEADERBOARD_UnsubscribeDetailsNotificationsRequest(80015);

    public Integer id;

    MessagesEnumLeaderboards(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }
}
