/*
 * Collects the parameters of a subscription request: a window session id, a Boolean golden-chips
 * flag, four lists of strings and one list of integers. Each value is a public field that the
 * IAddSubscriptionRequest getters return unchanged and the setters overwrite. Callers can
 * therefore fill an instance either way once the no-argument constructor has tagged it with its
 * MessagesEnum id. Nothing is validated or defaulted, so any field may still be null when read.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractCorrelationIdGalaxyRequest;
import com.bralevo.ums.common.types.responsiblegaming.request.IAddSubscriptionRequest;

import java.util.List;

public class UMSGW_AddSubscriptionRequest extends AbstractCorrelationIdGalaxyRequest implements IAddSubscriptionRequest {
    private static final long serialVersionUID = 1L;
    
    public static final Integer ID = MessagesEnum.UMSGW_AddSubscriptionRequest.getId();
    
    public UMSGW_AddSubscriptionRequest() {
        // The id goes to the correlation-id base class along with a fixed 0.
        super(ID, 0);
    }
    
    public String windowSessionId;
    public List<String> subscriptionBalanceTypes;
    public List<String> subscriptionActionTypes;
    /**
     * This is the only list of integers; the other four lists hold strings.
     */
    public List<Integer> subscriptionRequestedPlayerData;
    public List<String> subscriptionBonusEvents;
    /**
     * A boxed Boolean has three states: true, false, and null when never set. A caller unboxing it
     * to boolean would throw NullPointerException on null.
     */
    public Boolean subscribeGoldenChipsBalanceType;
    public List<String> subscriptionTags;
    
    @Override
    public Boolean getSubscribeGoldenChipsBalanceType() {
        return subscribeGoldenChipsBalanceType;
    }
    
    @Override
    public List<String> getSubscriptionActionTypes() {
        return subscriptionActionTypes;
    }
    
    @Override
    public List<String> getSubscriptionBalanceTypes() {
        return subscriptionBalanceTypes;
    }
    
    @Override
    public List<String> getSubscriptionBonusEvents() {
        return subscriptionBonusEvents;
    }
    
    @Override
    public List<Integer> getSubscriptionRequestedPlayerData() {
        return subscriptionRequestedPlayerData;
    }
    
    @Override
    public List<String> getSubscriptionTags() {
        return subscriptionTags;
    }
    
    @Override
    public String getWindowSessionId() {
        return windowSessionId;
    }
    
    /**
     * Every setter stores the given reference, so a list passed in stays shared with the caller.
     */
    public void setSubscribeGoldenChipsBalanceType(Boolean subscribeGoldenChipsBalanceType) {
        this.subscribeGoldenChipsBalanceType = subscribeGoldenChipsBalanceType;
    }
    
    public void setSubscriptionActionTypes(List<String> subscriptionActionTypes) {
        this.subscriptionActionTypes = subscriptionActionTypes;
    }
    
    public void setSubscriptionBalanceTypes(List<String> subscriptionBalanceTypes) {
        this.subscriptionBalanceTypes = subscriptionBalanceTypes;
    }
    
    public void setSubscriptionBonusEvents(List<String> subscriptionBonusEvents) {
        this.subscriptionBonusEvents = subscriptionBonusEvents;
    }
    
    public void setSubscriptionRequestedPlayerData(List<Integer> subscriptionRequestedPlayerData) {
        this.subscriptionRequestedPlayerData = subscriptionRequestedPlayerData;
    }
    
    public void setSubscriptionTags(List<String> subscriptionTags) {
        this.subscriptionTags = subscriptionTags;
    }
    
    public void setWindowSessionId(String windowSessionId) {
        this.windowSessionId = windowSessionId;
    }
    
    @Override
    public String toString() {
        // Prints the fields in declaration order, not getter order. Lists render through their own
        // toString, and the base class text sits in a final bracket pair.
        return "UMSGW_AddSubscriptionRequest" + " [windowSessionId=" + windowSessionId + ", subscriptionBalanceTypes=" + subscriptionBalanceTypes
                + ", subscriptionActionTypes=" + subscriptionActionTypes + ", subscriptionRequestedPlayerData=" + subscriptionRequestedPlayerData
                + ", subscriptionBonusEvents=" + subscriptionBonusEvents + ", subscribeGoldenChipsBalanceType=" + subscribeGoldenChipsBalanceType
                + ", subscriptionTags=" + subscriptionTags + ", [" + super.toString() + "]" + "]";
    }
}
