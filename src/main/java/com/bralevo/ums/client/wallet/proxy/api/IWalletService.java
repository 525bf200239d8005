package com.bralevo.ums.client.wallet.proxy.api;

import com.bralevo.core.client.api.IService;
import com.bralevo.core.client.api.annotations.BindToMethod;
import com.bralevo.core.client.api.annotations.RequestPOJO;
import com.bralevo.core.client.api.annotations.ResolverTypes;
import com.bralevo.ums.gateway.wallet.messages.UMSGW_GetPlayerLifetimeStatisticsErrorResponse;
import com.bralevo.ums.gateway.wallet.messages.UMSGW_GetPlayerLifetimeStatisticsRequest;
import com.bralevo.ums.gateway.wallet.messages.UMSGW_GetPlayerLifetimeStatisticsResponse;
import com.bralevo.ums.gateway.wallet.messages.UMSGW_GetTransactionTotalAmountsErrorResponse;
import com.bralevo.ums.gateway.wallet.messages.UMSGW_GetTransactionTotalAmountsRequest;
import com.bralevo.ums.gateway.wallet.messages.UMSGW_GetTransactionTotalAmountsResponse;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * UMS wallet service: lifetime statistics and transaction totals of the player. Requests are built
 * from @RequestPOJO and @BindToMethod.
 */
@ResolverTypes(
        messages = {
                UMSGW_GetPlayerLifetimeStatisticsRequest.class,
                UMSGW_GetPlayerLifetimeStatisticsResponse.class,
                UMSGW_GetPlayerLifetimeStatisticsErrorResponse.class,
                UMSGW_GetTransactionTotalAmountsRequest.class,
                UMSGW_GetTransactionTotalAmountsResponse.class,
                UMSGW_GetTransactionTotalAmountsErrorResponse.class
        }
)
public interface IWalletService extends IService {

    @RequestPOJO(UMSGW_GetPlayerLifetimeStatisticsRequest.class)
    void getPlayerLifetimeStatistics(
            @BindToMethod("setStartDate") @Nullable String startDate,
            @BindToMethod("setEndDate") @Nullable String endDate,
            @BindToMethod("setStatisticsTypes") @Nullable List<String> statisticsTypes,
            @BindToMethod("setBalanceType") @Nullable String balanceType,
            @BindToMethod("setProduct") @Nullable String product
    );

    @RequestPOJO(UMSGW_GetTransactionTotalAmountsRequest.class)
    void getTransactionTotalAmounts(
            @BindToMethod("setTransactionTypes") @Nullable List<String> transactionTypes,
            @BindToMethod("setBalanceType") @Nullable String balanceType,
            @BindToMethod("setStartDate") @Nullable String startDate,
            @BindToMethod("setEndDate") @Nullable String endDate,
            @BindToMethod("setProduct") @Nullable String product
    );
}
