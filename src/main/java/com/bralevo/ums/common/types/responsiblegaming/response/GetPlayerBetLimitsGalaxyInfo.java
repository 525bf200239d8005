/*
 * Carries a player's bet limits as a list of PlayerRgLimit entries, the same element type the
 * forced loss limits response uses. The setter stores the list reference with no copy or null
 * check.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractGalaxyInfo;

import java.util.List;

public class GetPlayerBetLimitsGalaxyInfo extends AbstractGalaxyInfo implements IInfo
{
    public List<PlayerRgLimit> limits;

    public GetPlayerBetLimitsGalaxyInfo()
    {
        super(0);
    }

    public List<PlayerRgLimit> getLimits()
    {
        return limits;
    }
    public void setLimits(List<PlayerRgLimit> value)
    {
        limits = value;
    }
    /**
     * Each element appears through the list's own toString, before the superclass text in an inner
     * bracket.
     */
    @Override
    public String toString()
    {
        return new StringBuilder("GetPlayerBetLimitsGalaxyInfo [limits=")
                .append(limits)
                .append(", [")
                .append(super.toString())
                .append("]")
                .append("]")
                .toString();
    }
}
