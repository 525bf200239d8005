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

    fun getLastUserSessionStartTime(): Long

    fun tryLogout(processCurrentState: Boolean = true)
    fun login(string: String, string2: String, map: Map<String, String>)
    fun loginWithCookies(string: String, map: Map<String, String>)
    fun getLastAfterLoginAction(): AfterLoginAction?
    fun setLastAfterLoginAction(lastAction: AfterLoginAction?)
    fun isLoginRequiredFor(itemInfo: MenuItemWrapperStyle): Boolean
    var lastUserLogin: String?
    fun isLoginPopupsShown(): Flow<Boolean>
    fun isUserInLoginProcess(): Boolean
    fun isUserInLogoutProcess(): Boolean
    fun isUserInCancelProcess(): Boolean

    fun isUserInLoggedInState(): Boolean
    fun getCurrentState(): LoginState?
    fun loginByExternalToken(
            externalToken: String,
            parameter: String,
            useParameters: Map<String, String>
    )

    fun loginByTempToken(tempToken: String, tokenId: String, additionalParams: Map<String, String>)

    suspend fun reconnect(force: Boolean)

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
    suspend fun sendValidateLocation(latitude: Double? = null, longitude: Double? = null, accuracy: Int? = null, timestamp: String? = null, token: String? = null): VelvetecResponseMessage
    fun getLatestLoginEvent(): LoginEvent
    fun getBalanceManager(): BalanceManager
    fun getExternalTokenParameter(): String
    fun getAccountBusinessPhaseStateFlow(): MutableStateFlow<String?>

    // Flow
    fun getPlayerInfoFlow(): Flow<GetPlayerInfoData>
    fun getLoginEventFlow(): Flow<LoginEvent>
    fun getAclRulesFailed(): MutableSharedFlow<ActionAclRulesFailedInfo>
    fun getGameBalanceStateFlow(): Flow<BalanceState>
    fun getNetPositionFlow(): Flow<NetPosition?>
    fun getTotalBalanceFlow(): Flow<Long>
    fun getUnreadChatMessagesCountFlow(): Flow<Int?>
    fun getNotificationLogoutFlow(): Flow<Boolean>
    fun getPlayerTagsChangeFlow(): MutableSharedFlow<NotificationPlayerTagChangeInfo>
    fun getUserLoggedOutInBackground(): StateFlow<Boolean>
    fun resetUserLoggedOutInBackground()
    fun requestKRiseBalanceUpdate()
    fun getNicknameManager(): NicknameManager
}
