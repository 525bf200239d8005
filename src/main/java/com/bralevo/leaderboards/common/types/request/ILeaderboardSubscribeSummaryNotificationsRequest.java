package com.bralevo.leaderboards.common.types.request;

import com.bralevo.leaderboards.common.types.domain.LeaderboardGamingContext;
import com.bralevo.leaderboards.common.types.domain.Product;
import com.bralevo.leaderboards.common.types.domain.SortOption;

import java.util.Set;

/**
 * Request whose answer is an {@code I} on success and an {@code E} on error.
 */
public interface ILeaderboardSubscribeSummaryNotificationsRequest<I, E> {

    String getCurrencyCode();

    Integer getGamesLimit();

    LeaderboardGamingContext getGamingContext();

    String getLanguageCode();

    Set<String> getNotificationFieldsWhitelist();

    Product getProduct();

    Set<String> getResponseFieldsWhitelist();

    Set<SortOption> getSortOptions();

    E getErrorResponse();

    I getResponse();
}
