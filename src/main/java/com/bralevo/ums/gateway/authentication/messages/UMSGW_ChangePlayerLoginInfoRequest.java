/*
 * Request to change player login info, carrying a data version, a change id, a change date held as
 * text and a map of string player data on top of the correlation-id request base. The getters
 * implement IChangePlayerLoginInfoRequest, through which code using that interface reads the
 * values, and the public fields and setters fill them.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractCorrelationIdGalaxyRequest;
import com.bralevo.ums.common.types.authentication.request.IChangePlayerLoginInfoRequest;

import java.util.Map;

public class UMSGW_ChangePlayerLoginInfoRequest extends AbstractCorrelationIdGalaxyRequest implements IChangePlayerLoginInfoRequest {

    private static final long serialVersionUID = 5640704632858526966L;

    public static final Integer ID = MessagesEnum.UMSGW_UMSChangePlayerLoginInfoRequest.getId();

    /**
     * Both are boxed Longs, so either can be null when it is not provided.
     */
    public Long dataVersion;
    public Long changeId;

    /**
     * The map is stored and returned as the same reference, so later changes the caller makes to
     * it are visible here.
     */
    public Map<String,String> playerDataMap;
    /**
     * Kept as a String, and this class does not parse it into a date.
     */
    public String changeDate;

    public UMSGW_ChangePlayerLoginInfoRequest() {
        super(ID, 0);
    }

    @Override
    public String getChangeDate() {
        return changeDate;
    }

    @Override
    public Long getChangeId() {
        return changeId;
    }

    @Override
    public Long getDataVersion() {
        return dataVersion;
    }

    @Override
    public Map<String, String> getPlayerDataMap() {
        return playerDataMap;
    }

    public void setChangeDate(String changeDate) {
        this.changeDate = changeDate;
    }

    public void setChangeId(Long changeId) {
        this.changeId = changeId;
    }

    public void setDataVersion(Long dataVersion) {
        this.dataVersion = dataVersion;
    }

    public void setPlayerDataMap(Map<String, String> playerDataMap) {
        this.playerDataMap = playerDataMap;
    }

    @Override
    public String toString() {
        return "ChangePlayerLoginInfoRequest [dataVersion=" + dataVersion + ", changeId=" + changeId + ", playerDataMap=" + playerDataMap + ", changeDate="
                + changeDate + ", [" + super.toString() + "]]";
    }
}
