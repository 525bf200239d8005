/*
 * Carries a player login search: a LoginCriteriaData object with the search criteria and a
 * PagingRequestParamsData object with the paging settings, both read through
 * ISearchPlayerLoginsRequest. The no-argument constructor sets the message id, and callers then
 * attach the two objects through setters or the public fields. Neither object is checked here, so
 * either may be null when the request is sent.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractCorrelationIdGalaxyRequest;
import com.bralevo.ums.common.types.authentication.request.ISearchPlayerLoginsRequest;
import com.bralevo.ums.common.types.authentication.request.LoginCriteriaData;
import com.bralevo.ums.common.types.authentication.response.PagingRequestParamsData;

/**
 * Request class for search player logins request. 
 * <li>Response: {@link UMSGW_SearchPlayerLoginsResponse} 
 * <li>Error response: {@link UMSGW_SearchPlayerLoginsErrorResponse} 
 */
public class UMSGW_SearchPlayerLoginsRequest extends AbstractCorrelationIdGalaxyRequest implements ISearchPlayerLoginsRequest {

    private static final long serialVersionUID = -7403752506653125372L;

    public static final Integer ID = MessagesEnum.UMSGW_SearchPlayerLoginsRequest.getId();

    /**
     * Public references, stored and returned as given with no copy or validation.
     */
    public LoginCriteriaData loginCriteria;
    public PagingRequestParamsData pagingParams;

    @Override
    public LoginCriteriaData getLoginCriteria() {
        return loginCriteria;
    }
    @Override
    public PagingRequestParamsData getPagingParams() {
        return pagingParams;
    }

    public void setLoginCriteria(LoginCriteriaData loginCriteria) {
        this.loginCriteria = loginCriteria;
    }
    public void setPagingParams(PagingRequestParamsData pagingParams) {
        this.pagingParams = pagingParams;
    }

    public UMSGW_SearchPlayerLoginsRequest() {
        // Every instance shares the message id and 0 as the second superclass argument; criteria
        // and paging start null.
        super(ID, 0);
    }

    @Override
    public String toString() {
        // Depends on the toString of the two nested objects, giving
        // "UMSGW_SearchPlayerLoginsRequest [loginCriteria=<criteria text>, pagingParams=<paging
        // text>, [<superclass text>]]"; an unset object prints as null.
        StringBuilder builder = new StringBuilder("UMSGW_SearchPlayerLoginsRequest [");
        builder.append("loginCriteria=").append(loginCriteria)
            .append(", pagingParams=").append(pagingParams)
            .append(", [");
        builder.append(super.toString()).append("]").append("]");
        return builder.toString();
    }
}
