/*
 * Backs web login. It fetches the login URL through GetUrls after a connectivity check, with a
 * 10-second limit on each attempt inside withRetry. It keeps the biometrics policy and a
 * cookie-login flag as mutable state, and sends the app's background state to the web view
 * client's command manager.
 */
package com.bralevo.unified.login.weblogin

import android.content.Context

import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.biometrics.BiometricsLogin
import com.bralevo.middle.geturls.GetUrls
import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.unified.R
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.UrlType
import com.bralevo.unified.commons.biometrics.BiometricsPolicy
import com.bralevo.unified.commons.menu.ActionType
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.commons.webkit.UnifiedWebViewClient
import com.bralevo.unified.login.BaseLoginModel
import com.bralevo.unified.utils.Utils
import com.bralevo.unified.utils.coroutines.withRetry

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.withTimeout

class WebLoginModel(
    private val biometricsLogin: BiometricsLogin,
    private val context: Context,
    private val middleLayer: MiddleLayer,
    private val webViewClient: UnifiedWebViewClient,
    private val getUrls: GetUrls,
    gameInfo: GameInfo?,
    actionType: ActionType?,
    menuItemWrapperStyle: MenuItemWrapperStyle?,
    stayOnStatelessPage: Boolean,
    cashierParams: Map<String, String?>?
) : BaseLoginModel(context, gameInfo, actionType, menuItemWrapperStyle, stayOnStatelessPage, cashierParams), WebLoginContract.Model {

    /**
     * Stays null until setBiometricsPolicy is called, and while it is null both
     * getBiometricsAllowed and getBiometricsForbidden return false.
     */
    private var biometricsPolicy: BiometricsPolicy? = null
    /**
     * applyLoginWithCookies only sets this flag to true, while setLoginWithCookies can set it
     * either way.
     */
    private var loginWithCookies = false

    override fun getBiometricsAllowed(): Boolean = biometricsPolicy == BiometricsPolicy.ALLOWED

    override fun getBiometricsForbidden(): Boolean = biometricsPolicy == BiometricsPolicy.FORBIDDEN

    override suspend fun getUrl(): String? {
        // When offline, it throws NO_CONNECTION for the login URL type without calling getUrls.
        if (!AndroidUtils.hasConnection(context)) {
            throw GetUrls.GetUrlsException(
                GetUrls.Error.NO_CONNECTION,
                UrlType.LOGIN.id
            )
        }
        // withTimeout sits inside the withRetry block, so each attempt gets its own 10,000 ms
        // limit and the total wait is not capped by it.
        val url = withRetry {
            withTimeout(TimeUnit.SECONDS.toMillis(10)) {
                getUrls.getUrl(
                    UrlType.LOGIN.id,
                    params = Utils.clientTypeParamMap(middleLayer.repository.configs.licenseeSettings.clientType)
                )
            }
        }
        return url
    }

    /**
     * Read from a boolean resource, so the value can vary by resource configuration.
     */
    override fun htcmdTimeoutEnabled(): Boolean =
        context.resources.getBoolean(R.bool.htcmd_timeout_enabled)

    override fun isLoginWithCookies(): Boolean = loginWithCookies

    override fun isOpenCashierAfterSignUp(): Boolean = middleLayer.repository.configs.licenseeSettings.isOpenCashierAfterSignUp

    override fun applyLoginWithCookies() {
        loginWithCookies = true
    }

    override fun setAppInBackground(inBackground: Boolean) {
        webViewClient.commandManager.appInBackground = inBackground
    }

    override fun setBiometricsPolicy(biometricsPolicy: BiometricsPolicy) {
        this.biometricsPolicy = biometricsPolicy
        // The toggle is allowed for every policy except FORBIDDEN, so ALLOWED and any other value
        // enable it.
        biometricsLogin.setBiometricsToggleSettingAllowed(!getBiometricsForbidden())
    }

    fun setLoginWithCookies(value: Boolean) {
        loginWithCookies = value
    }

    /**
     * Does nothing here; the checkbox state is ignored.
     */
    override fun stayOnPageAfterLogin(isChecked: Boolean) = Unit
}
