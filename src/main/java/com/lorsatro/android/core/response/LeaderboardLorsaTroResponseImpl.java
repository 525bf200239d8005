/*
 * Holds one page of a leaderboard built by Jackson. The code, object, url and api values go to
 * AbstractLorsaTroResponse. This class keeps the paging values count, skip and limit, the time
 * window from the "leaderboard" key, the player total from "total" and the user list from "data".
 * getLeaderboard hands out a read-only view of that list. equals and hashCode first check the
 * parent's state and then add the page fields.
 */
package com.lorsatro.android.core.response;

import com.lorsatro.android.core.model.LeaderboardTime;
import com.lorsatro.android.core.model.User;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Collections;
import java.util.List;

public final class LeaderboardLorsaTroResponseImpl extends AbstractLorsaTroResponse implements LeaderboardLorsaTroResponse {

    public final int count;
    public final int skip;
    public final int limit;
    /**
     * Filled from the JSON key "leaderboard", while the users themselves come from "data".
     */
    public final LeaderboardTime leaderboardTime;
    public final long totalPlayers;
    /**
     * Stores the list Jackson passes in as is, without a copy.
     */
    public final List<User> leaderboard;

    @JsonCreator
    public LeaderboardLorsaTroResponseImpl(@JsonProperty("code") int code,
                                            @JsonProperty("object") String object,
                                            @JsonProperty("url") String url,
                                            @JsonProperty("api") String api,
                                            @JsonProperty("count") int count,
                                            @JsonProperty("skip") int skip,
                                            @JsonProperty("limit") int limit,
                                            @JsonProperty("leaderboard") LeaderboardTime leaderboardTime,
                                            @JsonProperty("total") long totalPlayers,
                                            @JsonProperty("data") List<User> leaderboard) {
        super(code, object, url, api);
        this.count = count;
        this.skip = skip;
        this.limit = limit;
        this.leaderboardTime = leaderboardTime;
        this.totalPlayers = totalPlayers;
        this.leaderboard = leaderboard;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public List<User> getLeaderboard() {
        // The view blocks callers from adding or removing users, but it still shows any later
        // change to the list it wraps. If leaderboard is null, Collections.unmodifiableList throws
        // a NullPointerException.
        return Collections.unmodifiableList(leaderboard);
    }

    @Override
    public LeaderboardTime getLeaderboardTime() {
        return leaderboardTime;
    }

    @Override
    public int getLimit() {
        return limit;
    }

    @Override
    public int getSkip() {
        return skip;
    }

    @Override
    public long getTotalPlayers() {
        return totalPlayers;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // After the exact-class check, the parent's fields must also match before the page fields
        // are compared.
        if (!super.equals(o)) return false;

        LeaderboardLorsaTroResponseImpl that = (LeaderboardLorsaTroResponseImpl) o;

        if (count != that.count) return false;
        if (skip != that.skip) return false;
        if (limit != that.limit) return false;
        if (totalPlayers != that.totalPlayers) return false;
        // Compares references with != rather than calling equals, so two instances match only when
        // they hold the same LeaderboardTime object.
        if (leaderboardTime != that.leaderboardTime) return false;
        // Null-safe check: two null lists count as equal. Otherwise List.equals compares the users
        // element by element, in order.
        return leaderboard != null ? leaderboard.equals(that.leaderboard) : that.leaderboard == null;

    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + count;
        result = 31 * result + skip;
        result = 31 * result + limit;
        result = 31 * result + (leaderboardTime != null ? leaderboardTime.hashCode() : 0);
        result = 31 * result + (int) (totalPlayers ^ (totalPlayers >>> 32));
        result = 31 * result + (leaderboard != null ? leaderboard.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Unlike the other response classes, this output leaves out the parent's code, object, url
        // and api.
        return "LeaderboardLorsaTroResponseImpl{" +
                "count=" + count +
                ", skip=" + skip +
                ", limit=" + limit +
                ", leaderboardTime=" + leaderboardTime +
                ", totalPlayers=" + totalPlayers +
                ", leaderboard=" + leaderboard +
                '}';
    }
}
