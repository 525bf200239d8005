package com.bralevo.middle.network;

import com.bralevo.middle.model.config.TokenInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Supplies client and device parameters; only the OS version, device id and token info may be
 * null.
 */
public interface NetworkConfiguration {

    @NotNull String getClientPlatform();
    @NotNull String getClientType();
    @NotNull String getDeliveryPlatform();
    @NotNull String getClientVersion();
    @NotNull String getPassAddress();
    @NotNull String getClientSkin();
    @NotNull String getLanguage();
    @NotNull String getResponseType();
    @NotNull String getWebViewUserAgent();
    @NotNull String getDeviceBrowser();
    @NotNull String getDeviceType();
    @NotNull String getDeviceFamily();
    @NotNull String getOsName();
    @Nullable String getOsVersion();
    @NotNull String getMultiDialogSupport();
    @NotNull String getMode();
    @Nullable String getDeviceId();
    @NotNull String getCasinoName();

    /**
     * Session type is restricted at source level by TokenInfo.TokenType; null is accepted and the
     * result may be null.
     */
    @Nullable TokenInfo getTokenInfo(@TokenInfo.TokenType @Nullable String sessionType);

    /**
     * These values are duplicated in Companion, so a change must be made in both places or lookups
     * will disagree.
     */
    @NotNull String CASHIER_SERVICE_TYPE = "Cashier";
    @NotNull String GAME_PLAY_SERVICE_TYPE = "GamePlay";
    @NotNull String SECRET_SERVICE_TYPE = "Secret";

    /**
     * Source-retained marker only, so no check happens at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface ServiceType {}

    @NotNull
    NetworkConfiguration.Companion Companion_2 = Companion.$$INSTANCE;

    final class Companion {
        @NotNull
        public static final String CASHIER_SERVICE_TYPE = "Cashier";

        @NotNull
        public static final String GAME_PLAY_SERVICE_TYPE = "GamePlay";

        @NotNull
        public static final String SECRET_SERVICE_TYPE = "Secret";

        public static final com.bralevo.middle.network.NetworkConfiguration.Companion $$INSTANCE = new Companion();
    }
}
