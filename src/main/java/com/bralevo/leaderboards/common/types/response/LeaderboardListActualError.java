package com.bralevo.leaderboards.common.types.response;

import com.bralevo.core.common.types.api.ISynchronousCorrelationIdData;
import com.bralevo.system.common.types.galaxy.OGPBaseError;

/**
 * Error answer of the matching leaderboard request, correlated by its id.
 */
public class LeaderboardListActualError extends OGPBaseError implements ISynchronousCorrelationIdData {

    public LeaderboardListActualError() {
        super(0);
    }

    // The argument is ignored.
    public LeaderboardListActualError(int ignored) {
        super(0);
    }
}
