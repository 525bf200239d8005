/*
 * Immutable action that Jackson builds from server JSON and that ActionBuilder creates with only a
 * name and an entity, leaving the other fields null. Equality and hashing cover all seven fields,
 * and a null field matches only a null field.
 */
package com.lorsatro.android.core.model;

import com.lorsatro.android.core.response.LeaderboardChange;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;
import java.util.Map;

/**
 * Unknown keys in incoming JSON are skipped instead of making deserialization fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
final class ActionImpl implements SocialFeedItem {
    private final String id;
    private final String name;
    /**
     * When written out, the getter's annotation on Action renders this as a UTC string with
     * milliseconds.
     */
    private final Date timestamp ;
    private final String playerId;
    private final ActionableEntity actionableEntity;
    /**
     * Read from the "leaderboard" key; it takes part in equality, hashing and toString but has no
     * getter in this class.
     */
    private final LeaderboardChange leaderboardChange;
    /**
     * The getter returns this same map reference, not a copy.
     */
    private final Map<String, Currency> currencies;

    /**
     * Each parameter binds to the JSON key in its annotation; an absent key arrives as null, since
     * every parameter is a reference type.
     */
    @JsonCreator
    public ActionImpl(@JsonProperty("_id") String id,
                      @JsonProperty("name") String name,
                      @JsonProperty("timestamp") Date timestamp,
                      @JsonProperty("player_id") String playerId,
                      @JsonProperty("entity") ActionableEntity actionableEntity,
                      @JsonProperty("leaderboard") LeaderboardChange leaderboardChange,
                      @JsonProperty("currencies") Map<String, Currency> currencies) {
        this.id = id;
        this.name = name;
        this.timestamp = timestamp ;
        this.playerId = playerId;
        this.actionableEntity = actionableEntity;
        this.leaderboardChange = leaderboardChange;
        this.currencies = currencies;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (null == o || this.getClass() != o.getClass()) return false;

        ActionImpl action = (ActionImpl) o;

        if (id != null ? !id.equals(action.id) : action.id != null) return false;
        if (name != null ? !name.equals(action.name) : action.name != null) return false;
        if (timestamp != null ? !timestamp.equals(action.timestamp) : action.timestamp != null) return false;
        if (playerId != null ? !playerId.equals(action.playerId) : action.playerId != null) return false;
        if (actionableEntity != null ? !actionableEntity.equals(action.actionableEntity) : action.actionableEntity != null)
            return false;
        if (leaderboardChange != null ? !leaderboardChange.equals(action.leaderboardChange) : action.leaderboardChange != null)
            return false;
        // Currency maps compare by Map.equals, so the same keys mapped to equal values match
        // whatever the map class.
        return currencies != null ? currencies.equals(action.currencies) : action.currencies == null;

    }

    @Override
    public Map<String, Currency> getCurrencies() {
        return currencies;
    }

    @Override
    public ActionableEntity getEntity() {
        return actionableEntity;
    }

    @Override
    public String getID() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getPlayerId() {
        return playerId;
    }

    @Override
    public Date getTimestamp() {
        return timestamp;
    }

    @Override
    public int hashCode() {
        // Each later field is folded in as 31 * result + hash, with null as 0; an action with only
        // a name set hashes to 31 to the fifth power times the name hash, in wrapping int
        // arithmetic.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (timestamp != null ? timestamp.hashCode() : 0);
        result = 31 * result + (playerId != null ? playerId.hashCode() : 0);
        result = 31 * result + (actionableEntity != null ? actionableEntity.hashCode() : 0);
        result = 31 * result + (leaderboardChange != null ? leaderboardChange.hashCode() : 0);
        result = 31 * result + (currencies != null ? currencies.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ActionImpl{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", timestamp=" + timestamp +
                ", playerId='" + playerId + '\'' +
                ", actionableEntity=" + actionableEntity +
                ", leaderboardChange=" + leaderboardChange +
                ", currencies=" + currencies +
                '}';
    }
}
