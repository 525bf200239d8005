package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractCorrelationIdGalaxyRequest;

import java.util.List;

/**
 * Starts a window session (one game window) and names what it subscribes to: balance types,
 * action types, player data, bonus events and player tags.
 */
public class UMSGW_StartWindowSessionRequest extends AbstractCorrelationIdGalaxyRequest {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnum.UMSGW_UMSStartWindowSessionRequest.getId();

    public String windowSessionId;
    public String name;
    public String gameType;
    public List<String> subscriptionBalanceTypes;
    public List<String> subscriptionActionTypes;
    public List<Integer> subscriptionRequestedPlayerData;
    public List<String> subscriptionBonusEvents;
    public List<String> subscriptionTags;

    public UMSGW_StartWindowSessionRequest() {
        super(ID, 0);
    }

    public String getWindowSessionId() {
        return windowSessionId;
    }

    public String getName() {
        return name;
    }

    public String getGameType() {
        return gameType;
    }

    public List<String> getSubscriptionBalanceTypes() {
        return subscriptionBalanceTypes;
    }

    public List<String> getSubscriptionActionTypes() {
        return subscriptionActionTypes;
    }

    public List<Integer> getSubscriptionRequestedPlayerData() {
        return subscriptionRequestedPlayerData;
    }

    public List<String> getSubscriptionBonusEvents() {
        return subscriptionBonusEvents;
    }

    public List<String> getSubscriptionTags() {
        return subscriptionTags;
    }

    public void setWindowSessionId(String windowSessionId) {
        this.windowSessionId = windowSessionId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setGameType(String gameType) {
        this.gameType = gameType;
    }

    public void setSubscriptionBalanceTypes(List<String> subscriptionBalanceTypes) {
        this.subscriptionBalanceTypes = subscriptionBalanceTypes;
    }

    public void setSubscriptionActionTypes(List<String> subscriptionActionTypes) {
        this.subscriptionActionTypes = subscriptionActionTypes;
    }

    public void setSubscriptionRequestedPlayerData(List<Integer> subscriptionRequestedPlayerData) {
        this.subscriptionRequestedPlayerData = subscriptionRequestedPlayerData;
    }

    public void setSubscriptionBonusEvents(List<String> subscriptionBonusEvents) {
        this.subscriptionBonusEvents = subscriptionBonusEvents;
    }

    public void setSubscriptionTags(List<String> subscriptionTags) {
        this.subscriptionTags = subscriptionTags;
    }

    @Override
    public String toString() {
        return "UMSGW_StartWindowSessionRequest [windowSessionId=" + windowSessionId + ", name=" + name + ", gameType=" + gameType + ", subscriptionBalanceTypes=" + subscriptionBalanceTypes + ", subscriptionActionTypes=" + subscriptionActionTypes + ", subscriptionRequestedPlayerData=" + subscriptionRequestedPlayerData + ", subscriptionBonusEvents=" + subscriptionBonusEvents + ", subscriptionTags=" + subscriptionTags + ", [" + super.toString() + "]]";
    }
}
