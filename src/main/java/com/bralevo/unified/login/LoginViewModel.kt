/*
 * Keeps a single login-popups manager per view model so it outlives the fragment that asks for it,
 * and wires it to middle-layer services. The first getLoginPopupsManager call creates it. Later
 * calls only rebind the fragment manager and the external-screen flag, so afterLoginAction and
 * savedInstanceState matter only on the first call. onCleared clears the manager when the view
 * model is discarded.
 */
package com.bralevo.unified.login

import android.app.Application
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.AndroidViewModel
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.userservice.LaunchGame
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.login.loginpopups.LoginPopupsManager
import com.bralevo.unified.login.loginpopups.LoginPopupsManagerImpl
import kotlinx.coroutines.flow.MutableStateFlow

class LoginViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * The cast fails unless the running Application is a LobbyApplication.
     */
    val middle: MiddleLayer = (getApplication<Application>() as LobbyApplication).middleLayer

    var loginPopupsManager: LoginPopupsManagerImpl? = null

    fun getLoginPopupsManager(
        childFragmentManager: FragmentManager,
        afterLoginAction: LaunchGame?,
        savedInstanceState: Bundle?,
        fromExternalScreen: Boolean = false
    ): LoginPopupsManager {
        val loginPopupsManager = this.loginPopupsManager
        if (loginPopupsManager == null) {
            this.loginPopupsManager = LoginPopupsManagerImpl(
                getApplication<LobbyApplication>().applicationContext,
                middle.reconnectionManager,
                middle.umsService,
                middle.lobby.commonDialogs,
                middle.repository,
                middle,
                middle.userService.nicknameManager,
                middle.userService.loginEventFlow,
                middle.userService.playerInfoFlow,
                middle.userService.isLoginPopupsShown() as MutableStateFlow<Boolean>,
                afterLoginAction,
                childFragmentManager,
                savedInstanceState,
                middle.phoneVerificationHelper,
                middle.velveTecHelper,
                fromExternalScreen,
            )
        } else {
            // The reused manager must point at the caller's current child fragment manager.
            loginPopupsManager.fragmentManager = childFragmentManager
            loginPopupsManager.fromExternalScreen = fromExternalScreen
        }
        return this.loginPopupsManager!!
    }

    override fun onCleared() {
        // The reference itself is not reset to null.
        loginPopupsManager?.clear()
    }
}
