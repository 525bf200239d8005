package com.bralevo.leaderboards.common.types.response;

import com.bralevo.core.common.types.api.ISynchronousCorrelationIdData;
import com.bralevo.system.common.types.galaxy.OGPBaseError;

/**
 * Error answer of the matching leaderboard request, correlated by its id.
 */
public class LeaderboardUnsubscribeDetailsNotificationsError extends OGPBaseError implements ISynchronousCorrelationIdData {

    public LeaderboardUnsubscribeDetailsNotificationsError() {
        super(0);
    }

    // The argument is ignored.
    public LeaderboardUnsubscribeDetailsNotificationsError(int ignored) {
        super(0);
    }
}
