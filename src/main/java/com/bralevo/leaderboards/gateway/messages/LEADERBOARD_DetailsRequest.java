/*
 * Carries the parameters of a synchronous request for one leaderboard, identified by a single Long
 * id, together with optional currency, language, network, competitor counts, field whitelist,
 * email flag and games limit. The no-argument constructor tags the message with the id of the
 * matching enum constant. Fields are public and can also be set through setters, most of which
 * return the request for chaining. getResponse and getErrorResponse return new objects of the
 * types bound by the interface's type arguments.
 */
package com.bralevo.leaderboards.gateway.messages;

import com.bralevo.core.messages.api.SynchronousRequestMessage;
import com.bralevo.leaderboards.common.types.MessagesEnumLeaderboards;
import com.bralevo.leaderboards.common.types.request.ILeaderboardGetPlayerLeaderboardDetailsRequest;
import com.bralevo.leaderboards.common.types.response.LeaderboardDetailsError;
import com.bralevo.leaderboards.common.types.response.LeaderboardDetailsInfo;

import java.util.Set;

public class LEADERBOARD_DetailsRequest extends SynchronousRequestMessage implements ILeaderboardGetPlayerLeaderboardDetailsRequest<LeaderboardDetailsInfo, LeaderboardDetailsError> {

    /**
     * Fixed so that Java serialization treats edited versions of this class as compatible;
     * changing it makes earlier serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Taken from the enum constant with the same name when the class initializes and handed to the
     * base constructor by the no-argument constructor.
     */
    public static final Integer ID = MessagesEnumLeaderboards.LEADERBOARD_DetailsRequest.id;

    public String currencyCode;
    public String languageCode;
    public String networkId;
    /**
     * A Long that stays null until set, so a getter caller that unboxes it gets a
     * NullPointerException on an unset request.
     */
    public Long leaderboardId;
    /**
     * The counts are boxed Integers that default to null, not 0; callers of the getters must
     * handle null before doing arithmetic with them.
     */
    public Integer topCompetitorsCount;
    public Integer aboveCompetitorsCount;
    public Integer belowCompetitorsCount;
    public Boolean doNotShowLastCompetitor;
    /**
     * The setter keeps the caller's set rather than a copy, so edits made to it afterwards are
     * seen by this request.
     */
    public Set<String> fieldsWhitelist;
    public Boolean showEmail;
    public Integer gamesLimit;

    public LEADERBOARD_DetailsRequest() {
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
    public Long getLeaderboardId() {
        return leaderboardId;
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
     * LEADERBOARD_DetailsRequest().setLeaderboardId(5L).setAboveCompetitorsCount(2).
     */
    public LEADERBOARD_DetailsRequest setAboveCompetitorsCount(Integer aboveCompetitorsCount) {
        this.aboveCompetitorsCount = aboveCompetitorsCount;
        return this;
    }

    public LEADERBOARD_DetailsRequest setBelowCompetitorsCount(Integer belowCompetitorsCount) {
        this.belowCompetitorsCount = belowCompetitorsCount;
        return this;
    }

    public LEADERBOARD_DetailsRequest setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
        return this;
    }

    public LEADERBOARD_DetailsRequest setDoNotShowLastCompetitor(Boolean doNotShowLastCompetitor) {
        this.doNotShowLastCompetitor = doNotShowLastCompetitor;
        return this;
    }

    public LEADERBOARD_DetailsRequest setFieldsWhitelist(Set<String> fieldsWhitelist) {
        this.fieldsWhitelist = fieldsWhitelist;
        return this;
    }

    public LEADERBOARD_DetailsRequest setGamesLimit(Integer gamesLimit) {
        this.gamesLimit = gamesLimit;
        return this;
    }

    public LEADERBOARD_DetailsRequest setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
        return this;
    }

    public LEADERBOARD_DetailsRequest setLeaderboardId(Long leaderboardId) {
        this.leaderboardId = leaderboardId;
        return this;
    }

    /**
     * Returns void, unlike most setters here, so it cannot be used in a chain and needs its own
     * statement.
     */
    public void setNetworkId(String networkId) {
        this.networkId = networkId;
    }

    /**
     * Also returns void; set this after any chained calls.
     */
    public void setShowEmail(Boolean showEmail) {
        this.showEmail = showEmail;
    }

    public LEADERBOARD_DetailsRequest setTopCompetitorsCount(Integer topCompetitorsCount) {
        this.topCompetitorsCount = topCompetitorsCount;
        return this;
    }

    @Override
    public String toString() {
        // String fields are printed inside single quotes, so an unset languageCode appears as
        // languageCode='null'; the base class's toString text is appended after the closing brace.
        return "LEADERBOARD_DetailsRequest{" +
                "currencyCode='" + currencyCode + '\'' +
                ", languageCode='" + languageCode + '\'' +
                ", networkId='" + networkId + '\'' +
                ", leaderboardId=" + leaderboardId +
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
    public LeaderboardDetailsError getErrorResponse() {
        // Creates a new error object on each call through its int constructor; none of this
        // request's fields are handed to it.
        return new LeaderboardDetailsError(0);
    }

    @Override
    public LeaderboardDetailsInfo getResponse() {
        // Returns a fresh response object on each call, of the type given as the interface's first
        // type argument.
        return new LeaderboardDetailsInfo(0);
    }
}
