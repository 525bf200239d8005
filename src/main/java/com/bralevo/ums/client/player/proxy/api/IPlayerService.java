package com.bralevo.ums.client.player.proxy.api;

import com.bralevo.core.client.api.IService;
import com.bralevo.core.client.api.annotations.BindToMethod;
import com.bralevo.core.client.api.annotations.RequestPOJO;
import com.bralevo.core.client.api.annotations.ResolverTypes;
import com.bralevo.ums.gateway.player.messages.UserRestoreRequest;
import com.bralevo.ums.gateway.player.messages.UserRestoreResponse;

import org.jetbrains.annotations.Nullable;

/**
 * UMS player service: recovers a forgotten username. Requests are built from @RequestPOJO and
 * @BindToMethod.
 */
@ResolverTypes(
        messages = {
                UserRestoreRequest.class,
                UserRestoreResponse.class
        }
)
public interface IPlayerService extends IService {

    @RequestPOJO(UserRestoreRequest.class)
    void playerUsernameRestoreAction(
            @BindToMethod("setDateOfBirth") @Nullable String dateOfBirth,
            @BindToMethod("setEmail") @Nullable String email
    );
}
