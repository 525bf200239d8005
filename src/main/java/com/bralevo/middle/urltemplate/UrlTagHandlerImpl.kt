/*
 * Supplies the values that fill placeholder tags in URL templates. Each handler returns one value
 * taken from the middle layer's repository, user service, URL lookup or settings, or from the
 * query parameters given at construction. The token handlers are suspend functions that hand off
 * to the user service, while the other handlers read their values directly. Some handlers build on
 * others: the name and path variants return the same text, and both username handlers share one
 * CredentialPolicy. A query parameter that is absent gives an empty string rather than null.
 */
package com.bralevo.middle.urltemplate

import android.content.Context

import com.appsflyer.AppsFlyerLib
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.analytics.appsflyer.AppsFlyerConversationData
import com.bralevo.middle.userservice.CredentialPolicy
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.UrlType
import com.bralevo.unified.commons.ext.toInt

import java.util.Locale

import org.json.JSONObject

/**
 * Being open lets a subclass replace single tag handlers and keep the rest.
 */
open class UrlTagHandlerImpl(
    val context: Context,
    val middleLayer: MiddleLayer,
    queryParams: Map<String, String>
) : UrlTagHandler {

    val repository = middleLayer.repository
    private val networkConfiguration = middleLayer.network.networkConfiguration
    /**
     * Held as a nullable map, so every lookup below uses a safe call with an empty-string
     * fallback.
     */
    private val queryParams: Map<String, String>? = queryParams
    /**
     * One instance serves both handleUserName and handleUsernamePopToken, so the two produce the
     * same converted name.
     */
    private val credentialPolicy = CredentialPolicy()

    companion object {
        // Returned as is by backUrl, and used by closeUrl when the licensee has no back URL of its
        // own.
        const val BACK_URL = "native_back"
    }

    /*
------------------------------------------------------Keys--------------------------------------------------------
 */
    override suspend fun handleCashierPassToken(): String? {
        return middleLayer.userService.getCashierPassToken()

    }

    // Picks the domain whose country list contains the current country, falling back to the global domain.
    override suspend fun handleDomain(): String? {
        val domainsMap = middleLayer.getUrls.getUrlsByType(
            listOf(
                UrlType.BET365_COUNTRIES,
                UrlType.SEC_DOMAIN_COUNTRIES,
                UrlType.GLOBAL_DOMAIN_COUNTRIES
            )
        )

        // The result map is keyed by each type's entry in repository.getUrlsMapping(), not by the
        // type itself. A missing entry or list gives null, and the safe calls below treat null as
        // no match.
        val bet365DomainCountries = domainsMap[repository.getUrlsMapping()[UrlType.BET365_COUNTRIES.id]]
        val secDomainCountries = domainsMap[repository.getUrlsMapping()[UrlType.SEC_DOMAIN_COUNTRIES.id]]
        val globalDomainCountries =
            domainsMap[repository.getUrlsMapping()[UrlType.GLOBAL_DOMAIN_COUNTRIES.id]]

        val countryCode = repository.currentCountryCode

        // An empty country code skips every check and gets the global domain. The BET365 list is
        // tested first, so a country listed in both it and the sec list gets the BET365 domain. A
        // country listed nowhere also falls through to the global domain.
        if (countryCode.isNotEmpty()) {
            if (bet365DomainCountries?.contains(countryCode) == true) {
                return middleLayer.getUrls.getUrl(UrlType.BET365_DOMAIN)
            } else if (secDomainCountries?.contains(countryCode) == true) {
                return middleLayer.getUrls.getUrl(UrlType.SEC_DOMAIN)
            } else if (globalDomainCountries?.contains(countryCode) == true) {
                return middleLayer.getUrls.getUrl(UrlType.GLOBAL_DOMAIN)
            }
        }
        return middleLayer.getUrls.getUrl(UrlType.GLOBAL_DOMAIN)
    }


    override suspend fun handleHtmlTempToken(): String? {
        return middleLayer.userService.getHtmlTempToken()
    }


    override suspend fun handleLive2ttoken(): String? {
        return middleLayer.userService.getLive2TempToken()
    }


    override suspend fun handleLiveToken(): String? {
        return middleLayer.userService.getLiveTempToken()
    }


    override suspend fun handlePopToken(): String? {
        return middleLayer.userService.getCasinoPopPassToken()
    }


    override suspend fun handleTempToken(): String? {
        return middleLayer.userService.getCasinoAuthPassToken()
    }


    /**
     * Yields "name:token", or null when the pop token is null.
     */
    override suspend fun handleUsernamePopToken(): String? {
        // A null pop token returns null before any username conversion is done.
        val popToken = middleLayer.userService.getCasinoPopPassToken() ?: return null
        val userName = credentialPolicy.convertUsername(
            repository.userInfo.loginCredentials.loginName,
            repository.configs.licenseeEnvironmentConfig
        )
        // The name part is the policy-converted name, not the raw login name.
        return "$userName:$popToken"
    }

    override fun appsflyerAfSub1() = ""

    override fun backUrl(): String {
        return BACK_URL
    }


    override fun closeUrl(): String {
        val openTheBoxBackUrl =
            repository.configs.licenseeSettings.openTheBoxBackUrl
        // Both a null and an empty configured URL fall back to BACK_URL.
        return if (!openTheBoxBackUrl.isNullOrEmpty())
            openTheBoxBackUrl
        else
            BACK_URL
    }


    override fun environmentName(): String {
        return middleLayer.repository.configs.licenseeEnvironmentConfig.casinoName
    }

    override fun environmentNamePath(): String {
        return environmentName()
    }

    override fun getAppsFlyerConversationData(): String {
        val fullConversationData = AppsFlyerConversationData.fullConversationData
        // Non-empty data is turned into JSON text through JSONObject. Empty data gives an empty
        // string rather than "{}".
        return if (fullConversationData.isNotEmpty()) JSONObject(fullConversationData).toString() else ""
    }

    override fun getAppsFlyerDeviceId(): String {
        // A null UID from the AppsFlyer SDK becomes an empty string.
        return AppsFlyerLib.getInstance().getAppsFlyerUID(context).orEmpty()
    }

    override fun getSGACallBackUrl(): String {
        // Builds an intent URI from the app's own package name.
        return "intent://${context.applicationInfo.packageName}"
    }

    override fun handleAppVersion(): String {
        return repository.aboutInfo?.versionName.orEmpty()
    }

    override fun handleBingoRegion(): String {
        val currencyId = repository.userInfo.balanceInfo.currencyId
        return middleLayer.repository.configs.currencyConfig
            .getBingoRegionForCurrency(currencyId)
    }


    override fun handleClientType(): String {
        return networkConfiguration.clientType
    }


    override fun handleCookiesTracking(): String {
        val allowTrackingActivity = middleLayer.settings.allowTrackingActivity
        return allowTrackingActivity.toInt().toString()
    }


    override fun handleCountryCode(): String {
        return repository.currentCountryCode
    }


    override fun handleCurrency(): String {
        return repository.userInfo.balanceInfo.currencyId
    }


    override fun handleDeviceModel(): String {
        return "Android"
    }


    override fun handleDeviceModelLang(): String {
        // With language "en" this gives "Android-en.json".
        return handleDeviceModel() + "-" + handleLanguage() + ".json"
    }


    override fun handleDeviceType(): String {
        return AndroidUtils.deviceManufacturerAndModel
    }


    override fun handleExternalToken(): String {
        // The !! throws a NullPointerException when the "ExternalToken2" custom token is absent,
        // whereas handleUkey maps a missing token to an empty string.
        return middleLayer.repository.userInfo.loginCredentials.getCustomToken("ExternalToken2")!!
    }


    override fun handleGameCode(): String {
        // "game_code" wins over "gamecode" when both are present.
        return queryParams?.get("game_code") ?: queryParams?.get("gamecode")
        ?: ""
    }


    override fun handleGameCodeBingo(): String {
        // The fallback to "gamecode" happens only when "game_code" is absent. replace removes
        // every "-sa", so "slots-sa" becomes "slots".
        return queryParams?.get("game_code")?.replace("-sa", "")
            ?: queryParams?.get("gamecode")?.replace("-sa", "") ?: ""
    }


    override fun handleGameVersion(): String {
        return queryParams?.get("game_version") ?: ""
    }


    override fun handleHtcmd(): String {
        return "1"
    }


    override fun handleHub(): String {
        return "2"
    }


    override fun handleIsAuthenticated(): String {
        // Gives the Boolean as "true" or "false".
        return repository.userInfo.isLoggedIn.toString()
    }


    override fun handleLanguage(): String {
        return middleLayer.languageManager.getLanguageForUrlTemplate(context)
    }


    override fun handleNetworkId(): String {
        return queryParams?.get("network_id") ?: ""
    }


    override fun handlePassword(): String {
        return repository.userInfo.loginCredentials.password
    }


    override fun handlePhysicalTableId(): String {
        return queryParams?.get("physical_table_id") ?: ""
    }


    override fun handlePlatform(): String {
        return "android"
    }


    override fun handleRealMode(): String {
        // The same real-mode check as handleSGATypeRealMode, written here as "1" or "0".
        return if (middleLayer.userGameService.isRealMode()) "1" else "0"
    }


    override fun handleRemoteIp(): String {
        return ""
    }


    override fun handleRunType(): String {
        return "nativeapp_android"
    }


    override fun handleSGATypeRealMode(): String {
        // Gives "real" or "demo" from the same check that handleRealMode uses.
        return if (middleLayer.userGameService.isRealMode()) "real" else "demo"
    }


    override fun handleTableId(): String {
        return queryParams?.get("table_id") ?: ""
    }


    /**
     * Returns an empty string when there is no "ukey" custom token.
     */
    override fun handleUkey(): String {
        return middleLayer.repository.userInfo.loginCredentials
            .getCustomToken("ukey").orEmpty()
    }


    override fun handleUserIdHash(): String {
        return middleLayer.repository.userInfo
            .loginCredentials
            .userHashId
    }


    override fun handleUserName(): String {
        return credentialPolicy.convertUsername(
            repository.userInfo.loginCredentials.loginName,
            repository.configs.licenseeEnvironmentConfig
        )
    }


    override fun handleUserSessionId(): String {
        return ""
    }

    override fun registrationSuccessUrl() = "native_registration_success"
    override fun regulationName(): String {
        // Lowercasing uses the root locale, so the result does not vary with the device
        // language setting.
        return middleLayer.repository.configs.regulationType.lowercase(Locale.ROOT)
    }

    override fun regulationPath(): String {
        // Returns the same lowercase text as regulationName.
        return regulationName()
    }
}
