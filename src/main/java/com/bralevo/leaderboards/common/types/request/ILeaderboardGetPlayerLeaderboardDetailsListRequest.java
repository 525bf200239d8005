package com.bralevo.leaderboards.common.types.request;

import java.util.List;
import java.util.Set;

/**
 * Request whose answer is an {@code I} on success and an {@code E} on error.
 */
public interface ILeaderboardGetPlayerLeaderboardDetailsListRequest<I, E> {

    Integer getAboveCompetitorsCount();

    Integer getBelowCompetitorsCount();

    String getCurrencyCode();

    Boolean getDoNotShowLastCompetitor();

    Set<String> getFieldsWhitelist();

    Integer getGamesLimit();

    String getLanguageCode();

    List<Long> getLeaderboardIds();

    String getNetworkId();

    Boolean getShowEmail();

    Integer getTopCompetitorsCount();

    E getErrorResponse();

    I getResponse();
}
