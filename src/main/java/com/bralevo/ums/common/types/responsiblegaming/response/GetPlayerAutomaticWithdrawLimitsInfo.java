/*
 * Returns a player's automatic withdraw limits as one list of AutomaticWithdrawLimitEntry items.
 * The list reference is kept as given, so a caller that later changes its list also changes this
 * response.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractGalaxyInfo;

import java.util.List;

public class GetPlayerAutomaticWithdrawLimitsInfo extends AbstractGalaxyInfo implements IInfo
{
    private static final long serialVersionUID = -4800879744672725159L;
    public List<AutomaticWithdrawLimitEntry> limits;

    public GetPlayerAutomaticWithdrawLimitsInfo()
    {
        super(0);
    }

    public List<AutomaticWithdrawLimitEntry> getLimits()
    {
        return limits;
    }
    public void setLimits(List<AutomaticWithdrawLimitEntry> value)
    {
        limits = value;
    }
    /**
     * An unset list prints as "limits=null", which reads differently from a standard empty list,
     * printed as "limits=[]".
     */
    @Override
    public String toString()
    {
        return new StringBuilder("GetPlayerAutomaticWithdrawLimitsInfo [limits=")
                .append(limits)
                .append(", [")
                .append(super.toString())
                .append("]")
                .append("]")
                .toString();
    }
}
