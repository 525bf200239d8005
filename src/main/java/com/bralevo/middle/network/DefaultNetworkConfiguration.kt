/*
 * Supplies the request parameters the networking layer reads, mixing fixed client constants,
 * values read from the repository's licensee environment config, and device facts taken from the
 * Android context. The config-backed getters read the repository again on every access, so they
 * always reflect the current configs. The constant values and the WebView user agent are fixed
 * once, when the object is built.
 */
package com.bralevo.middle.network

import android.content.Context
import android.os.Build
import android.provider.Settings
import android.webkit.WebView
import com.bralevo.middle.data.Repository
import com.bralevo.middle.language.CasinoLanguageManager
import com.bralevo.middle.model.config.TokenInfo
import com.bralevo.unified.commons.AndroidUtils

/***
 * The Android configuration implementation for the networking
 */
class DefaultNetworkConfiguration(
    private val repository: Repository,
    private val languageManager: CasinoLanguageManager?,
    private val context: Context
) : NetworkConfiguration {

    override val responseType: String = "json"

    /**
     * Obtain an actual config value from configs
     */
    override val casinoName: String
        get() = repository.configs.licenseeEnvironmentConfig.casinoName

    override val clientPlatform: String
        get() = repository.configs.licenseeEnvironmentConfig.clientPlatform

    override val clientSkin: String
        get() = repository.configs.licenseeEnvironmentConfig.clientSkin

    override val clientType: String
        get() = repository.configs.licenseeEnvironmentConfig.clientType

    override fun getTokenInfo(@TokenInfo.TokenType type: String?): TokenInfo? {
        return repository.configs.licenseeEnvironmentConfig.getTokenInfo(type)
    }

    override val clientVersion: String
        get() = repository.configs.licenseeEnvironmentConfig.clientVersion

    override val deliveryPlatform: String = "Native"

    private val DEVICE_FAMILY_SMARTPHONE = "Smartphone"

    private val DEVICE_FAMILY_TABLET = "Tablet"

    override val deviceBrowser: String = "Android Webview"

    /**
     * Evaluated on each read, so the result follows AndroidUtils.isTablet for the current context.
     */
    override val deviceFamily: String
        get() = if (AndroidUtils.isTablet(context)) DEVICE_FAMILY_TABLET else DEVICE_FAMILY_SMARTPHONE

    override val deviceType: String
        get() = AndroidUtils.deviceManufacturerAndModel

    /**
     * Prefers the language manager's URL-request language. When the manager is absent or returns
     * null, it falls back to the licensee settings' language for the device locale, which is
     * asserted non-null.
     */
    override val language: String
        get() {
            languageManager?.let {
                return it.getLanguageForUrlRequest(context)
                    ?: repository.configs.licenseeSettings.getLanguageForLocale(
                        context
                    )!!
            }
            return repository.configs.licenseeSettings.getLanguageForLocale(context)!!
        }

    override val multiDialogSupport: String = "1"

    override val osName: String = "Android"

    override val osVersion: String?
        get() = Build.VERSION.RELEASE

    override val mode: String = "1"

    /**
     * Computed in the constructor, so building this object creates a WebView and must happen on a
     * thread where a WebView may be created.
     */
    override val webViewUserAgent: String = initUserAgent(context)

    override val deviceId: String?
        get() = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

    override val passAddress: String
        get() = repository.configs.licenseeEnvironmentConfig.passAddress

    /**
     * Reads the default user agent from a temporary WebView and destroys that WebView at once, so
     * no instance outlives the call.
     */
    private fun initUserAgent(context: Context): String{
        val webview = WebView(context)
        val result = webview.settings.userAgentString
        webview.destroy()
        return result!!
    }

    companion object {
        const val DEVICE_BROWSER = "Android Webview"
    }

}
