/*
 * Holds one licensee's environment settings, read from JSON through a Moshi-generated adapter,
 * with defaults standing in for absent keys. The four CDN path properties are not read from JSON,
 * so they must be assigned after parsing and before first use. Pass tokens are reached by name
 * through getTokenInfo, which builds its index from passTokens on the first lookup unless a
 * tokenInfoMap was already supplied.
 */
package com.bralevo.middle.model.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.HashMap

/**
 * Every constructor parameter has a default, so the generated adapter leaves that default in place
 * when a JSON key is missing.
 */
@JsonClass(generateAdapter = true)
class LicenseeEnvironmentConfig(
        @Json(name = "ims_push_notification_application_name") var ims_push_notification_application_name: String? = null,
        @Json(name = "application") var _application: String? = null,
        @Json(name = "ims_push_notification_application_name_android") var imsPushApplicationNameAndroid: String? = null,
        @Json(name = "ims_push_notification_sdk_name") var imsPushApplicationSdkName: String? = null,
        @Json(name = "casino_name") val casinoName: String = "",
        @Json(name = "address") val address: String = "",
        @Json(name = "bingoDomain") val bingoDomain: String = "",
        @Json(name = "port") val port: String = "",
        @Json(name = "pass_tokens") val passTokens: List<TokenInfo> = emptyList(),
        @Json(name = "SSL_enabled") val isSslEnabled: Boolean = false,
        @Json(name = "pass_address") val passAddress: String = "",
        @Json(name = "front_end_server") val frontEndServer: String? = null,
        @Json(name = "front_end_port") val frontEndPort: String? = null,
        @Json(name = "clientPlatform") val clientPlatform: String = "",
        @Json(name = "clientType") val clientType: String = "",
        @Json(name = "clientVersion") val clientVersion: String = "",
        @Json(name = "clientSkin") val clientSkin: String = "",
        @Json(name = "usernameCaseSensitivityPolicy") val usernameCaseSensitivityPolicy: String? = null,
        @Json(name = "passwordEncryptionPolicy") val passwordEncryptionPolicy: String? = null,
        @Json(name = "jackpot_tickers_url") val jackpotUrl: String = "",
        @Json(name = "skywind_jackpot_tickers_url") val skywindJackpotUrl: String = "",
        @Json(name = "default_maintenance_url") val defaultMaintenanceUrls: Map<String, String>? = null,
        @Json(name = "biometricsHandledByLicensee") val isBiometricsHandledByLicensee: Boolean = false,
        @Json(name = "fingerprint_cookies") val biometricsCookies: List<String>? = null,
        @Json(name = "clear_local_storage_before_external_page_open") var clearLocalStorageBeforeExternalPage: Boolean = false,
        @Json(name = "pas_token_parameter") val pasTokenParameter: String? = null,
        @Json(name = "storing_cookies_for_urls") val storingCookies: List<String>? = null,
        @Json(name = "remove_non_session_cookies") val removeNonSessionCookies: Boolean? = false,

        @Json(name = "tokenInfoMap") var tokenInfoMap: MutableMap<String, TokenInfo>? = null) {

    // @Transient keeps this out of the JSON mapping, and reading it before assignment throws
    // UninitializedPropertyAccessException; the same holds for the three CDN paths below.
    @Transient
    lateinit var gamesCdnPath: String

    @Transient
    lateinit var gamesAssetsCdnPath: String

    @Transient
    lateinit var lobbyAssetsCdnPath: String

    @Transient
    lateinit var configsCdnPath: String

    // Resolved once at construction; falls back to the generic application name
    val imsPushApplicationName: String? = if (ims_push_notification_application_name != null) {
        // Later reassignment of either var does not change this value, and it is null when both
        // are null.
        ims_push_notification_application_name
    } else {
        _application
    }

    // A null or unknown tokenType returns null. If passTokens holds two entries named "a", the
    // later one wins. If tokenInfoMap came from JSON, passTokens are never indexed and that map is
    // used as it is.
    fun getTokenInfo(@TokenInfo.TokenType tokenType: String?): TokenInfo? {
        // Lazily index pass tokens by name on first lookup
        if (tokenInfoMap == null) {
            val map = HashMap<String, TokenInfo>()
            tokenInfoMap = map
            for (tokenInfo in passTokens) {
                map[tokenInfo.name] = tokenInfo
            }
        }
        // The branch above assigns tokenInfoMap whenever it is missing, so it is non-null here.
        return tokenInfoMap!![tokenType]
    }

    fun needClearLocalStorage(): Boolean {
        return clearLocalStorageBeforeExternalPage
    }

    // This writes the same property that needClearLocalStorage reads, so the next call to it
    // returns the new value.
    fun setClearLocalStorage(clearLocalStorage: Boolean) {
        clearLocalStorageBeforeExternalPage = clearLocalStorage
    }

}
