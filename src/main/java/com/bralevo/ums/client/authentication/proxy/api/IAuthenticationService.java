package com.bralevo.ums.client.authentication.proxy.api;

import com.bralevo.core.client.api.IService;
import com.bralevo.core.client.api.annotations.BindToMethod;
import com.bralevo.core.client.api.annotations.RequestPOJO;
import com.bralevo.core.client.api.annotations.ResolverTypes;
import com.bralevo.ums.gateway.authentication.messages.UMSGW_AcceptTermsAndConditionsErrorResponse;
import com.bralevo.ums.gateway.authentication.messages.UMSGW_AcceptTermsAndConditionsRequest;
import com.bralevo.ums.gateway.authentication.messages.UMSGW_AcceptTermsAndConditionsResponse;
import com.bralevo.ums.gateway.authentication.messages.UMSGW_DynamicBalancesErrorResponse;
import com.bralevo.ums.gateway.authentication.messages.UMSGW_DynamicBalancesNotification;
import com.bralevo.ums.gateway.authentication.messages.UMSGW_DynamicBalancesRequest;
import com.bralevo.ums.gateway.authentication.messages.UMSGW_ForgotUsernameErrorResponse;
import com.bralevo.ums.gateway.authentication.messages.UMSGW_ForgotUsernameRequest;
import com.bralevo.ums.gateway.authentication.messages.UMSGW_ForgotUsernameResponse;
import com.bralevo.ums.gateway.authentication.messages.UMSGW_LoginWithTokenErrorResponse;
import com.bralevo.ums.gateway.authentication.messages.UMSGW_LoginWithTokenRequest;
import com.bralevo.ums.gateway.authentication.messages.UMSGW_LoginWithTokenResponse;
import com.bralevo.ums.gateway.authentication.messages.UMSGW_LogoutErrorResponse;
import com.bralevo.ums.gateway.authentication.messages.UMSGW_LogoutRequest;
import com.bralevo.ums.gateway.authentication.messages.UMSGW_LogoutResponse;
import com.bralevo.ums.gateway.authentication.messages.UMSGW_RegisterPushApplicationErrorResponse;
import com.bralevo.ums.gateway.authentication.messages.UMSGW_RegisterPushApplicationRequest;
import com.bralevo.ums.gateway.authentication.messages.UMSGW_RegisterPushApplicationResponse;
import com.bralevo.ums.gateway.authentication.messages.UMSGW_ShowMessageNotification;
import com.bralevo.ums.gateway.authentication.messages.UMSGW_StartWindowSessionErrorResponse;
import com.bralevo.ums.gateway.authentication.messages.UMSGW_StartWindowSessionRequest;
import com.bralevo.ums.gateway.authentication.messages.UMSGW_StartWindowSessionResponse;
import com.bralevo.ums.gateway.authentication.messages.UMSGW_SubmitDialogRequest;
import com.bralevo.ums.gateway.authentication.messages.UMSGW_UMSLoginErrorResponse;
import com.bralevo.ums.gateway.authentication.messages.UMSGW_UMSLoginResponse;
import com.bralevo.ums.gateway.authentication.messages.UMSGW_UMSLogoutNotification;
import com.bralevo.ums.gateway.authentication.messages.UMSGW_UMSTermsAndCondsNotification;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * UMS authentication service: login with a temporary token, terms and conditions, logout,
 * balances, window session dialogs, push registration and username recovery. Requests are built
 * from @RequestPOJO and @BindToMethod.
 */
@ResolverTypes(
        messages = {
                UMSGW_LoginWithTokenRequest.class,
                UMSGW_LoginWithTokenResponse.class,
                UMSGW_LoginWithTokenErrorResponse.class,
                UMSGW_UMSLoginResponse.class,
                UMSGW_UMSLoginErrorResponse.class,
                UMSGW_UMSTermsAndCondsNotification.class,
                UMSGW_AcceptTermsAndConditionsRequest.class,
                UMSGW_AcceptTermsAndConditionsResponse.class,
                UMSGW_AcceptTermsAndConditionsErrorResponse.class,
                UMSGW_LogoutRequest.class,
                UMSGW_LogoutResponse.class,
                UMSGW_LogoutErrorResponse.class,
                UMSGW_UMSLogoutNotification.class,
                UMSGW_DynamicBalancesRequest.class,
                UMSGW_DynamicBalancesNotification.class,
                UMSGW_DynamicBalancesErrorResponse.class,
                UMSGW_SubmitDialogRequest.class,
                UMSGW_ShowMessageNotification.class,
                UMSGW_StartWindowSessionRequest.class,
                UMSGW_StartWindowSessionResponse.class,
                UMSGW_StartWindowSessionErrorResponse.class,
                UMSGW_RegisterPushApplicationRequest.class,
                UMSGW_RegisterPushApplicationResponse.class,
                UMSGW_RegisterPushApplicationErrorResponse.class,
                UMSGW_ForgotUsernameRequest.class,
                UMSGW_ForgotUsernameResponse.class,
                UMSGW_ForgotUsernameErrorResponse.class
        }
)
public interface IAuthenticationService extends IService {

    @RequestPOJO(UMSGW_LoginWithTokenRequest.class)
    void loginWithToken(
            @BindToMethod("setUserName") @Nullable String userName,
            @BindToMethod("setToken") @Nullable String token
    );

    @RequestPOJO(UMSGW_AcceptTermsAndConditionsRequest.class)
    void acceptTermsAndConditions(
            @BindToMethod("setTermVersionReference") @Nullable String termVersionReference
    );

    @RequestPOJO(UMSGW_AcceptTermsAndConditionsRequest.class)
    void acceptTermsAndConds(
            @BindToMethod("setAccepted") @Nullable Boolean accepted,
            @BindToMethod("setTermVersionReference") @Nullable String termVersionReference
    );

    @RequestPOJO(UMSGW_LogoutRequest.class)
    void logout();

    @RequestPOJO(UMSGW_DynamicBalancesRequest.class)
    void getDynamicBalances(
            @BindToMethod("setBalanceTypes") @Nullable List<String> balanceTypes
    );

    @RequestPOJO(UMSGW_SubmitDialogRequest.class)
    void submitDialog(
            @BindToMethod("setAccept") @Nullable Boolean accept,
            @BindToMethod("setDialogId") @Nullable String dialogId
    );

    @RequestPOJO(UMSGW_RegisterPushApplicationRequest.class)
    void registerPushApplication(
            @BindToMethod("setApplication") @Nullable String application,
            @BindToMethod("setDeviceId") @Nullable String deviceId,
            @BindToMethod("setPushId") @Nullable String pushId,
            @BindToMethod("setDeviceType") @Nullable String deviceType,
            @BindToMethod("setTimeZoneOffset") @Nullable Integer timeZoneOffset
    );

    @RequestPOJO(UMSGW_ForgotUsernameRequest.class)
    void forgotUsername(
            @BindToMethod("setVerificationBirthDate") @Nullable String verificationBirthDate,
            @BindToMethod("setEmail") @Nullable String email,
            @BindToMethod("setCasinoName") @Nullable String casinoName
    );
}
