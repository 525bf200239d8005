/*
 * Holds three optional strings naming a client type, a client platform and a game, with equality,
 * hashing and a readable toString built from all three. Unlike CompetitorTableItem and
 * CustomAttribute, its setters return void, so they cannot be chained.
 */
package com.bralevo.leaderboards.common.types.domain;

import com.bralevo.core.common.types.api.IInfo;

/**
 * <pre>
 * The gaming context of a leaderboard: client type, client platform and game.
 * </pre>
 */
public class LeaderboardGamingContext implements IInfo {

    public String clientType;
    public String clientPlatform;
    public String game;

    public String getClientPlatform() {
        return clientPlatform;
    }

    public String getClientType() {
        return clientType;
    }

    public String getGame() {
        return game;
    }

    /**
     * Fields are compared in the order clientType, clientPlatform, game, the same order hashCode
     * uses. Because of the getClass test, a subclass instance is never equal to this class.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (null == o || getClass() != o.getClass()) return false;

        LeaderboardGamingContext that = (LeaderboardGamingContext) o;

        if (null != clientType ? !clientType.equals(that.clientType) : null != that.clientType) return false;
        if (null != clientPlatform ? !clientPlatform.equals(that.clientPlatform) : null != that.clientPlatform)
            return false;
        return null != game ? game.equals(that.game) : null == that.game;
    }

    @Override
    public int hashCode() {
        int result = null != clientType ? clientType.hashCode() : 0;
        result = 31 * result + (null != clientPlatform ? clientPlatform.hashCode() : 0);
        result = 31 * result + (null != game ? game.hashCode() : 0);
        return result;
    }

    public void setClientPlatform(String clientPlatform) {
        this.clientPlatform = clientPlatform;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setGame(String game) {
        this.game = game;
    }

    /**
     * Each value is wrapped in single quotes and a null prints as the word null, so clientType
     * "web" alone gives LeaderboardGamingContext{clientType='web', clientPlatform='null',
     * game='null'}.
     */
    @Override
    public String toString() {
        return "LeaderboardGamingContext{" +
                "clientType='" + clientType + '\'' +
                ", clientPlatform='" + clientPlatform + '\'' +
                ", game='" + game + '\'' +
                '}';
    }
}
