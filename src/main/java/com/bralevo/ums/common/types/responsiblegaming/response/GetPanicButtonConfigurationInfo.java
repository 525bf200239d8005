/*
 * Holds the panic-button configuration returned to a caller: an enabled flag and a self-exclude
 * time as an Integer, with no unit or range checked here.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractGalaxyInfo;

public class GetPanicButtonConfigurationInfo extends AbstractGalaxyInfo implements IInfo
{
    public Boolean enabled;
    public Integer selfExcludeTime;

    public GetPanicButtonConfigurationInfo()
    {
        super(0);
    }

    public Boolean getEnabled()
    {
        return enabled;
    }
    public Integer getSelfExcludeTime()
    {
        return selfExcludeTime;
    }
    public void setEnabled(Boolean value)
    {
        enabled = value;
    }
    public void setSelfExcludeTime(Integer value)
    {
        selfExcludeTime = value;
    }
    /**
     * Renders as "GetPanicButtonConfigurationInfo [enabled=true, selfExcludeTime=null, [<super
     * text>]]", in which an unset wrapper prints as null.
     */
    @Override
    public String toString()
    {
        return new StringBuilder("GetPanicButtonConfigurationInfo [enabled=")
                .append(enabled)
                .append(", selfExcludeTime=")
                .append(selfExcludeTime)
                .append(", [")
                .append(super.toString())
                .append("]")
                .append("]")
                .toString();
    }
}
