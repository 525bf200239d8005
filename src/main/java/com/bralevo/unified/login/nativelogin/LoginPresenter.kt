/*
 * Drives the native login screen. It checks the user name and password before handing them to the
 * inherited doLogin, starts Facebook login through the middle layer's user service, and copies the
 * saved user name and remember-me setting into the view. After the base class handles a login
 * event, it passes the player's user id to analytics. Each login path turns the progress indicator
 * on; nothing in this class turns it off.
 */
package com.bralevo.unified.login.nativelogin

import android.app.Activity

import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.userservice.LoginEvent
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.login.BaseLoginContract
import com.bralevo.unified.login.BaseLoginModel
import com.bralevo.unified.login.BaseLoginPresenter
import com.bralevo.unified.login.biometrics.BiometricsHelper
import com.bralevo.unified.login.loginpopups.LoginPopupsManager

import java.util.HashMap

import kotlinx.coroutines.CoroutineScope

class LoginPresenter(
    view: LoginContract.View,
    biometricsHelper: BiometricsHelper,
    navigator: BaseLoginContract.Navigator?,
    override val middleLayer: MiddleLayer,
    override val model: BaseLoginModel,
    loginPopupsManager: LoginPopupsManager,
    selectBottomNavigationTab: Boolean,
    uiScope: CoroutineScope
) : BaseLoginPresenter<LoginContract.View, BaseLoginContract.Navigator, BaseLoginModel>(middleLayer, biometricsHelper, view, navigator, model, loginPopupsManager, selectBottomNavigationTab, uiScope),
    LoginContract.Presenter {

    /**
     * The navigator is nullable in the constructor, so a null navigator makes the `!!` throw
     * before registration is shown.
     */
    override fun accountCheckNoClicked() {
        navigator!!.closeCurrentScreen()
        navigator!!.showRegistration(null)
    }

    /**
     * Shares its steps with loginViaFbClicked: show progress, then start Facebook login with the
     * given activity.
     */
    override fun accountCheckYesClicked(activity: Activity) {
        view.setProgressIndicator(true)
        doFacebookLogin(activity)
    }

    fun doFacebookLogin(activity: Activity) {
        middleLayer.userService.loginViaFacebook(activity)
    }

    /**
     * Checks run in order and only the first match is reported. For example, user "" with password
     * "x" gives only the user name error. Password validity is checked only once both fields are
     * non-empty, and an invalid password gets the generic incorrect-credentials text. doLogin is
     * passed an empty map.
     */
    override fun login(username: String, password: String) {
        when {
            username.isEmpty() && password.isEmpty() -> view.showLocalError(I18N["LOBBY_ERROR_LOGIN_USER_NAME_AND_PASSWORD_EMPTY"])
            username.isEmpty() -> view.showUserNameError(I18N["LOBBY_ERROR_LOGIN_USER_NAME_EMPTY"])
            password.isEmpty() -> view.showPasswordError(I18N["LOBBY_ERROR_LOGIN_PASSWORD_EMPTY"])
            !model.isPasswordValid(password) -> view.showPasswordError(I18N["LOBBY_LOGIN_INCORRECT_USERNAME_OR_PASSWORD"])
            else -> {
                view.setProgressIndicator(true)
                doLogin(username, password, HashMap())
            }
        }
    }

    override fun loginViaFbClicked(activity: Activity) {
        view.setProgressIndicator(true)
        doFacebookLogin(activity)
    }

    /**
     * The base handling runs first. If playerInfoData is null, the safe call makes userId null,
     * and that null is what updateCustomerId receives.
     */
    override fun onLoginProcessed(loginEvent: LoginEvent) {
        super.onLoginProcessed(loginEvent)

        val userId = middleLayer.repository.userInfo.playerInfoData?.userId
        middleLayer.analytics.updateCustomerId(userId)
    }

    /**
     * Re-reads both settings on every resume, so the view reflects the values held by settings.
     */
    override fun onResume() {
        view.setUserName(middleLayer.settings.savedUserName)
        view.setRememberMeOption(middleLayer.settings.isRememberMeEnabled)
    }

    /**
     * Writes the toggle to settings straight away rather than waiting for a login to succeed.
     */
    override fun rememberMeOptionChanged(isChecked: Boolean) {
        middleLayer.settings.isRememberMeEnabled = isChecked
    }
}
