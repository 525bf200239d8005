/*
 * Carries the parameters of a synchronous request for leaderboards in one gaming context:
 * currency, language, sort options, status and registration-status filters, a games limit and a
 * product. The no-argument constructor tags the message with the id from the matching enum
 * constant. Fields are public and also settable through setters, all of which return the request
 * except setGamingContext. The interface's type arguments bind the request to its response and
 * error types, and new instances of these come from getResponse and getErrorResponse.
 */
package com.bralevo.leaderboards.gateway.messages;

import com.bralevo.core.messages.api.SynchronousRequestMessage;
import com.bralevo.leaderboards.common.types.MessagesEnumLeaderboards;
import com.bralevo.leaderboards.common.types.domain.LeaderboardGamingContext;
import com.bralevo.leaderboards.common.types.domain.Product;
import com.bralevo.leaderboards.common.types.domain.SortOption;
import com.bralevo.leaderboards.common.types.request.ILeaderboardGetPlayerLeaderboardListActualRequest;
import com.bralevo.leaderboards.common.types.response.LeaderboardListActualError;
import com.bralevo.leaderboards.common.types.response.LeaderboardListActualInfo;

import java.util.List;
import java.util.Set;

public class LEADERBOARD_ListActualRequest extends SynchronousRequestMessage implements ILeaderboardGetPlayerLeaderboardListActualRequest<LeaderboardListActualInfo, LeaderboardListActualError> {

    /**
     * Fixed so that Java serialization treats edited versions of this class as compatible;
     * changing it makes earlier serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Read from the enum constant with the same name at class initialization and handed to the
     * base constructor.
     */
    public static final Integer ID = MessagesEnumLeaderboards.LEADERBOARD_ListActualRequest.id;

    public String currencyCode;
    public String languageCode;
    public Set<SortOption> sortOptions;
    /**
     * A single context, where LEADERBOARD_ListActualForGamesRequest holds a set of them; it stays
     * null until set.
     */
    public LeaderboardGamingContext gamingContext;
    /**
     * Stored as the caller's own list, so order and duplicates are kept and later changes to the
     * list show through in the request.
     */
    public List<String> filterByStatus;
    public List<String> filterByRegistrationStatus;
    /**
     * An unset limit is null rather than 0, so callers must check before unboxing.
     */
    public Integer gamesLimit;
    public Product product;

    public LEADERBOARD_ListActualRequest() {
        super(ID, 0);
    }

    @Override
    public String getCurrencyCode() {
        return currencyCode;
    }

    @Override
    public List<String> getFilterByRegistrationStatus() {
        return filterByRegistrationStatus;
    }

    @Override
    public List<String> getFilterByStatus() {
        return filterByStatus;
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
    public Product getProduct() {
        return product;
    }

    @Override
    public Set<SortOption> getSortOptions() {
        return sortOptions;
    }

    /**
     * Returns this so calls chain, e.g. new
     * LEADERBOARD_ListActualRequest().setCurrencyCode("EUR").setGamesLimit(10).
     */
    public LEADERBOARD_ListActualRequest setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
        return this;
    }

    public LEADERBOARD_ListActualRequest setFilterByRegistrationStatus(List<String> filterByRegistrationStatus) {
        this.filterByRegistrationStatus = filterByRegistrationStatus;
        return this;
    }

    public LEADERBOARD_ListActualRequest setFilterByStatus(List<String> filterByStatus) {
        this.filterByStatus = filterByStatus;
        return this;
    }

    public LEADERBOARD_ListActualRequest setGamesLimit(Integer gamesLimit) {
        this.gamesLimit = gamesLimit;
        return this;
    }

    /**
     * The only setter here that returns void, so it ends a chain and has to be called as a
     * separate statement.
     */
    public void setGamingContext(LeaderboardGamingContext gamingContext) {
        this.gamingContext = gamingContext;
    }

    public LEADERBOARD_ListActualRequest setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
        return this;
    }

    public LEADERBOARD_ListActualRequest setProduct(Product product) {
        this.product = product;
        return this;
    }

    public LEADERBOARD_ListActualRequest setSortOptions(Set<SortOption> sortOptions) {
        this.sortOptions = sortOptions;
        return this;
    }

    @Override
    public String toString() {
        // String fields are quoted, so a null currencyCode prints as currencyCode='null'; the base
        // class's toString text is appended after the closing brace.
        return "LEADERBOARD_ListActualRequest{" +
                "currencyCode='" + currencyCode + '\'' +
                ", languageCode='" + languageCode + '\'' +
                ", sortOptions=" + sortOptions +
                ", gamingContext=" + gamingContext +
                ", filterByStatus=" + filterByStatus +
                ", filterByRegistrationStatus=" + filterByRegistrationStatus +
                ", gamesLimit=" + gamesLimit +
                ", product=" + product +
                "} " + super.toString();
    }

    @Override
    public LeaderboardListActualError getErrorResponse() {
        // Builds a new error object on each call through its int constructor; none of this
        // request's fields are passed in.
        return new LeaderboardListActualError(0);
    }

    @Override
    public LeaderboardListActualInfo getResponse() {
        // Returns a fresh response object on each call, of the type given as the interface's first
        // type argument.
        return new LeaderboardListActualInfo(0);
    }

}
