/*
 * Carries the parameters of a synchronous request for leaderboards across a set of gaming
 * contexts: currency, language, sort options, status and registration-status filters, a field
 * whitelist, a games limit and a product. The no-argument constructor tags the message with the id
 * from the matching enum constant. Every setter in this class returns the request, so a whole
 * request can be built in one chained expression, and the public fields can also be assigned
 * directly. getResponse and getErrorResponse return new objects of the types bound by the
 * interface's type arguments.
 */
package com.bralevo.leaderboards.gateway.messages;

import com.bralevo.core.messages.api.SynchronousRequestMessage;
import com.bralevo.leaderboards.common.types.MessagesEnumLeaderboards;
import com.bralevo.leaderboards.common.types.domain.LeaderboardGamingContext;
import com.bralevo.leaderboards.common.types.domain.Product;
import com.bralevo.leaderboards.common.types.domain.SortOption;
import com.bralevo.leaderboards.common.types.request.ILeaderboardGetPlayerLeaderboardListActualForGamesRequest;
import com.bralevo.leaderboards.common.types.response.LeaderboardListActualForGamesError;
import com.bralevo.leaderboards.common.types.response.LeaderboardListActualForGamesInfo;

import java.util.List;
import java.util.Set;

public class LEADERBOARD_ListActualForGamesRequest extends SynchronousRequestMessage implements ILeaderboardGetPlayerLeaderboardListActualForGamesRequest<LeaderboardListActualForGamesInfo, LeaderboardListActualForGamesError> {

    /**
     * Fixed so that Java serialization treats edited versions of this class as compatible;
     * changing it makes earlier serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Resolved from the enum constant of the same name when the class initializes and passed to
     * the base constructor.
     */
    public static final Integer ID = MessagesEnumLeaderboards.LEADERBOARD_ListActualForGamesRequest.id;

    public String currencyCode;
    public String languageCode;
    /**
     * Held as a Set, so a duplicate sort option is kept only once, as decided by SortOption's
     * equals.
     */
    public Set<SortOption> sortOptions;
    /**
     * Plural counterpart of the single gamingContext in LEADERBOARD_ListActualRequest; the setter
     * keeps the caller's set itself, so later edits to it show through here.
     */
    public Set<LeaderboardGamingContext> gamingContexts;
    /**
     * The filters are Lists, so order and duplicates are kept exactly as the caller supplied them;
     * null and an empty list are kept as distinct values.
     */
    public List<String> filterByStatus;
    public List<String> filterByRegistrationStatus;
    public Set<String> fieldsWhitelist;
    /**
     * Boxed, so an unset limit reads as null rather than 0 and must be checked before unboxing.
     */
    public Integer gamesLimit;
    public Product product;

    public LEADERBOARD_ListActualForGamesRequest() {
        super(ID, 0);
    }

    @Override
    public String getCurrencyCode() {
        return currencyCode;
    }

    @Override
    public Set<String> getFieldsWhitelist() {
        return fieldsWhitelist;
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
    public Set<LeaderboardGamingContext> getGamingContexts() {
        return gamingContexts;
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
     * Returns this; e.g. new
     * LEADERBOARD_ListActualForGamesRequest().setCurrencyCode("EUR").setGamesLimit(20).setProduct(p)
     * builds the request in one expression.
     */
    public LEADERBOARD_ListActualForGamesRequest setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
        return this;
    }

    public LEADERBOARD_ListActualForGamesRequest setFieldsWhitelist(Set<String> fieldsWhitelist) {
        this.fieldsWhitelist = fieldsWhitelist;
        return this;
    }

    public LEADERBOARD_ListActualForGamesRequest setFilterByRegistrationStatus(List<String> filterByRegistrationStatus) {
        this.filterByRegistrationStatus = filterByRegistrationStatus;
        return this;
    }

    public LEADERBOARD_ListActualForGamesRequest setFilterByStatus(List<String> filterByStatus) {
        this.filterByStatus = filterByStatus;
        return this;
    }

    public LEADERBOARD_ListActualForGamesRequest setGamesLimit(Integer gamesLimit) {
        this.gamesLimit = gamesLimit;
        return this;
    }

    /**
     * Stores the reference as given without copying or checking for null or an empty set.
     */
    public LEADERBOARD_ListActualForGamesRequest setGamingContexts(Set<LeaderboardGamingContext> gamingContexts) {
        this.gamingContexts = gamingContexts;
        return this;
    }

    public LEADERBOARD_ListActualForGamesRequest setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
        return this;
    }

    public LEADERBOARD_ListActualForGamesRequest setProduct(Product product) {
        this.product = product;
        return this;
    }

    public LEADERBOARD_ListActualForGamesRequest setSortOptions(Set<SortOption> sortOptions) {
        this.sortOptions = sortOptions;
        return this;
    }

    @Override
    public String toString() {
        // String fields are quoted, so a null languageCode prints as languageCode='null'; sets and
        // lists print through their own toString, whose element order depends on the collection
        // passed in.
        return "LEADERBOARD_ListActualForGamesRequest{" +
                "currencyCode='" + currencyCode + '\'' +
                ", languageCode='" + languageCode + '\'' +
                ", sortOptions=" + sortOptions +
                ", gamingContexts=" + gamingContexts +
                ", filterByStatus=" + filterByStatus +
                ", filterByRegistrationStatus=" + filterByRegistrationStatus +
                ", fieldsWhitelist=" + fieldsWhitelist +
                ", gamesLimit=" + gamesLimit +
                ", product=" + product +
                "} " + super.toString();
    }

    @Override
    public LeaderboardListActualForGamesError getErrorResponse() {
        // Creates a new error object on each call through its int constructor; no request field is
        // passed to it.
        return new LeaderboardListActualForGamesError(0);
    }

    @Override
    public LeaderboardListActualForGamesInfo getResponse() {
        // Returns a fresh response object on each call, of the type given as the interface's first
        // type argument.
        return new LeaderboardListActualForGamesInfo(0);
    }
}
