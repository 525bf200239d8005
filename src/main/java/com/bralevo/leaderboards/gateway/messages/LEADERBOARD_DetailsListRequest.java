/*
 * Carries the parameters of a synchronous request for several leaderboards at once: a list of ids
 * plus optional currency, language, network, competitor counts, field whitelist, email flag and
 * games limit. The no-argument constructor tags the message with its id from the matching enum
 * constant. Callers then fill the public fields directly or through setters, most of which return
 * the request for chaining. The interface's type arguments bind the request to its response and
 * error types, and getResponse and getErrorResponse hand out new instances of those types.
 */
package com.bralevo.leaderboards.gateway.messages;

import com.bralevo.core.messages.api.SynchronousRequestMessage;
import com.bralevo.leaderboards.common.types.MessagesEnumLeaderboards;
import com.bralevo.leaderboards.common.types.request.ILeaderboardGetPlayerLeaderboardDetailsListRequest;
import com.bralevo.leaderboards.common.types.response.LeaderboardDetailsListError;
import com.bralevo.leaderboards.common.types.response.LeaderboardDetailsListInfo;

import java.util.List;
import java.util.Set;

public class LEADERBOARD_DetailsListRequest extends SynchronousRequestMessage implements ILeaderboardGetPlayerLeaderboardDetailsListRequest<LeaderboardDetailsListInfo, LeaderboardDetailsListError> {

    /**
     * Fixed so that Java serialization treats edited versions of this class as compatible;
     * changing it makes earlier serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Read once at class initialization from the enum constant with the same name and passed to
     * the base constructor, so every instance carries this id.
     */
    public static final Integer ID = MessagesEnumLeaderboards.LEADERBOARD_DetailsListRequest.id;

    public String currencyCode;
    public String languageCode;
    public String networkId;
    /**
     * The setter stores the caller's list itself rather than a copy, so later changes to that list
     * show through in the request and in toString.
     */
    public List<Long> leaderboardIds;
    /**
     * The competitor counts and other wrapper-typed fields start as null, not 0 or false, so code
     * that unboxes a getter result must check for null first.
     */
    public Integer topCompetitorsCount;
    public Integer aboveCompetitorsCount;
    public Integer belowCompetitorsCount;
    public Boolean doNotShowLastCompetitor;
    /**
     * Stored by reference like the id list; null and an empty set are different values, and this
     * class does not treat them differently.
     */
    public Set<String> fieldsWhitelist;
    public Boolean showEmail;
    public Integer gamesLimit;

    public LEADERBOARD_DetailsListRequest() {
        super(ID, 0);
    }

    @Override
    public Integer getAboveCompetitorsCount() {
        return aboveCompetitorsCount;
    }

    @Override
    public Integer getBelowCompetitorsCount() {
        return belowCompetitorsCount;
    }

    @Override
    public String getCurrencyCode() {
        return currencyCode;
    }

    @Override
    public Boolean getDoNotShowLastCompetitor() {
        return doNotShowLastCompetitor;
    }

    @Override
    public Set<String> getFieldsWhitelist() {
        return fieldsWhitelist;
    }

    @Override
    public Integer getGamesLimit() {
        return gamesLimit;
    }

    @Override
    public String getLanguageCode() {
        return languageCode;
    }

    @Override
    public List<Long> getLeaderboardIds() {
        return leaderboardIds;
    }

    @Override
    public String getNetworkId() {
        return networkId;
    }

    @Override
    public Boolean getShowEmail() {
        return showEmail;
    }

    @Override
    public Integer getTopCompetitorsCount() {
        return topCompetitorsCount;
    }

    /**
     * Returns this so calls chain, e.g. new
     * LEADERBOARD_DetailsListRequest().setLeaderboardIds(ids).setTopCompetitorsCount(10).
     */
    public LEADERBOARD_DetailsListRequest setAboveCompetitorsCount(Integer aboveCompetitorsCount) {
        this.aboveCompetitorsCount = aboveCompetitorsCount;
        return this;
    }

    public LEADERBOARD_DetailsListRequest setBelowCompetitorsCount(Integer belowCompetitorsCount) {
        this.belowCompetitorsCount = belowCompetitorsCount;
        return this;
    }

    public LEADERBOARD_DetailsListRequest setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
        return this;
    }

    public LEADERBOARD_DetailsListRequest setDoNotShowLastCompetitor(Boolean doNotShowLastCompetitor) {
        this.doNotShowLastCompetitor = doNotShowLastCompetitor;
        return this;
    }

    public LEADERBOARD_DetailsListRequest setFieldsWhitelist(Set<String> fieldsWhitelist) {
        this.fieldsWhitelist = fieldsWhitelist;
        return this;
    }

    public LEADERBOARD_DetailsListRequest setGamesLimit(Integer gamesLimit) {
        this.gamesLimit = gamesLimit;
        return this;
    }

    public LEADERBOARD_DetailsListRequest setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
        return this;
    }

    public LEADERBOARD_DetailsListRequest setLeaderboardIds(List<Long> leaderboardIds) {
        this.leaderboardIds = leaderboardIds;
        return this;
    }

    /**
     * Returns void, unlike most setters here, so it cannot sit in the middle of a chain and must
     * be called as its own statement.
     */
    public void setNetworkId(String networkId) {
        this.networkId = networkId;
    }

    /**
     * Also returns void, so set this after any chained calls.
     */
    public void setShowEmail(Boolean showEmail) {
        this.showEmail = showEmail;
    }

    public LEADERBOARD_DetailsListRequest setTopCompetitorsCount(Integer topCompetitorsCount) {
        this.topCompetitorsCount = topCompetitorsCount;
        return this;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, so a null currencyCode prints as
        // currencyCode='null'; collections print through their own toString, and the base class's
        // text follows the closing brace.
        return "LEADERBOARD_DetailsListRequest{" +
                "currencyCode='" + currencyCode + '\'' +
                ", languageCode='" + languageCode + '\'' +
                ", networkId='" + networkId + '\'' +
                ", leaderboardIds=" + leaderboardIds +
                ", topCompetitorsCount=" + topCompetitorsCount +
                ", aboveCompetitorsCount=" + aboveCompetitorsCount +
                ", belowCompetitorsCount=" + belowCompetitorsCount +
                ", doNotShowLastCompetitor=" + doNotShowLastCompetitor +
                ", fieldsWhitelist=" + fieldsWhitelist +
                ", showEmail=" + showEmail +
                ", gamesLimit=" + gamesLimit +
                "} " + super.toString();
    }

    @Override
    public LeaderboardDetailsListError getErrorResponse() {
        // Builds a new error object on each call through its int constructor; no field of this
        // request is passed to it.
        return new LeaderboardDetailsListError(0);
    }

    @Override
    public LeaderboardDetailsListInfo getResponse() {
        // Like getErrorResponse, returns a fresh object on each call, of the type given as the
        // interface's first type argument.
        return new LeaderboardDetailsListInfo(0);
    }
}
