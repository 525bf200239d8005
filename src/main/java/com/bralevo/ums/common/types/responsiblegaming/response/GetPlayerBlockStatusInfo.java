/*
 * Reports a player's block status as two independent lists: per-profile block entries, and blocked
 * platform names as plain Strings. Nothing links the two lists or checks one against the other.
 * Each list is stored by reference, and either may be null.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractGalaxyInfo;

import java.util.List;

public class GetPlayerBlockStatusInfo extends AbstractGalaxyInfo implements IInfo
{
    public List<ProfileBlockStatusData> profileBlockStatuses;
    public List<String> blockedPlatforms;

    public GetPlayerBlockStatusInfo()
    {
        super(0);
    }

    public List<String> getBlockedPlatforms()
    {
        return blockedPlatforms;
    }
    public List<ProfileBlockStatusData> getProfileBlockStatuses()
    {
        return profileBlockStatuses;
    }
    public void setBlockedPlatforms(List<String> value)
    {
        blockedPlatforms = value;
    }
    public void setProfileBlockStatuses(List<ProfileBlockStatusData> value)
    {
        profileBlockStatuses = value;
    }
    /**
     * Prints profileBlockStatuses before blockedPlatforms, then the superclass text in an inner
     * bracket.
     */
    @Override
    public String toString()
    {
        return new StringBuilder("GetPlayerBlockStatusInfo [profileBlockStatuses=")
                .append(profileBlockStatuses)
                .append(", blockedPlatforms=")
                .append(blockedPlatforms)
                .append(", [")
                .append(super.toString())
                .append("]")
                .append("]")
                .toString();
    }
}
