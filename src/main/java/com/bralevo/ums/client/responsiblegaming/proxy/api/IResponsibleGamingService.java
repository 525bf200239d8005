package com.bralevo.ums.client.responsiblegaming.proxy.api;

import com.bralevo.core.client.api.IService;
import com.bralevo.core.client.api.annotations.BindToMethod;
import com.bralevo.core.client.api.annotations.RequestPOJO;
import com.bralevo.core.client.api.annotations.ResolverTypes;
import com.bralevo.ums.gateway.responsiblegaming.messages.UMSGW_AcceptPendingLimitsSubmitDialogRequest;

import org.jetbrains.annotations.Nullable;

/**
 * UMS responsible gaming service: the player's answer to the pending limits dialog. Requests are
 * built from @RequestPOJO and @BindToMethod.
 */
@ResolverTypes(
        messages = {
                UMSGW_AcceptPendingLimitsSubmitDialogRequest.class
        }
)
public interface IResponsibleGamingService extends IService {

    @RequestPOJO(UMSGW_AcceptPendingLimitsSubmitDialogRequest.class)
    void acceptPendingLimitsSubmitDialog(
            @BindToMethod("setAction") @Nullable String action
    );
}
