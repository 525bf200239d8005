package com.bralevo.ums.client.sso.proxy.api;

import com.bralevo.core.client.api.IService;
import com.bralevo.core.client.api.annotations.BindToMethod;
import com.bralevo.core.client.api.annotations.RequestPOJO;
import com.bralevo.core.client.api.annotations.ResolverTypes;
import com.bralevo.ums.gateway.sso.messages.UMSGW_GetTemporaryAuthenticationTokenErrorResponse;
import com.bralevo.ums.gateway.sso.messages.UMSGW_GetTemporaryAuthenticationTokenRequest;
import com.bralevo.ums.gateway.sso.messages.UMSGW_GetTemporaryAuthenticationTokenResponse;

import org.jetbrains.annotations.Nullable;

/**
 * UMS single sign-on service: temporary authentication tokens for other systems. Requests are
 * built from @RequestPOJO and @BindToMethod.
 */
@ResolverTypes(
        messages = {
                UMSGW_GetTemporaryAuthenticationTokenRequest.class,
                UMSGW_GetTemporaryAuthenticationTokenResponse.class,
                UMSGW_GetTemporaryAuthenticationTokenErrorResponse.class
        }
)
public interface ISSOService extends IService {

    @RequestPOJO(UMSGW_GetTemporaryAuthenticationTokenRequest.class)
    void PASAPI_GetTemporaryAuthenticationToken(
            @BindToMethod("setSystemId") @Nullable Long systemId,
            @BindToMethod("setServiceType") @Nullable String serviceType,
            @BindToMethod("setSessionToken") @Nullable String sessionToken,
            @BindToMethod("setCasinoName") @Nullable String casinoName,
            @BindToMethod("setUserName") @Nullable String userName,
            @BindToMethod("setRealMode") @Nullable Boolean realMode
    );
}
