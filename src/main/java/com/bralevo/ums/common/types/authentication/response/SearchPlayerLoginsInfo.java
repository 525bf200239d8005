/*
 * Returns found player logins together with paging data, adding both to AbstractGalaxyInfo as
 * public fields with accessors. The constructor passes 0 to the base.
 */
package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractGalaxyInfo;
import com.bralevo.ums.common.types.pager.PagingResponseParamsData;

import java.util.List;

public class SearchPlayerLoginsInfo extends AbstractGalaxyInfo implements IInfo {

    private static final long serialVersionUID = 7890390663724638638L;
    /**
     * Null until set, because the constructor does not create an empty list.
     */
    public List<LoginInfoData> playerLogins;
    /**
     * This uses PagingResponseParamsData from the pager package, not PagingRequestParamsData.
     */
    public PagingResponseParamsData pagingParams;    

    public SearchPlayerLoginsInfo() {
        super(0);
    }

    public PagingResponseParamsData getPagingParams() {
        return pagingParams;
    }

    public List<LoginInfoData> getPlayerLogins() {
        return playerLogins;
    }

    public void setPagingParams(PagingResponseParamsData pagingParams) {
        this.pagingParams = pagingParams;
    }

    public void setPlayerLogins(List<LoginInfoData> playerLogins) {
        this.playerLogins = playerLogins;
    }
    
    @Override
    public String toString() {
        // Only these two fields are printed; the base class's text is not included.
        return "SearchPlayerLoginsInfo [playerLogins=" + playerLogins +
                ", pagingParams=" + pagingParams + "]";
    }
}
