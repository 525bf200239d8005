/*
 * Declares the user authentication contract: login, logout, password reset and change, several
 * temporary and session token getters, location validation, terms acceptance and cookie handling.
 * The properties and cookie-related methods are synchronous, and every other method suspends.
 */
package com.bralevo.middle.userservice.login

import com.bralevo.middle.userservice.pas.messages.VelvetecResponseMessage
import com.bralevo.middle.userservice.pas.messages.SessionTokenResponseMessage
import com.bralevo.unified.commons.model.LoginCredentials

interface UserAuthService {
    val flowId: String?

    val externalTokenParameter: String

    /**
     * Mutable, so callers can switch cookie-based login on or off.
     */
    var isLoginWithCookies: Boolean

    /**
     * The temporary token getters return nullable strings, unlike the non-null String returned by
     * getToken and the session token getters.
     */
    suspend fun getCashierTempToken(): String?

    suspend fun getHtmlTempToken(): String?

    suspend fun getWebChatTempToken(): String?

    suspend fun forgotPassword(username: String?, email: String?, captcha: String?)

    /**
     * Takes no scope, unlike sendLogoutRequest.
     */
    suspend fun logout(userId: String?, sessionToken: String?)

    /**
     * Sends logout request with provided scope.
     * Scope parameter is optional. If no value is provided then 'all' is used.
     *
     * @param userId string
     * @param userToken string
     * @param scope string, optional parameter
     */
    suspend fun sendLogoutRequest(userId: String?, userToken: String?, scope: String? = "all")

    suspend fun sendLogoutRequestHierarchical(userId: String?, userToken: String?)

    suspend fun login(
        username: String?,
        password: String?,
        email: String?,
        captcha: String?,
        code: String?,
        mobile: Boolean
    )

    /**
     * Returns the full response message rather than a bare token string.
     */
    suspend fun loginAndGetTempTokenRequest(username: String?, password: String?): SessionTokenResponseMessage

    suspend fun getToken(): String

    suspend fun getLiveToken(): String

    suspend fun getSessionTokenLive2(): String

    suspend fun getSessionTokenCasinoAuth(): String

    suspend fun changePassword(oldPassword: String?, newPassword: String?, confirmPassword: String?)

    fun handlePendingLoginCookies()

    suspend fun getAuthTokens(loginCredentials: LoginCredentials)

    /**
     * Every parameter defaults to null, so callers may pass any subset. The result may be null.
     */
    suspend fun sendValidateLocation(latitude: Double?=null, longitude: Double?=null, timeOffset: Int?=null, responseTime: String?=null, logInfo: String?=null): VelvetecResponseMessage?

    fun setUseRootLoginCookies(value: Boolean)

    /**
     * Separate from clearRootCookies, which acts on the root cookies toggled by
     * setUseRootLoginCookies.
     */
    fun clearCookies()
    fun clearRootCookies()

    suspend fun acceptTermsAndConditions()

}
