/*
 * Extends the authentication service with one call that starts a window session. The annotations
 * tie the method to the UMSGW_StartWindowSessionRequest class and tag each argument with the name
 * of a setter on it, so those names must match that class.
 */
package com.bralevo.middle.windowsession;

import com.bralevo.core.client.api.annotations.BindToMethod;
import com.bralevo.core.client.api.annotations.RequestPOJO;
import com.bralevo.ums.client.authentication.proxy.api.IAuthenticationService;
import com.bralevo.ums.gateway.authentication.messages.UMSGW_StartWindowSessionRequest;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface WindowSessionAuthService extends IAuthenticationService {

    /**
     * Returns void, so the caller gets no result from the call itself; every argument may be null,
     * including the subscription lists.
     */
    @RequestPOJO(UMSGW_StartWindowSessionRequest.class)
    void startWindowSession(@BindToMethod("setWindowSessionId") @Nullable String windowSessionId,
                          @BindToMethod("setName") @Nullable String name,
                          @BindToMethod("setGameType") @Nullable String gameType,
                          @BindToMethod("setSubscriptionBalanceTypes") @Nullable List<String> balanceTypes,
                          @BindToMethod("setSubscriptionActionTypes") @Nullable List<String> actionTypes,
                          @BindToMethod("setSubscriptionRequestedPlayerData") @Nullable List<Integer> playerData,
                          @BindToMethod("setSubscriptionBonusEvents") @Nullable List<String> bonusEvents,
                          @BindToMethod("setSubscriptionTags") @Nullable List<String> tags);
}
