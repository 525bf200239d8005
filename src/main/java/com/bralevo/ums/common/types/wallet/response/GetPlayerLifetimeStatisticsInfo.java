package com.bralevo.ums.common.types.wallet.response;

import com.bralevo.system.common.types.api.AbstractGalaxyInfo;
import com.bralevo.ums.common.types.wallet.pojo.PlayerStatisticsData;
import java.util.List;

/**
 * Lifetime statistics of a player, one entry per requested statistics type.
 */
public class GetPlayerLifetimeStatisticsInfo extends AbstractGalaxyInfo {

    private static final long serialVersionUID = 1L;

    public List<PlayerStatisticsData> statisticsList;

    public GetPlayerLifetimeStatisticsInfo() {
        super();
    }

    public List<PlayerStatisticsData> getStatisticsList() {
        return statisticsList;
    }

    public void setStatisticsList(List<PlayerStatisticsData> statisticsList) {
        this.statisticsList = statisticsList;
    }

    @Override
    public String toString() {
        return "GetPlayerLifetimeStatisticsInfo [statisticsList=" + statisticsList + ", " + super.toString() + "]";
    }
}
