package com.lorsatro.android.framework.listeners;

import com.lorsatro.android.core.model.LeaderboardTime;
import com.lorsatro.android.core.model.User;

import java.util.Map;

/**
 * A listener interface for when a leaderboard is changed.
 */
public interface LeaderboardChangeUserListener extends LorsaTroUserListener {
    /**
     * Triggered when a leaderboard for a specific period of time is changed, i.e. a change in user ranks.
     *
     * @param user         The user object relative to the leaderboard change.
     * @param leaderboards Leaderboards actual values for each leader board period.
     */
    void onLeaderboardChange(User user, Map<LeaderboardTime, Long> leaderboards);
}
