/*
 * Declares the contract for turning a deep-link URI into a DeepLinkAction and navigating to it,
 * and extends the webkit handler's Navigator so the same object also answers goTo. An
 * implementation can keep one pendingDeepLink between calls. The companion holds the string keys
 * that URIs are matched against: hosts such as pages and launchgame, path segments such as
 * promotions, and query parameter names such as subPage and gamecode, which DeepLinkValidator
 * reads. It also provides a stub implementation whose methods do nothing.
 */
package com.bralevo.middle.deeplink

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.bralevo.unified.commons.webkit.HtcmdDeepLinkHandler

interface DeepLinkNavigator : HtcmdDeepLinkHandler.Navigator {
    var pendingDeepLink: DeepLinkAction?

    fun setActionFromTrustedSource(uri: Uri)

    /**
     * The defaults let callers pass only the URI, with both flags false and no push intent. A null
     * result is allowed, and the stub always returns it.
     */
    fun prepareDeepLinkAction(uri: Uri, isLinkHardCoded: Boolean = false, isDeferredLink: Boolean = false, pushNotificationIntent: Intent? = null): DeepLinkAction?

    companion object {

        const val DEEP_LINK_OPEN_ACTION = "com.bralevo.unified.DEEP_LINK_OPEN"

        // The validator compares these values with ==, so case matters: myAccount would not match
        // myaccount.
        const val WEB_PAGE = "webpage"
        const val LAUNCH_GAME = "launchgame"
        const val LAUNCH_APP = "launchapp"
        const val LINK = "link"
        const val PAGES = "pages"
        const val LOGIN = "login"
        const val REGISTRATION = "registration"
        const val MY_ACCOUNT = "myAccount"
        const val FORGOT_PASSWORD = "forgotPassword"
        const val GAMES = "games"
        const val CATEGORY = "category"
        const val SEARCH = "search"
        const val FAVORITES = "favorites"
        const val PROMOTIONS = "promotions"
        const val APP_ID = "appid"
        const val CASINO = "casino"
        const val MY_GAMES = "mygames"
        const val LOGIN_IS_REQUIRED = "login_is_required"
        const val RESPONSIBLE_GAMBLING = "responsibleGambling"
        const val GAME_MANAGEMENT = "gameManagement"
        const val BINGO = "bingo"
        const val SPORTS = "sports"
        const val SPORTS_INSIGHTS = "sports_insights"
        const val ABOUT = "about"
        const val PROMOTION_DETAIL = "promotiondetail"
        const val DEPOSIT = "deposit"
        const val OAUTH = "oauth"
        const val ONLINE_XCLUB = "onlineXclub"
        const val GAME_CODE = "gamecode"
        const val URL = "url"
        const val MORE_APPS = "moreapps"
        const val GAME_INFO = "gameinfo"
        const val OPEN_OVER_PAGE = "openOverPage"
        const val SUB_PAGE = "subPage"

        // No-op navigator that only keeps the pending deep link
        fun getStubInstance(): DeepLinkNavigator {
            return object : DeepLinkNavigator {
                /**
                 * This is a real stored property, so a value assigned here is read back later even
                 * though nothing else in the stub uses it.
                 */
                override var pendingDeepLink: DeepLinkAction? = null
                /**
                 * Always yields null, so a caller using the stub never gets an action.
                 */
                override fun prepareDeepLinkAction(
                    command: Uri,
                    isLinkHardCoded: Boolean,
                    isDeferredLink: Boolean,
                    pushNotificationIntent: Intent?
                ) = null

                override fun setActionFromTrustedSource(command: Uri) = Unit
                /**
                 * The log callback is never invoked, so nothing is logged through the stub.
                 */
                override fun goTo(
                    uri: Uri,
                    bundle: Bundle?,
                    startNewTask: Boolean,
                    logCallback: () -> Unit
                ) = Unit
            }
        }

    }
}
