package com.bralevo.casino.client.authentication.proxy.api;

import com.bralevo.core.client.api.IService;
import com.bralevo.core.client.api.annotations.BindToMethod;
import com.bralevo.core.client.api.annotations.RequestPOJO;
import com.bralevo.core.client.api.annotations.ResolverTypes;
import com.bralevo.system.common.types.api.game.GameMode;
import com.bralevo.system.gateway.security.authentication.messages.LoginErrorResponse;
import com.bralevo.system.gateway.security.authentication.messages.LoginResponse;
import com.bralevo.system.gateway.security.authentication.messages.LoginWithTokenRequest;
import com.bralevo.system.gateway.security.authentication.messages.LogoutNotification;
import com.bralevo.system.gateway.security.authentication.messages.LogoutRequest;
import com.bralevo.system.gateway.security.authentication.messages.StatCollectRequest;

import org.jetbrains.annotations.Nullable;

/**
 * Casino authentication service: login to the casino with the PAS token, logout and the device
 * statistics sent after login. Requests are built from @RequestPOJO and @BindToMethod.
 */
@ResolverTypes(
        messages = {
                LoginWithTokenRequest.class,
                LoginResponse.class,
                LoginErrorResponse.class,
                LogoutRequest.class,
                LogoutNotification.class,
                StatCollectRequest.class
        }
)
public interface IAuthenticationService extends IService {

    @RequestPOJO(LoginWithTokenRequest.class)
    void loginWithToken(
            @BindToMethod("setUserName") @Nullable String userName,
            @BindToMethod("setSessionToken") @Nullable String sessionToken,
            @BindToMethod("setCasinoName") @Nullable String casinoName,
            @BindToMethod("setGameMode") @Nullable GameMode gameMode,
            @BindToMethod("setClientVersion") @Nullable String clientVersion,
            @BindToMethod("setLanguageCode") @Nullable String languageCode,
            @BindToMethod("setDeviceId") @Nullable String deviceId,
            @BindToMethod("setClientPlatform") @Nullable String clientPlatform,
            @BindToMethod("setClientType") @Nullable String clientType,
            @BindToMethod("setMultiDialogSupport") @Nullable String multiDialogSupport,
            @BindToMethod("setDeliveryPlatform") @Nullable String deliveryPlatform,
            @BindToMethod("setDeviceFamily") @Nullable String deviceFamily,
            @BindToMethod("setOsName") @Nullable String osName,
            @BindToMethod("setFingerprint") @Nullable String fingerprint,
            @BindToMethod("setSkinName") @Nullable String skinName,
            @BindToMethod("setBrokenGameVersion") @Nullable Integer brokenGameVersion,
            @BindToMethod("setFsbVersion") @Nullable Integer fsbVersion
    );

    @RequestPOJO(LogoutRequest.class)
    void logout(
            @BindToMethod("setReason") int reason
    );

    @RequestPOJO(StatCollectRequest.class)
    void statCollect(
            @BindToMethod("setNone") @Nullable String none,
            @BindToMethod("setCpuCount") @Nullable Integer cpuCount,
            @BindToMethod("setCpuId") @Nullable String cpuId,
            @BindToMethod("setCpuInfo") @Nullable String cpuInfo,
            @BindToMethod("setCpuName") @Nullable String cpuName,
            @BindToMethod("setCpuSpeed") @Nullable Integer cpuSpeed,
            @BindToMethod("setDiskTotal") @Nullable Integer diskTotal,
            @BindToMethod("setDiskFree") @Nullable Integer diskFree,
            @BindToMethod("setFlashVersion") @Nullable String flashVersion,
            @BindToMethod("setBrowserId") @Nullable String browserId,
            @BindToMethod("setBrowserName") @Nullable String browserName,
            @BindToMethod("setBrowserVersion") @Nullable String browserVersion,
            @BindToMethod("setMemorySize") @Nullable Integer memorySize,
            @BindToMethod("setOsVersion") @Nullable String osVersion,
            @BindToMethod("setScreenResolution") @Nullable String screenResolution,
            @BindToMethod("setCasinoClientVersion") @Nullable String casinoClientVersion,
            @BindToMethod("setLoginDate") @Nullable String loginDate,
            @BindToMethod("setDotNetVersion") @Nullable String dotNetVersion,
            @BindToMethod("setScreenMode") @Nullable Integer screenMode,
            @BindToMethod("setIEVersion") @Nullable String iEVersion
    );
}
