package com.bralevo.leaderboards.common.types.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.leaderboards.common.types.AbstractCorrelationIdInfo;

/**
 * Success answer of the matching leaderboard request, correlated by its id.
 */
public class LeaderboardUnsubscribeDetailsNotificationsInfo extends AbstractCorrelationIdInfo implements IInfo {

    public LeaderboardUnsubscribeDetailsNotificationsInfo() {
        super(0);
    }

    // The argument is ignored.
    public LeaderboardUnsubscribeDetailsNotificationsInfo(int ignored) {
        super(0);
    }

    @Override
    public String toString() {
        return "LeaderboardUnsubscribeDetailsNotificationsInfo [" + super.toString() + "]";
    }
}
