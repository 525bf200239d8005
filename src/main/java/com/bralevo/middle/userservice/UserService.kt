/*
 * Declares the user-session contract on top of UserStateService: several login entry points,
 * logout variants, suspend getters for nullable tokens, account recovery, Facebook sign-in,
 * location validation and SDK setup. Login progress is exposed twice, as the latest LoginEvent
 * snapshot and as loginEventFlow, with the current LoginState readable separately. Balances,
 * player info, chat counts, tag changes and logout notifications are published as flows for
 * observers. A few flows are exposed as mutable types, so holders of the interface can also emit
 * into them.
 */
package com.bralevo.middle.userservice

import android.app.Activity
import android.content.Intent
import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.middle.model.sdk.SdkInfo
import com.bralevo.middle.ums.message.data.GetPlayerInfoData
import com.bralevo.middle.userservice.facebook.Facebook
import com.bralevo.middle.userservice.nickname.NicknameManager
import com.bralevo.middle.userservice.pas.messages.VelvetecResponseMessage
import com.bralevo.system.common.types.galaxy.ActionAclRulesFailedInfo
import com.bralevo.ums.common.types.authentication.notification.pojo.NotificationPlayerTagChangeInfo
import com.bralevo.unified.commons.model.BalanceState
import com.bralevo.unified.commons.model.NetPosition
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

interface UserService : UserStateService {
    fun stopLogin()

    suspend fun logout()

    fun forceLogout()

    val lastUserSessionStartTime: Long

    /**
     * processCurrentState defaults to true, so callers must pass false explicitly to opt out.
     */
    fun tryLogout(processCurrentState: Boolean = true)
    fun login(string: String, string2: String, map: Map<String, String>)
    fun loginWithCookies(string: String, map: Map<String, String>)
    /**
     * Mutable slot for an AfterLoginAction such as LaunchGame, which carries game info and
     * analytics parameters.
     */
    var lastAfterLoginAction: AfterLoginAction?
    fun isLoginRequiredFor(itemInfo: MenuItemWrapperStyle): Boolean
    var lastUserLogin: String?
    fun isLoginPopupsShown(): Flow<Boolean>
    fun isUserInLoginProcess(): Boolean
    fun isUserInLogoutProcess(): Boolean
    fun isUserInCancelProcess(): Boolean

    fun isUserInLoggedInState(): Boolean
    val currentState: LoginState?
    fun loginByExternalToken(
            externalToken: String,
            parameter: String,
            useParameters: Map<String, String>
    )

    fun loginByTempToken(tempToken: String, tokenId: String, additionalParams: Map<String, String>)

    suspend fun reconnect(force: Boolean)

    /**
     * Returns a nullable Job, so callers cannot assume a launched job to wait on.
     */
    suspend fun backendLogout(force: Boolean = false): Job?
    fun formatMoney(amount: Long): String
    suspend fun getCashierPassToken(): String?
    suspend fun getCasinoAuthPassToken(): String?
    suspend fun getCasinoPopPassToken(): String?
    suspend fun getHtmlTempToken(): String?
    suspend fun getLiveTempToken(): String?
    suspend fun getWebChatTempToken(): String?
    suspend fun getLive2TempToken(): String?
    suspend fun getNonIdToken(): String?
    suspend fun getToken(): String?
    suspend fun getAuthTokens(force: Boolean = false)
    suspend fun reLoginWith(clearSession: Boolean = false, silent: Boolean = false)
    fun tokensAllowed(): Boolean

    fun getFlowId(): String?
    suspend fun restoreUsername(username: String, email: String)
    fun forgotPassword(username: String, hashcode: String, email: String)
    fun changePassword(password: String, oldPassword: String)

    fun loginViaFacebook(activity: Activity)
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    suspend fun facebookRegistration(activity: Activity): Facebook.FacebookLoginResult?
    fun getRealGameBalance()
    fun initSdks(sdkList: Map<String, SdkInfo>)
    fun acceptTermsAndConditions()
    /**
     * Every argument is nullable and defaults to null, so it can be called with none; it still
     * returns a VelvetecResponseMessage.
     */
    suspend fun sendValidateLocation(latitude: Double? = null, longitude: Double? = null, accuracy: Int? = null, timestamp: String? = null, token: String? = null): VelvetecResponseMessage
    val latestLoginEvent: LoginEvent
    val balanceManager: BalanceManager
    fun getExternalTokenParameter(): String
    /**
     * Typed as MutableStateFlow, so any caller can both read and replace the value.
     */
    val accountBusinessPhaseStateFlow: MutableStateFlow<String?>

    // Flow
    val playerInfoFlow: Flow<GetPlayerInfoData>
    val loginEventFlow: Flow<LoginEvent>
    /**
     * MutableSharedFlow lets callers emit ACL failures as well as collect them;
     * playerTagsChangeFlow is exposed the same way.
     */
    val aclRulesFailed: MutableSharedFlow<ActionAclRulesFailedInfo>
    val gameBalanceStateFlow: Flow<BalanceState>
    val netPositionFlow: Flow<NetPosition?>
    val totalBalanceFlow: Flow<Long>
    val unreadChatMessagesCountFlow: Flow<Int?>
    val notificationLogoutFlow: Flow<Boolean>
    val playerTagsChangeFlow: MutableSharedFlow<NotificationPlayerTagChangeInfo>
    /**
     * Read-only here; resetUserLoggedOutInBackground below is the declared way to clear it.
     */
    val userLoggedOutInBackground: StateFlow<Boolean>
    fun resetUserLoggedOutInBackground()
    fun requestKRiseBalanceUpdate()
    val nicknameManager: NicknameManager
}
