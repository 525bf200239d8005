/*
 * Request for a player search that holds a SearchCriteria, a RequestedPlayerData and a query
 * timeout, each in a public field with a setter and an interface getter. Values are stored as
 * given, with no checks or defaults, so all three start null. The correlation-id state comes from
 * AbstractCorrelationIdGalaxyRequest.
 */
package com.bralevo.ums.gateway.registration.messages;

import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractCorrelationIdGalaxyRequest;
import com.bralevo.ums.common.types.registration.requests.ISearchPlayersRequest;
import com.bralevo.ums.common.types.registration.requests.RequestedPlayerData;
import com.bralevo.ums.common.types.registration.requests.SearchCriteria;

public class UMSGW_SearchPlayersRequest extends AbstractCorrelationIdGalaxyRequest implements ISearchPlayersRequest {
    
    private static final long serialVersionUID = 1L;
    public static final Integer ID = MessagesEnum.UMSGW_UMSSearchPlayersRequest.getId();
    /**
     * A boxed Integer, so it can be null when unset; no unit or range is enforced here.
     */
    public Integer queryTimeout;
    public RequestedPlayerData requestedPlayerData;
    public SearchCriteria searchCriteria;
    
    public UMSGW_SearchPlayersRequest() {
        // Passes the MessagesEnum id and a fixed 0 to the parent.
        super(ID, 0);
    }
    
    @Override
    public Integer getQueryTimeout() {
        return queryTimeout;
    }
    
    @Override
    public RequestedPlayerData getRequestedPlayerData() {
        return requestedPlayerData;
    }
    
    @Override
    public SearchCriteria getSearchCriteria() {
        return searchCriteria;
    }
    
    public void setQueryTimeout(Integer queryTimeout) {
        this.queryTimeout = queryTimeout;
    }
    
    public void setRequestedPlayerData(RequestedPlayerData requestedPlayerData) {
        this.requestedPlayerData = requestedPlayerData;
    }
    
    public void setSearchCriteria(SearchCriteria searchCriteria) {
        this.searchCriteria = searchCriteria;
    }
    
    @Override
    public String toString() {
        // With only queryTimeout set to 30, this prints "SearchPlayersRequest [queryTimeout=30,
        // requestedPlayerData=null, searchCriteria=null, [<parent text>]]".
        return new StringBuilder().append("SearchPlayersRequest [queryTimeout=").append(queryTimeout).append(", requestedPlayerData=")
                .append(requestedPlayerData).append(", searchCriteria=").append(searchCriteria).append(", [").append(super.toString()).append("]]").toString();
    }
}
