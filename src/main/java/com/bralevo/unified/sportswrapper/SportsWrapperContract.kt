/*
 * Defines the view, presenter and navigator contracts for a sports screen built around a web view.
 * The presenter receives the page's events, such as load start, finish, timeout, URL interception
 * and download start. It drives the view in turn through loading URLs, showing progress, going
 * back and refreshing. The navigator adds web-view scheme handling on top of several shared
 * navigation interfaces.
 */
package com.bralevo.unified.sportswrapper

import android.os.Bundle
import com.bralevo.htcmd.UrlInTabOpener
import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.unified.common.GoToMainNavigator
import com.bralevo.unified.common.ICommonNavigator
import com.bralevo.unified.common.IMenuActionHandler
import com.bralevo.unified.commons.webkit.ExternalPageNavigator
import com.bralevo.unified.commons.webkit.JSExecutor
import com.bralevo.unified.header.HeaderContract
import com.bralevo.unified.navigation.VerticalsLoadingViewNavigator
import com.bralevo.unified.ui.IView

class SportsWrapperContract {
    interface View : IView, JSExecutor, UrlInTabOpener {
        fun initWebView()
        fun resetWebView()
        val canGoBack: Boolean
        fun goBack()
        fun loadUrl(url: String)
        fun showProgress()
        fun hideProgress()
        val currentUrl: String
        fun refreshPage()
        suspend fun runVelveTecFlow()
        fun scrollContentUp()
        /**
         * Each screen picks which flag of SportsReady means ready. The insights fragment, for
         * example, returns portalReady alone.
         */
        fun isSportsReady(sportsReady: SportsReady): Boolean
    }

    interface Presenter : HeaderContract.Presenter {
        fun onDownloadStarted(url: String, userAgent: String?, contentDisposition: String?, mimeType: String?, contentLength: Long)
        /**
         * By the WebViewClient convention, true means the web view should not load url itself.
         */
        fun shouldOverrideUrlLoading(url: String): Boolean
        fun onPageStarted(url: String)
        fun onPageFinished()
        fun onPageTimeout()
        fun refresh()
        /**
         * Overriders inherit the null default, so callers may omit url. How null is treated is
         * left to the implementation.
         */
        fun reloadUrl(url: String? = null)
        /**
         * The empty default body lets presenters without menu handling skip overriding it.
         */
        fun handleMenuAction(menuItemStyle: MenuItemWrapperStyle) {}
        fun resetSportsReadyFlow()
    }

    interface Navigator : IMenuActionHandler, ICommonNavigator, VerticalsLoadingViewNavigator,
        GoToMainNavigator, ExternalPageNavigator {
        fun handleWebViewScheme(url: String)
        /**
         * These overrides give empty bodies, so a navigator ignores these calls unless it
         * overrides them again.
         */
        override fun launchApp(isAutoLogin: Boolean) {}
        override fun goToBingoScreen() {}
        override fun showLoadingView() {}
        override fun hideLoadingView() {}
        override fun prepareToHideLoadingView() {}
        override fun forceHideLoadingView() {}
        override fun processDeepLink(needAnimation: Boolean) {}
        override fun showAutoLogin(nickname: String?, password: String?, userId: String?, token: String?, deepLink: Bundle?) {}
        override fun showSearch() {}
        override fun navigateToForceUpdateScreen() {}
    }

}
