/*
 * Carries the settings for subscribing to leaderboard summary notifications as a synchronous
 * request message, tagged with its id from the leaderboards enum. Callers fill it through the
 * public fields or the setters, most of which return this so they can be chained. The interface
 * getters hand the same stored references back to whoever processes the request. getResponse and
 * getErrorResponse each build a fresh reply object, and toString prints every field followed by
 * the parent's text.
 */
package com.bralevo.leaderboards.gateway.messages;

import com.bralevo.core.messages.api.SynchronousRequestMessage;
import com.bralevo.leaderboards.common.types.MessagesEnumLeaderboards;
import com.bralevo.leaderboards.common.types.domain.LeaderboardGamingContext;
import com.bralevo.leaderboards.common.types.domain.Product;
import com.bralevo.leaderboards.common.types.domain.SortOption;
import com.bralevo.leaderboards.common.types.request.ILeaderboardSubscribeSummaryNotificationsRequest;
import com.bralevo.leaderboards.common.types.response.LeaderboardSubscribeSummaryNotificationsError;
import com.bralevo.leaderboards.common.types.response.LeaderboardSubscribeSummaryNotificationsInfo;

import java.util.Set;

/**
 * The fields are public and unchecked, so any of them may be null when read through the getters.
 */
public class LEADERBOARD_SubscribeSummaryNotificationsRequest extends SynchronousRequestMessage
        implements ILeaderboardSubscribeSummaryNotificationsRequest<LeaderboardSubscribeSummaryNotificationsInfo, LeaderboardSubscribeSummaryNotificationsError> {

    /**
     * Read from the enum once at class load and passed to the parent constructor, so every
     * instance carries the same id.
     */
    public final static Integer ID = MessagesEnumLeaderboards.LEADERBOARD_SubscribeSummaryNotificationsRequest.id;

    /**
     * Pins the Java serialization version, so serialized instances stay readable across builds
     * that keep this value.
     */
    private final static long serialVersionUID = 1L;

    public LEADERBOARD_SubscribeSummaryNotificationsRequest() {
        // Passes the message id and 0 to the parent; no field is set here, so every field starts
        // as null.
        super(ID, 0);
    }

    public String currencyCode;
    public Integer gamesLimit;
    public LeaderboardGamingContext gamingContext;
    public String languageCode;
    /**
     * Sets are stored and returned as the same reference, not copied, so a caller that changes its
     * Set after handing it over also changes this request.
     */
    public Set<String> notificationFieldsWhitelist;
    public Product product;
    public Set<String> responseFieldsWhitelist;
    public Set<SortOption> sortOptions;

    @Override
    public String getCurrencyCode() {
        return currencyCode;
    }
    @Override
    public Integer getGamesLimit() {
        return gamesLimit;
    }
    @Override
    public LeaderboardGamingContext getGamingContext() {
        return gamingContext;
    }
    @Override
    public String getLanguageCode() {
        return languageCode;
    }
    @Override
    public Set<String> getNotificationFieldsWhitelist() {
        return notificationFieldsWhitelist;
    }
    @Override
    public Product getProduct() {
        return product;
    }
    @Override
    public Set<String> getResponseFieldsWhitelist() {
        return responseFieldsWhitelist;
    }
    @Override
    public Set<SortOption> getSortOptions() {
        return sortOptions;
    }

    public LEADERBOARD_SubscribeSummaryNotificationsRequest setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
        return this;
    }
    public LEADERBOARD_SubscribeSummaryNotificationsRequest setGamesLimit(Integer gamesLimit) {
        this.gamesLimit = gamesLimit;
        return this;
    }
    /**
     * Returns void, unlike the other setters, so it must be called as its own statement rather
     * than inside a setter chain.
     */
    public void setGamingContext(LeaderboardGamingContext gamingContext) {
        this.gamingContext = gamingContext;
    }
    public LEADERBOARD_SubscribeSummaryNotificationsRequest setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
        return this;
    }
    public LEADERBOARD_SubscribeSummaryNotificationsRequest setNotificationFieldsWhitelist(Set<String> notificationFieldsWhitelist) {
        this.notificationFieldsWhitelist = notificationFieldsWhitelist;
        return this;
    }
    public LEADERBOARD_SubscribeSummaryNotificationsRequest setProduct(Product product) {
        this.product = product;
        return this;
    }
    public LEADERBOARD_SubscribeSummaryNotificationsRequest setResponseFieldsWhitelist(Set<String> responseFieldsWhitelist) {
        this.responseFieldsWhitelist = responseFieldsWhitelist;
        return this;
    }
    public LEADERBOARD_SubscribeSummaryNotificationsRequest setSortOptions(Set<SortOption> sortOptions) {
        this.sortOptions = sortOptions;
        return this;
    }

    @Override
    public String toString() {
        // Fields print in a different order from their declaration; a null String prints as
        // currencyCode='null' with the quotes kept, and a null object prints as null.
        final StringBuilder sb = new StringBuilder("LEADERBOARD_SubscribeSummaryNotificationsRequest{");
        sb.append("currencyCode='").append(currencyCode).append('\'');
        sb.append(", languageCode='").append(languageCode).append('\'');
        sb.append(", sortOptions=").append(sortOptions);
        sb.append(", gamingContext=").append(gamingContext);
        sb.append(", notificationFieldsWhitelist=").append(notificationFieldsWhitelist);
        sb.append(", responseFieldsWhitelist=").append(responseFieldsWhitelist);
        sb.append(", gamesLimit=").append(gamesLimit);
        sb.append(", product=").append(product);
        // The parent's text follows after "} ", so the output ends with product=...} and then
        // whatever the parent returns.
        sb.append("} ").append(super.toString());
        return sb.toString();
    }

    @Override
    public LeaderboardSubscribeSummaryNotificationsError getErrorResponse() {
        // Builds a new error object on each call, always with argument 0.
        return new LeaderboardSubscribeSummaryNotificationsError(0);
    }

    @Override
    public LeaderboardSubscribeSummaryNotificationsInfo getResponse() {
        // Also built fresh on each call with argument 0.
        return new LeaderboardSubscribeSummaryNotificationsInfo(0);
    }
}
