/*
 * Chooses between a web-based and a native login screen and sets up the chosen one from an
 * after-login action. buildAfterLoginAction turns screen context into an AfterLoginAction.
 * isWebLogin decides the variant from licensee settings, the installer config and a cached login
 * URL. builder returns a preset builder for that variant, and newInstance applies the per-action
 * setup to it and builds the fragment. isWebLogin blocks the calling thread while it reads the URL
 * cache.
 */
package com.bralevo.unified.login

import com.bralevo.middle.data.Repository
import com.bralevo.middle.geturls.GetUrls
import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.middle.userservice.AfterLoginAction
import com.bralevo.middle.userservice.LaunchGame
import com.bralevo.middle.userservice.MenuItemAction
import com.bralevo.middle.userservice.None
import com.bralevo.middle.userservice.OpenDeposit
import com.bralevo.unified.commons.UrlType
import com.bralevo.unified.commons.menu.ActionType
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.header.BaseHeaderFragment
import com.bralevo.unified.login.nativelogin.LoginFragment
import com.bralevo.unified.login.weblogin.WebLoginFragment
import kotlinx.coroutines.runBlocking

object LoginFragmentFactory {

    /**
     * The branches are checked in order, so game info wins over a cashier back action, which wins
     * over a menu item id. For example, a non-null gameInfo with backActionType OpenCashier gives
     * LaunchGame, not OpenDeposit; a null param becomes an empty map.
     */
    fun buildAfterLoginAction(
        backActionType: ActionType?,
        gameInfo: GameInfo?,
        menuItemStyle: MenuItemWrapperStyle?,
        param: Map<String, String>?
    ): AfterLoginAction =
        when {
            gameInfo != null -> {
                LaunchGame(gameInfo, param.orEmpty())
            }
            backActionType == ActionType.OpenCashier -> {
                OpenDeposit
            }
            menuItemStyle?.id != null -> {
                MenuItemAction(menuItemStyle.id!!)
            }
            else -> { None }
        }

    // Web login is used when enabled for the licensee, or when an installer referrer is present and a login URL is cached
    fun isWebLogin(repository: Repository, getUrls: GetUrls): Boolean {
        val installerConfig = repository.installerConfig
        // The referrer counts only if it is non-null and non-empty and the cached login URL is
        // non-empty; because of the short-circuit, the blocking runBlocking cache read runs only
        // when a non-empty referrer exists.
        val hasCRefferer = installerConfig != null && installerConfig.data?.cRefferer.let {
            it != null && it.isNotEmpty() && runBlocking { getUrls.getUrlFromCache(UrlType.LOGIN.id) }.isNullOrEmpty().not()
        }
        // hasCRefferer is computed even when the licensee setting is already true, so the cache
        // read can happen needlessly.
        return repository.configs.licenseeSettings.isWebLoginEnabled || hasCRefferer
    }

    fun builder(
        repository: Repository,
        getUrls: GetUrls
    ): BaseLoginFragment.Builder<out BaseLoginFragment<out BaseLoginContract.Presenter, BaseLoginContract.BaseLoginContainer>> =
        if (isWebLogin(repository, getUrls)) {
            // Only the web variant gets the menu by default; the native variant gets it only
            // through the deposit or menu-item actions in newInstance.
            WebLoginFragment.Builder().apply {
                withBack()
                withMenu()
                noSearch()
            }
        } else {
            LoginFragment.Builder().apply {
                withBack()
                noSearch()
            }
        }

    fun newInstance(
        repository: Repository,
        getUrls: GetUrls,
        selectBottomNavigationItem: Boolean = false,
        afterLoginAction: AfterLoginAction?,
        exitActionType: ActionType?
    ): BaseLoginFragment<*, *> {
        // The variable uses the wider header-builder type so the when below can smart-cast to each
        // concrete builder.
        val builder: BaseHeaderFragment.Builder<out BaseHeaderFragment<*, *>> = builder(repository, getUrls)
        return when (builder) {
            is WebLoginFragment.Builder -> builder.apply {
                withSelectBottomNavigationItem(selectBottomNavigationItem)
                withExitAction(exitActionType)
                withAfterLoginAction(afterLoginAction)
                withBack()
                noSearch()
                // LaunchGame passes its game info and analytics params; OpenDeposit and
                // MenuItemAction both also enable the menu; None or null adds nothing.
                when (afterLoginAction) {
                    is LaunchGame -> {
                        withGameInfo(afterLoginAction.gameInfo)
                        withAnalyticsParams(afterLoginAction.analyticParams)
                    }
                    OpenDeposit -> {
                        showCashier()
                        withMenu()
                    }
                    is MenuItemAction -> {
                        withMenuItem(afterLoginAction.menuItemId)
                        withMenu()
                    }
                    else -> Unit
                }
            }.build()
            is LoginFragment.Builder -> builder.apply {
                withSelectBottomNavigationItem(selectBottomNavigationItem)
                withExitAction(exitActionType)
                withAfterLoginAction(afterLoginAction)
                withBack()
                noSearch()
                when (afterLoginAction) {
                    is LaunchGame -> {
                        withGameInfo(afterLoginAction.gameInfo)
                        withAnalyticsParams(afterLoginAction.analyticParams)
                    }
                    OpenDeposit -> {
                        showCashier()
                        withMenu()
                    }
                    is MenuItemAction -> {
                        withMenuItem(afterLoginAction.menuItemId)
                        withMenu()
                    }
                    else -> Unit
                }
            }.build()
            else -> builder.build() as BaseLoginFragment<*, *>
        }
    }
}
