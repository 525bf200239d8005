/*
 * Carries a player's tags as a list of PlayerTagData from the requests package, exposed by field
 * and accessors without copying.
 */
package com.bralevo.ums.common.types.registration.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractGalaxyInfo;
import com.bralevo.ums.common.types.registration.requests.PlayerTagData;

import java.util.List;

public class GetPlayerTagsInfo extends AbstractGalaxyInfo implements IInfo {

    private static final long serialVersionUID = 1L;
    public List<PlayerTagData> tags;

    public GetPlayerTagsInfo() {
        super(0);
    }

    public List<PlayerTagData> getTags() {
        return tags;
    }

    public void setTags(List<PlayerTagData> tags) {
        this.tags = tags;
    }

    @Override
    public String toString() {
        // Each tag prints through its own toString, followed by the parent's text in a nested
        // bracket.
        return new StringBuilder()
                .append("GetTagsInfo [tags=").append(tags)
                .append(", [").append(super.toString())
                .append("]]").toString();
    }
}
