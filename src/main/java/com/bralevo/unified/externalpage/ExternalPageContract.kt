/*
 * Defines the screen contract for a page shown in a web view, split into four roles. View drives
 * page loading, history navigation, progress, retry dialogs, terms text and server time. Presenter
 * receives page-load, timeout, error, navigation, button, login, terms and download events. Model
 * supplies the URL to load, keeps a mutable back URL and stores the last login command. Navigator
 * routes to games, web-view schemes, external pages and the browser.
 */
package com.bralevo.unified.externalpage

import android.app.Activity
import android.os.Bundle
import com.bralevo.htcmd.CommandHost
import com.bralevo.htcmd.GameLauncher
import com.bralevo.htcmd.TitleView
import com.bralevo.htcmd.UrlInTabOpener
import com.bralevo.htcmd.UrlOpener
import com.bralevo.unified.commons.game.LaunchGameParams
import com.bralevo.unified.commons.model.servertime.ServerTimeOffsetInfo
import com.bralevo.unified.commons.webkit.ExternalPageParams
import com.bralevo.unified.commons.webkit.Htcmd
import com.bralevo.unified.commons.webkit.JSExecutor
import com.bralevo.unified.header.BaseHeaderContract
import com.bralevo.unified.ui.IView

object ExternalPageContract {
    /**
     * The three modes are distinct powers of two, so they can be OR-ed into one Int. For example,
     * RetryMode or CloseMode gives 5.
     */
    const val RetryMode = 1
    const val OkMode = 2
    const val CloseMode = 4

    /**
     * With SOURCE retention the annotation is dropped at compile time. It only marks which Int
     * values a parameter is meant to take, and nothing checks them at runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class RetryModes

    interface View : IView, JSExecutor, UrlOpener, TitleView, UrlInTabOpener {
        val activity: Activity

        fun loadUrl(url: String?, forceLoad: Boolean = false): Boolean

        fun reload()

        fun goBackNavigation()

        fun goForward()

        fun stopLoading()

        fun showProgressView()

        fun hideProgressView()

        /**
         * Because mode is tagged with RetryModes, callers pass the mode constants above, singly or
         * combined as bit flags.
         */
        fun showRetryDialog(message: String, @RetryModes mode: Int)

        fun hideRetryDialog()

        fun showTermsAndConditions(text: String)

        fun showServerTime(offset: ServerTimeOffsetInfo)

        fun shouldLogoutAfterLostConnection(): Boolean

        fun scrollContentUp()
    }

    interface Presenter : BaseHeaderContract.Presenter, GameLauncher {
        fun onPageStarted(url: String)

        fun onPageFinished()

        fun onPageTimeout()

        fun onWebViewError()

        fun isBackUrlEmpty(): Boolean

        fun shouldOverrideUrlLoading(url: String): Boolean

        fun onOpenUrlInNewWindow(url: String)

        fun onBackNavigation()

        fun onForwardNavigation()

        fun onRetryClicked()

        fun onOkClicked()

        fun onCloseClicked()

        fun facebookRegistration(activity: Activity)

        fun acceptTermsAndConditions(accepted: Boolean)

        fun requestServerTime()

        fun onAutoLoginFinished()

        fun onCloseKRiseScreen()

        /**
         * These parameters match the list Android passes to a WebView download listener. Of them,
         * only url and contentLength are non-null here.
         */
        fun onDownloadStarted(
            url: String,
            userAgent: String?,
            contentDisposition: String?,
            mimetype: String?,
            contentLength: Long
        )
    }

    interface Model : CommandHost {
        /**
         * urlId is read-only to callers, while backUrl is a var that any holder of the Model can
         * reassign.
         */
        val urlId: String?
        var backUrl: String?

        suspend fun getUrl(restore: Boolean): String

        fun storeLastLoginCommand(command: Htcmd)

        fun lastLoginCommand(): Htcmd?

        fun openInExternalBrowser(): Boolean

        fun stayOnPageAfterLogin(): Boolean
    }

    interface Navigator : BaseHeaderContract.Navigator {
        fun runGameWithParams(params: LaunchGameParams)

        fun runGameWithLastLaunchGameParams(replay: Boolean?)

        fun handleWebViewScheme(url: String)

        fun openUrl(params: ExternalPageParams)

        fun openUrlInBrowser(url: String)

        /**
         * Navigator gives these inherited header-navigator members empty default bodies. An
         * implementing class therefore does not have to write them, and calling them does nothing
         * unless overridden.
         */
        override fun showSearch() = Unit

        override fun launchApp(ignoreDeepLinkRules: Boolean) = Unit

        override fun processDeepLink(ignoreDeepLinkRules: Boolean) = Unit

        /**
         * This uses a block body, but like the other defaults it returns Unit and does nothing.
         */
        override fun showAutoLogin(
            autoLoginUrl: String?,
            source: String?,
            autoLoginParam: String?,
            externalLoginMethod: String?,
            extraParams: Bundle?
        ) {
            // no-op
        }

        override fun navigateToForceUpdateScreen() = Unit

        override fun goToBingoScreen() = Unit
    }
}
