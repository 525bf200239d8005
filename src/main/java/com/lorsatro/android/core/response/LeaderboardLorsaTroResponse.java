/*
 * Describes a leaderboard page: the LeaderboardTime it covers, the total number of players, the
 * skip, limit and count figures, and the users under "data"; Jackson is directed to
 * LeaderboardLorsaTroResponseImpl to build it.
 */
package com.lorsatro.android.core.response;

import com.lorsatro.android.core.model.LeaderboardTime;
import com.lorsatro.android.core.model.User;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.List;

/**
 * Asks Jackson to skip unknown JSON properties rather than fail on them.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonDeserialize(as=LeaderboardLorsaTroResponseImpl.class)
public interface LeaderboardLorsaTroResponse extends LorsaTroResponse {

    @JsonProperty("leaderboard")
    LeaderboardTime getLeaderboardTime();

    @JsonProperty("total")
    long getTotalPlayers();

    @JsonProperty("skip")
    int getSkip();

    @JsonProperty("limit")
    int getLimit();

    @JsonProperty("count")
    int getCount();

    @JsonProperty("data")
    List<User> getLeaderboard();
}
