package com.bralevo.ums.common.types.wallet.pojo;

import com.bralevo.core.common.types.api.IData;
import com.bralevo.system.common.types.galaxy.OGPMoneyInfo;

/**
 * One lifetime statistic of a player: its type and monetary value.
 */
public class PlayerStatisticsData implements IData {

    private static final long serialVersionUID = 1L;

    public String statisticsType;
    public OGPMoneyInfo monetaryValue;

    public String getStatisticsType() {
        return statisticsType;
    }

    public OGPMoneyInfo getMonetaryValue() {
        return monetaryValue;
    }

    public void setStatisticsType(String statisticsType) {
        this.statisticsType = statisticsType;
    }

    public void setMonetaryValue(OGPMoneyInfo monetaryValue) {
        this.monetaryValue = monetaryValue;
    }

    @Override
    public String toString() {
        return "PlayerStatisticsData [statisticsType=" + statisticsType + ", monetaryValue=" + monetaryValue + "]";
    }
}
