package com.bralevo.leaderboards.common.types.request;

import java.util.Set;

/**
 * Request whose answer is an {@code I} on success and an {@code E} on error.
 */
public interface ILeaderboardGetPlayerLeaderboardDetailsRequest<I, E> {

    Integer getAboveCompetitorsCount();

    Integer getBelowCompetitorsCount();

    String getCurrencyCode();

    Boolean getDoNotShowLastCompetitor();

    Set<String> getFieldsWhitelist();

    Integer getGamesLimit();

    String getLanguageCode();

    Long getLeaderboardId();

    String getNetworkId();

    Boolean getShowEmail();

    Integer getTopCompetitorsCount();

    E getErrorResponse();

    I getResponse();
}
