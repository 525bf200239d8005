package com.bralevo.middle.network

import com.bralevo.middle.model.config.TokenInfo

/**
 * Supplies client and device parameters; only the OS version, device id and token info may be
 * null.
 */
interface NetworkConfiguration {

    val clientPlatform: String
    val clientType: String
    val deliveryPlatform: String
    val clientVersion: String
    val passAddress: String
    val clientSkin: String
    val language: String
    val responseType: String
    val webViewUserAgent: String
    val deviceBrowser: String
    val deviceType: String
    val deviceFamily: String
    val osName: String
    val osVersion: String?
    val multiDialogSupport: String
    val mode: String
    val deviceId: String?
    val casinoName: String

    /**
     * Session type is restricted at source level by TokenInfo.TokenType; null is accepted and the
     * result may be null.
     */
    fun getTokenInfo(@TokenInfo.TokenType sessionType: String?): TokenInfo?

    /**
     * Source-retained marker only, so no check happens at runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class ServiceType

    companion object {
        const val CASHIER_SERVICE_TYPE = "Cashier"
        const val GAME_PLAY_SERVICE_TYPE = "GamePlay"
        const val SECRET_SERVICE_TYPE = "Secret"
    }
}
