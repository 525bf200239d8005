package com.bralevo.leaderboards.common.types.request;

import com.bralevo.leaderboards.common.types.domain.LeaderboardGamingContext;
import com.bralevo.leaderboards.common.types.domain.Product;
import com.bralevo.leaderboards.common.types.domain.SortOption;

import java.util.List;
import java.util.Set;

/**
 * Request whose answer is an {@code I} on success and an {@code E} on error.
 */
public interface ILeaderboardGetPlayerLeaderboardListActualForGamesRequest<I, E> {

    String getCurrencyCode();

    Set<String> getFieldsWhitelist();

    List<String> getFilterByRegistrationStatus();

    List<String> getFilterByStatus();

    Integer getGamesLimit();

    Set<LeaderboardGamingContext> getGamingContexts();

    String getLanguageCode();

    Product getProduct();

    Set<SortOption> getSortOptions();

    E getErrorResponse();

    I getResponse();
}
