/*
 * Holds inactivity timeout settings. Lombok's @Getter and @Setter generate an accessor pair for
 * each of the five instance fields, such as getMaxInactivityTimeout and setMaxInactivityTimeout,
 * but none for the static serialVersionUID.
 */
package com.bralevo.ums.common.types.responsiblegaming.response.pojo;

import com.bralevo.core.common.types.api.IData;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class InactivityTimerConfigurationItemData extends ConfigurationItemData implements IData {
    private static final long serialVersionUID = 1L;
    public Long maxInactivityTimeout;
    public Long minInactivityTimeout;
    public Integer allowPersonalInactivityTimeout;
    public Integer enableInactivityTimeout;
    public Long defaultInactivityTimeout;

    public InactivityTimerConfigurationItemData() {
        super(0);
    }

    /**
     * Unlike the other configuration item classes shown, this one appends super.toString(), so
     * ConfigurationItemData's text ends up inside the brackets.
     */
    @Override
    public String toString() {
        return "InactivityTimerConfigurationItemData [maxInactivityTimeout=" + maxInactivityTimeout + ", minInactivityTimeout=" + minInactivityTimeout
                + ", allowPersonalInactivityTimeout=" + allowPersonalInactivityTimeout + ", enableInactivityTimeout=" + enableInactivityTimeout
                + ", defaultInactivityTimeout=" + defaultInactivityTimeout + ", super = " + super.toString() + "]";
    }
}
