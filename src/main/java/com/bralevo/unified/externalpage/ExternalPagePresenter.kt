package com.bralevo.unified.externalpage

import com.bralevo.middle.userservice.LoginEvent
import com.bralevo.unified.commons.model.servertime.ServerTimeOffsetInfo
import com.bralevo.unified.header.BaseHeaderContract
import com.bralevo.unified.utils.Logger
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.withContext

class ExternalPagePresenter {
    var externalPageUrl: String? = null
        private set
    private var navigator: BaseHeaderContract.Navigator? = null
    private var isLoggedIn: Boolean? = null

    fun setNavigator(navigator: BaseHeaderContract.Navigator?) {
        this.navigator = navigator
    }

    fun callRoutes() {
        val externalPage = navigation?.currentFragment?.options
        if (externalPage != null) {
            when (externalPage) {
                is ExternalPageFragmentOptions -> onExternalPageOptions(externalPage.url)
            }
        }
    }

    private fun onExternalPageOptions(externalPageUrl: String?) {
        if (externalPageUrl != null) {
            protectedContentNeeded(externalPageUrl)
        } else {
            view.showGeneralErrorMessage()
        }
    }

    private fun protectedContentNeeded(externalPageUrl: String) {
        if (externalPageUrl.contains(protectedUrlSegment)) {
            if (middleLayer.userService.authState.isLoggedIn()) {
                onProtectedContentOrNotLogged(externalPageUrl)
            } else {
                onProtectedContentOrNotLogged(externalPageUrl)
            }
        } else onProtectedContentOrNotLogged(externalPageUrl)
    }

    private fun onProtectedContentOrNotLogged(externalPageUrl: String) {
        this.externalPageUrl = externalPageUrl
        view.showExternalPage(externalPageUrl)
        view.hideProgress()
        navigator?.hideToolBar()
        navigator?.setClickListener()
    }

    suspend fun requestServerTime(context: CoroutineContext = Dispatchers.Default) {
        try {
            view.showServerTime(withContext(context) { fetchServerTime() })
        } catch (error: Throwable) {
            Logger.e(error)
            view.showServerTime(ServerTimeOffsetInfo())
        }
    }

    suspend fun shouldOverrideUrlLoading(context: CoroutineContext = Dispatchers.Default) {
        try {
            withContext(context) {
                middleLayer.userService.logout()
            }
            navigator?.goToMainScreen()
        } catch (error: Throwable) {
            Logger.e(error)
        }
    }

    suspend fun subscribeToLoginEvents(events: Flow<LoginEvent>) {
        events.catch { Logger.e(it) }.collect { setLoginState(it) }
    }

    fun setLoginState(loginEvent: LoginEvent) {
        val state = loginEvent.eventType
        isLoggedIn = state == EventType.Success
    }
}
