/*
 * Handles the "registersuccess" web command by flagging age verification as coming after
 * registration and, unless skipLogin is "true", logging the new user in through doLogin. doLogin
 * reads credentials and tokens from the command, updates the analytics customer id, and then takes
 * one of two paths depending on the licensee's auto-login setting. With auto-login off it clears
 * cookies and closes the current screen. With it on, it asks the navigator to show auto-login with
 * a Bundle of extras, including a redirect URL that decodeUrl decodes and resolves against the
 * page currently shown.
 */
package com.bralevo.htcmd

import android.os.Bundle
import com.bralevo.middle.MiddleLayer
import com.bralevo.unified.commons.analytics.Events
import com.bralevo.unified.commons.webkit.Htcmd
import com.bralevo.unified.commons.webkit.HtcmdCommandEventHandler
import com.bralevo.unified.dialogs.ageverification.AgeVerificationParamHelper
import com.bralevo.unified.header.BaseHeaderContract
import com.bralevo.unified.header.HeaderContract
import com.bralevo.unified.utils.Utils
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.util.HashMap

internal class HtcmdRegistrationSuccessEventHandler(
    private val navigator: BaseHeaderContract.Navigator?,
    private val middleLayer: MiddleLayer,
    private val commandHost: CommandHost,
    private val urlContainer: UrlContainer
) : HtcmdCommandEventHandler("registersuccess") {

    override fun onCommand(command: Htcmd) {
        AgeVerificationParamHelper.isAfterRegistration = true

        val skipLogin = command["skipLogin"]
        // String.toBoolean is true only for "true" in any case, so a missing flag or any other
        // value such as "1" still logs in.
        if (skipLogin == null || !skipLogin.toBoolean()) {
            doLogin(command, true)
        }
    }

    private fun decodeUrl(url: String?): String? {
        var result = url
        // Null or blank input is returned as it is, without decoding or resolving.
        if (!result.isNullOrBlank()) {
            try {
                result = URLDecoder.decode(result, "UTF-8")
            } catch (ignored: UnsupportedEncodingException) {
            }

            // The non-blank check above ensures result is non-null here, because decoding a
            // non-null string yields a non-null string.
            result = Utils.handleRelativeUrl(result!!, urlContainer.shownUrl)
        }
        return result
    }

    internal fun doLogin(command: Htcmd, isAfterRegistration: Boolean = false) {
        // An already logged-in user gets no analytics update, no sign-up event and no navigation.
        if (middleLayer.repository.userInfo.isLoggedIn) {
            return
        }

        val user = command["username"]
        val password = command["password"]
        // temptoken wins when both it and sessionToken are present.
        val tempToken = command["temptoken"] ?: command["sessionToken"]
        val csToken = command["token"]

        middleLayer.analytics.updateCustomerId(command["customerID"] ?: command["userId"])

        if (isAfterRegistration) {
            middleLayer.analytics.sendEvent(Events.just("on_sign_up").withPlaceholder("{username}", user))
        }

        if (!middleLayer.repository.configs.licenseeSettings.isAutoLoginEnabled) {
            middleLayer.cookies.clear()

            // A null navigator falls into this branch so the safe call does nothing, while
            // navigators that are not closeable screens have the close queued instead.
            if (navigator == null || navigator is HeaderContract.CloseableScreen) {
                //Close navigation dialog.
                navigator?.closeCurrentScreen()
            } else {
                navigator.enqueueClosingCurrentScreen()
            }
        } else {
            commandHost.stayOnPageAfterLogin(command.isStayOnPage)

            // Only the tokens present in the command are added, so the Bundle can carry an empty
            // map.
            val cookies = HashMap<String, String?>()
            command["ukey"]?.let { cookies["ukey"] = it }
            command["ExternalToken2"]?.let { cookies["ExternalToken2"] = it }

            val originUrl = decodeUrl(command["redirect_url"])

            navigator?.showAutoLogin(
                user, password, tempToken, csToken,
                Bundle().apply {
                    // The cashier opens only on the registration path and only when the host also
                    // asks for it.
                    putBoolean("EXTRA_OPEN_CASHIER", isAfterRegistration && commandHost.isOpenCashierAfterSignUp)
                    putParcelable("EXTRA_GAME_INFO", commandHost.currentGame)
                    putString("REDIRECT_URL", originUrl)
                    putSerializable("CUSTOM_TOKENS", cookies)
                    putBoolean("STAY_ON_PAGE_AFTER_AUTO_LOGIN", command.isStayOnPage)
                }
            )
        }
    }
}
