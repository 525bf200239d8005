/*
 * Implements user authentication against a remote server by sending form-encoded POSTs to named
 * scripts and parsing the JSON replies with Gson. Public calls switch to the IO dispatcher and
 * build a URL with createUrlBuilder, which adds a fresh flowId. They then post through
 * sendRequest, which stores that flowId, parses the reply and sends any non-zero errorCode to
 * handleErrorResponse to be thrown. All calls share one OkHttpClient whose cookie jar reads and
 * writes four cookie collections. Cookies from the login script are held until
 * handlePendingLoginCookies is called. Login can throw a terms-and-conditions or change-password
 * signal that the acceptTermsAndConditions and changePassword flows then act on.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bralevo.middle.userservice.pas

import android.net.Uri
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.bralevo.middle.analytics.Analytics
import com.bralevo.middle.cookie.Cookies
import com.bralevo.middle.data.Repository
import com.bralevo.middle.frontend.multidomain.MultiDomain
import com.bralevo.middle.model.config.TokenInfo
import com.bralevo.middle.network.NetworkConfiguration
import com.bralevo.middle.userservice.CredentialPolicy
import com.bralevo.middle.userservice.SessionToken
import com.bralevo.middle.userservice.external.GamStopUtil
import com.bralevo.middle.userservice.login.ChangePasswordException
import com.bralevo.middle.userservice.login.PasMessagesException
import com.bralevo.middle.userservice.login.TermsAndConditionsException
import com.bralevo.middle.userservice.login.UserAuthService
import com.bralevo.middle.userservice.pas.messages.VelvetecResponseMessage
import com.bralevo.middle.userservice.pas.messages.LoginResponseMessage
import com.bralevo.middle.userservice.pas.messages.PassResponseMessage
import com.bralevo.middle.userservice.pas.messages.SessionTokenResponseMessage
import com.bralevo.middle.userservice.pas.messages.SessionValidationByTCVersionData
import com.bralevo.middle.userservice.pas.messages.SessionValidationData
import com.bralevo.middle.userservice.pas.messages.SessionValidationDataVer1
import com.bralevo.middle.userservice.pas.messages.SessionValidationDataVer2
import com.bralevo.unified.commons.model.LoginCredentials
import com.bralevo.unified.utils.Logger
import java.math.BigInteger
import java.net.URLEncoder
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Random
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.withContext
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Combines network settings, the multi-domain URL rewriter, the shared cookie store, the
 * repository's user and config data, and the credential policy that converts usernames and
 * passwords before they are sent.
 */
class Pas(
    private val cookies: Cookies,
    internal val networkConfiguration: NetworkConfiguration,
    private val multiDomain: MultiDomain,
    private val repository: Repository,
    private val credentialPolicy: CredentialPolicy,
    internal val analytics: Analytics,
) : UserAuthService {

    /**
     * Script names are appended as the last path segment; the other strings are query or form keys
     * shared by every request builder below.
     */
    companion object {
        const val LOG_TAG = "com.bralevo.middle.userservice.pas.Pas"

        fun logMessage(message: String) = Logger.d(LOG_TAG, message)
        const val LOGIN_SCRIPT = "Login.php"
        const val LOGOUT_SCRIPT = "Logout.php"
        const val VALIDATE_LOGIN_SESSION_SCRIPT = "ValidateLoginSession.php"
        const val FORGOT_PASSWORD_SCRIPT = "ForgotPassword.php"
        /**
         * Holds the same script as VALIDATE_LOGIN_SESSION_SCRIPT; the password-change request is
         * told apart only by its validationType query value.
         */
        const val CHANGE_PASSWORD_SCRIPT = "ValidateLoginSession.php"
        const val LOGIN_AND_GET_TEMP_TOKEN = "LoginAndGetTempToken.php"
        const val GET_TEMP_AUTH_TOKEN_SCRIPT = "GetTemporaryAuthenticationToken.php"
        const val CASINO_NAME = "casinoname"
        const val EXTERNAL_TOKEN = "externalToken"
        const val REAL_MODE = "realMode"
        const val IOVATION_BLACKBOX = "iovationBlackbox"
        const val RESPONSE_TYPE = "responseType"
        const val CLIENT_TYPE = "clientType"
        const val CLIENT_VERSION = "clientVersion"
        const val LANGUAGE_CODE = "languageCode"
        const val CLIENT_PLATFORM = "clientPlatform"
        const val DEVICE_TYPE = "deviceType"
        const val DELIVERY_PLATFORM = "deliveryPlatform"
        const val DEVICE_BROWSER = "deviceBrowser"
        const val OS_NAME = "osName"
        const val OS_VERSION = "osVersion"
        const val SOFT_SERIAL = "softSerial"
        const val SERVICE_TYPE = "serviceType"
        const val SYSTEM_ID_PARAM = "systemId"
        const val VALIDATION_TYPE = "validationType"
        const val FLOW_ID = "flowId"
        const val LOGOUT_REQUEST_ALL = "all"
        /**
         * Sent as the behaviour form field of the logout request by sendLogoutRequestHierarchical.
         */
        const val LOGOUT_REQUEST_HIERARCHICAL = "hierarchical"
        const val ERROR_LEVEL = "errorLevel"
        /**
         * sendRequest treats any errorCode other than this one as a failure and never returns such
         * a message.
         */
        const val RESPONSE_CODE_OK = 0
        /**
         * Seconds, applied to both the connect and the read timeout of httpClient.
         */
        const val TIMEOUT = 60
    }

    /**
     * Working list that loadForRequest rebuilds; it is emptied before each request unless
     * isLoginWithCookies is set, and in that case it keeps growing across requests.
     */
    private val allCookies: MutableList<Cookie> = CopyOnWriteArrayList()
    /**
     * Snapshot taken on the first cookie load while isLoginWithCookies is set; afterwards it is
     * either sent alone (root mode) or subtracted from what is sent. Only clearRootCookies empties
     * it.
     */
    private val rootLoginCookies: MutableList<Cookie> = CopyOnWriteArrayList()
    /**
     * Every cookie received from any response; being a set, a cookie equal to one already held is
     * not added twice.
     */
    private val currentCookies: MutableSet<Cookie> = CopyOnWriteArraySet()
    /**
     * Keyed by the full login URL. saveCookies clears the map before each put, so it holds at most
     * the cookies of the latest login response.
     */
    private val pendingLoginCookies: HashMap<String, List<Cookie>> = hashMapOf()

    override var isLoginWithCookies: Boolean = false
    private var useRootLoginCookies: Boolean = false

    /**
     * Overwritten by each sendRequest with the flowId of the request being sent, so it reflects
     * the last call even when that call failed; logout resets it to null.
     */
    override var flowId: String? = null
    /**
     * Filled when a login reply asks for terms acceptance; sendAcceptTermsAndConditionsRequest
     * reads its termVersionReference, which formValue sends as "null" if nothing was stored.
     */
    private var sessionValidationByTCVersionData: SessionValidationByTCVersionData? = null
    internal val mediaType = "application/x-www-form-urlencoded; charset=utf-8".toMediaTypeOrNull()

    /**
     * A single client for all scripts, so every request goes through the cookie jar below and gets
     * BASIC logging of request and response lines.
     */
    internal val httpClient: OkHttpClient =
        OkHttpClient.Builder()
            .connectTimeout(TIMEOUT.toLong(), TimeUnit.SECONDS)
            .readTimeout(TIMEOUT.toLong(), TimeUnit.SECONDS)
            .cookieJar(object : CookieJar {
                // With useRootLoginCookies set and a snapshot present, only the snapshot plus the
                // store's cookies for this URL are sent. Otherwise, the received cookies plus the
                // store's URL cookies are sent, minus the snapshot.
                override fun loadForRequest(url: HttpUrl): List<Cookie> {
                    // Without cookie login, the list starts empty each time so cookies matched for
                    // an earlier URL are not carried into this request.
                    if (!isLoginWithCookies) {
                        allCookies.clear()
                    }
                    val cookiesList =
                        if (useRootLoginCookies && rootLoginCookies.isNotEmpty()) {
                            // The set copy drops duplicates before appending, and the list is a
                            // fresh copy, so appending never changes rootLoginCookies itself.
                            rootLoginCookies.toSet().toMutableList().also {
                                cookies.appendUrlCookiesToList(url, it)
                                logCookies(it)
                            }
                        } else {
                            // addAll on the list does not skip entries already present; the toSet
                            // copy below removes the repeats before sending.
                            allCookies.run {
                                addAll(currentCookies)
                                cookies.appendUrlCookiesToList(url, allCookies)
                                allCookies.toSet().toMutableList().also {
                                    // Example: first load with cookie login and an empty snapshot,
                                    // the list is {A,B}, so the snapshot becomes {A,B} and {A,B}
                                    // is sent; a later load of {A,B,C} sends only {C}.
                                    if (rootLoginCookies.isEmpty() && isLoginWithCookies) {
                                        rootLoginCookies.addAll(it)
                                    } else {
                                        it.removeAll(rootLoginCookies)
                                    }
                                    logCookies(it)
                                }
                            }
                        }

                    return cookiesList
                }

                // The parameter shadows the cookies field here, so the call hands the response's
                // cookie list to saveCookies.
                override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
                    saveCookies(url, cookies)
                }
            }).addInterceptor(
                HttpLoggingInterceptor { message -> Logger.d(LOG_TAG, message) }
                    .apply { level = HttpLoggingInterceptor.Level.BASIC }
            ).build()

    /**
     * All received cookies go into currentCookies at once. Cookies from the login script are held
     * back in pendingLoginCookies, while cookies from any other script are written to the shared
     * store immediately under the request URL.
     */
    private fun saveCookies(url: HttpUrl, list: List<Cookie>) {
        currentCookies.addAll(list)
        // Compares only the last path segment, case-sensitively, against the login script name.
        if (url.pathSegments.lastOrNull() == LOGIN_SCRIPT) {
            // Clearing first means a repeated login replaces, rather than adds to, the cookies
            // still waiting to be committed.
            clearPendingLoginCookies()
            pendingLoginCookies[url.toString()] = list
        } else {
            list.forEach {
                cookies.addCookie(url.toString(), it.toString(false))
            }
        }
    }

    private fun clearPendingLoginCookies() {
        pendingLoginCookies.clear()
    }

    /**
     * Commits the held login cookies to the shared store under the URL they came from, then
     * empties the map, so a second call without a new login adds nothing.
     */
    override fun handlePendingLoginCookies() {
        pendingLoginCookies.entries.forEach { entry ->
            entry.value.forEach { cookie ->
                cookies.addCookie(entry.key, cookie.toString(false))
            }
        }
        clearPendingLoginCookies()
    }

    /**
     * Assigned in init; the deserializer lambda reads this same property, which is set by the time
     * any parsing runs.
     */
    internal lateinit var gson: Gson

    init {
        // Session validation data comes in two formats; the second one is tried when the first fails
        gson = GsonBuilder()
            .registerTypeAdapter(
                SessionValidationData::class.java,
                JsonDeserializer<SessionValidationData> { element, _, _ ->
                    try {
                        // Targets the concrete class, and registerTypeAdapter matches the exact
                        // type only, so this call does not re-enter the adapter.
                        gson.fromJson(element, SessionValidationDataVer1::class.java)
                    } catch (e: Exception) {
                        // Reached on any exception from the first format; an exception here leaves
                        // the whole fromJson call.
                        gson.fromJson(element, SessionValidationDataVer2::class.java)
                    }
                }
            )
            .create()
    }

    override fun setUseRootLoginCookies(useRootLoginCookies: Boolean) {
        this.useRootLoginCookies = useRootLoginCookies
    }

    /**
     * Leaves rootLoginCookies intact, so a snapshot taken earlier survives login and logout until
     * clearRootCookies runs.
     */
    override fun clearCookies() {
        allCookies.clear()
        currentCookies.clear()
        clearPendingLoginCookies()
    }

    override fun clearRootCookies() {
        rootLoginCookies.clear()
    }

    /**
     * Form key for external-token login: the licensee config value when set, otherwise
     * "externalToken".
     */
    override val externalTokenParameter: String get() =
        repository.configs.licenseeEnvironmentConfig.pasTokenParameter ?: EXTERNAL_TOKEN

    private fun logCookies(cookiesList: Collection<Cookie>) {
        cookiesList.forEach { Logger.d(LOG_TAG, "Cookie String = ${it.toString(false)}") }
    }

    /**
     * Cookies are cleared first so a new login starts without cookies received earlier; the root
     * snapshot and the shared store are kept.
     */
    override suspend fun login(
        userName: String?,
        password: String?,
        sessionToken: String?,
        externalToken: String?,
        iovationBlackbox: String?,
        ignoreActionsMessages: Boolean
    ) {
        withContext(IO) {
            clearCookies()
            sendLoginRequest(
                userName,
                password,
                sessionToken,
                externalToken,
                iovationBlackbox,
                ignoreActionsMessages
            )
        }
    }

    override suspend fun logout(
        userName: String?,
        casinoToken: String?
    ) {
        // The logout request is sent before clearing, so it still carries the session cookies;
        // flowId is reset only if the request did not throw.
        withContext(IO) {
            sendLogoutRequest(userName, casinoToken)
            clearCookies()
            flowId = null
        }
    }

    /**
     * The parsed reply is discarded; a failure reaches the caller only as the Throwable from
     * handleErrorResponse.
     */
    override suspend fun forgotPassword(userName: String?, dateOfBirth: String?, email: String?) {
        withContext(IO) {
            sendForgotPasswordRequest(userName, dateOfBirth, email)
        }
    }

    /**
     * Logs in with the old password first so the change request runs in that session. The
     * change-password signal from login is swallowed; any other error, including a terms or
     * actions-message exception, stops the flow before the change is sent.
     */
    override suspend fun changePassword(userName: String?, oldPassword: String?, newPassword: String?) {
        withContext(IO) {
            try {
                sendLoginRequest(
                    userName,
                    oldPassword,
                    null,
                    null,
                    null,
                    false
                )
            } catch (e: Throwable) {
                //ChangePasswordException is expected, so we should continue. Otherwise, rethrow
                if (e !is ChangePasswordException) {
                    throw e
                }
            }
            // Also runs when the login above succeeded without asking for a password change.
            sendChangePasswordRequest(oldPassword, newPassword)
        }
    }

    /**
     * The body carries the terms reference stored by an earlier login that threw
     * TermsAndConditionsException.
     */
    override suspend fun acceptTermsAndConditions() {
        withContext(IO) {
            sendAcceptTermsAndConditionsRequest()
        }
    }

    /**
     * Two token requests run in sequence ("Casino", then "Secret"); the casino token fills both
     * passToken and casinoAuthToken, and the user name comes from the casino reply.
     */
    override suspend fun getAuthTokens(loginCredentials: LoginCredentials) {
        withContext(IO) {
            val sessionToken = sendCasinoAuthTokenRequest()
            val umsAuthToken = sendUmsAuthTokenRequest()

            loginCredentials.run {
                userName = sessionToken.userName
                passToken = sessionToken.token
                casinoAuthToken = sessionToken.token
                this.umsAuthToken = umsAuthToken.token
            }
        }
    }

    override suspend fun getToken(): String =
        withContext(IO) {
            // requireNotNull throws IllegalArgumentException when the reply has no session token.
            val tokenInfo = getTokenInfo("POP")
            requireNotNull(
                sendTokenRequest(
                    SYSTEM_ID_PARAM,
                    tokenInfo.serviceType,
                    tokenInfo.systemId
                ).sessionTokenData?.sessionToken
            )
        }

    override suspend fun getWebChatTempToken(): String =
        withContext(IO) {
            sendWebChatTokenRequest()
        }

    override suspend fun getLiveToken(): String =
        withContext(IO) {
            sendTokenLiveRequest()
        }

    override suspend fun getSessionTokenLive2(): String =
        withContext(IO) {
            sendTokenLive2Request()
        }

    override suspend fun getSessionTokenCasinoAuth(): String =
        withContext(IO) {
            sendTokenCasinoAuthRequest()
        }

    override suspend fun getHtmlTempToken(): String =
        withContext(IO) {
            sendHtmlTokenRequest()
        }

    override suspend fun getCashierTempToken(): String =
        withContext(IO) {
            sendCashierTempRequest()
        }

    /**
     * Uses the same credential conversion and hash bookkeeping as sendLoginRequest but posts to
     * the temp-token script. It skips the terms, password-change and actions checks, and it
     * returns the parsed reply.
     */
    override suspend fun loginAndGetTempTokenRequest(userName: String?, originalPassword: String?): SessionTokenResponseMessage =
        withContext(IO) {
            // A null userName throws NullPointerException here, before any request is built.
            var modifiedUserName: String = userName!!

            modifiedUserName = credentialPolicy.convertUsername(modifiedUserName, repository.configs.licenseeEnvironmentConfig)
            var convertedPassword: String? = credentialPolicy.convertPassword(modifiedUserName, originalPassword, repository.configs.licenseeEnvironmentConfig)

            // An empty converted password becomes null, so the user hash is computed from the
            // username and null.
            if (TextUtils.isEmpty(convertedPassword)) {
                convertedPassword = null
            }

            // Stored before the request, so the hash stays set even if the login then fails.
            val userHashId = credentialPolicy.generateUserHashId(modifiedUserName, convertedPassword)

            repository.userInfo.loginCredentials.userHashId = userHashId

            val loginAndGetTempTokenUrl = createUrlBuilder().run {
                addPathSegment(LOGIN_AND_GET_TEMP_TOKEN)
                addQueryParameter(CASINO_NAME, networkConfiguration.casinoName)
                addQueryParameter(REAL_MODE, networkConfiguration.mode)
                addQueryParameter(RESPONSE_TYPE, networkConfiguration.responseType)
                addQueryParameter(CLIENT_TYPE, networkConfiguration.clientType)
                addQueryParameter(CLIENT_VERSION, networkConfiguration.clientVersion)
                addQueryParameter(LANGUAGE_CODE, networkConfiguration.language)
                addQueryParameter(CLIENT_PLATFORM, networkConfiguration.clientPlatform)
                addQueryParameter(DEVICE_TYPE, networkConfiguration.deviceType)
                addQueryParameter(DELIVERY_PLATFORM, networkConfiguration.deliveryPlatform)
                addQueryParameter(DEVICE_BROWSER, networkConfiguration.deviceBrowser)
                addQueryParameter(OS_NAME, networkConfiguration.osName)
                addQueryParameter(OS_VERSION, networkConfiguration.osVersion)
            }

            // Reads the licensee environment config rather than networkConfiguration; when no
            // "Casino" entry exists, serviceType and systemId are simply left out.
            repository.configs.licenseeEnvironmentConfig.getTokenInfo("Casino")?.also {
                loginAndGetTempTokenUrl.addQueryParameter(SERVICE_TYPE, it.serviceType)
                loginAndGetTempTokenUrl.addQueryParameter(SYSTEM_ID_PARAM, it.systemId)
            }

            // The branch depends on the password as passed in, not on the converted one.
            val postData =
                if (!TextUtils.isEmpty(originalPassword)) {
                    //Normal initial login case (with credentials)
                    "password=${formValue(convertedPassword)}&username=${formValue(modifiedUserName)}"
                } else {
                    // Without a password an empty session token is sent
                    "sessionToken=null&username=${formValue(modifiedUserName)}"
                }

            sendRequest(loginAndGetTempTokenUrl.build(), postData, SessionTokenResponseMessage::class.java)
        }

    /**
     * Username conversion uses a non-null assertion, so a null userName throws before sending; a
     * null token or behaviour is sent as the text "null".
     */
    override suspend fun sendLogoutRequest(userName: String?, casinoToken: String?, logoutBehaviour: String?) {
        withContext(IO) {
            val responseMessage = sendRequest(
                urlBuilder = createUrlBuilder()
                    .addPathSegment(LOGOUT_SCRIPT)
                    .addQueryParameter(CASINO_NAME, networkConfiguration.casinoName)
                    .addQueryParameter(CLIENT_TYPE, networkConfiguration.clientType)
                    .addQueryParameter(CLIENT_VERSION, networkConfiguration.clientVersion)
                    .addQueryParameter(LANGUAGE_CODE, networkConfiguration.language)
                    .addQueryParameter(CLIENT_PLATFORM, networkConfiguration.clientPlatform)
                    .addQueryParameter(REAL_MODE, networkConfiguration.mode)
                    .addQueryParameter(RESPONSE_TYPE, networkConfiguration.responseType)
                    .addQueryParameter(SOFT_SERIAL, networkConfiguration.deviceId)
                    .addQueryParameter(DEVICE_TYPE, networkConfiguration.deviceType)
                    .addQueryParameter(DELIVERY_PLATFORM, networkConfiguration.deliveryPlatform)
                    .addQueryParameter(DEVICE_BROWSER, networkConfiguration.deviceBrowser)
                    .addQueryParameter(OS_NAME, networkConfiguration.osName)
                    .addQueryParameter(OS_VERSION, networkConfiguration.osVersion)
                    .build(),
                postData = String.format(
                    "token=%1\$s&username=%2\$s&behaviour=%3\$s",
                    formValue(casinoToken),
                    formValue(credentialPolicy.convertUsername(userName!!, repository.configs.licenseeEnvironmentConfig)),
                    formValue(logoutBehaviour)
                ),
                responseMessageClass = PassResponseMessage::class.java
            )

            // Reached only on errorCode 0, because sendRequest throws for every other code.
            Logger.i(LOG_TAG, "Logout response: $responseMessage")
        }
    }

    /**
     * Unlike logout, only the cookies are cleared here and flowId keeps the logout request's
     * value.
     */
    override suspend fun sendLogoutRequestHierarchical(userName: String?, casinoToken: String?) {
        sendLogoutRequest(userName, casinoToken, LOGOUT_REQUEST_HIERARCHICAL)
        clearCookies()
    }

    /**
     * Converts the credentials and records the user hash. It then builds the login URL and posts
     * one of three body forms. Finally it turns the reply's session-validation or action data into
     * exceptions, which callers use to decide the next step.
     */
    private suspend fun sendLoginRequest(
        userName: String?,
        originalPassword: String?,
        sessionToken: String?,
        externalToken: String?,
        iovationBlackbox: String?,
        ignoreActionsMessages: Boolean
    ) {
        withContext(IO) {
            var modifiedUserName: String = userName!!

            modifiedUserName = credentialPolicy.convertUsername(modifiedUserName, repository.configs.licenseeEnvironmentConfig)

            var convertedPassword: String? = credentialPolicy.convertPassword(modifiedUserName, originalPassword, repository.configs.licenseeEnvironmentConfig)

            // With no usable password, the external token stands in for it when the user hash is
            // computed.
            if (TextUtils.isEmpty(convertedPassword)) {
                convertedPassword = externalToken
            }

            val userHashId= credentialPolicy.generateUserHashId(modifiedUserName, convertedPassword)

            repository.userInfo.loginCredentials.userHashId = userHashId

            val loginUrlBuilder: HttpUrl.Builder =
                createUrlBuilder().run {
                    addPathSegment(LOGIN_SCRIPT)
                    addQueryParameter(CASINO_NAME, networkConfiguration.casinoName)
                    addQueryParameter(CLIENT_TYPE, networkConfiguration.clientType)
                    addQueryParameter(CLIENT_VERSION, networkConfiguration.clientVersion)
                    addQueryParameter(LANGUAGE_CODE, networkConfiguration.language)
                    addQueryParameter(CLIENT_PLATFORM, networkConfiguration.clientPlatform)
                    addQueryParameter(REAL_MODE, networkConfiguration.mode)
                    addQueryParameter(RESPONSE_TYPE, networkConfiguration.responseType)
                    addQueryParameter(SOFT_SERIAL, networkConfiguration.deviceId)
                    addQueryParameter(DEVICE_TYPE, networkConfiguration.deviceType)
                    addQueryParameter(DELIVERY_PLATFORM, networkConfiguration.deliveryPlatform)
                    addQueryParameter(DEVICE_BROWSER, networkConfiguration.deviceBrowser)
                    addQueryParameter(OS_NAME, networkConfiguration.osName)
                    addQueryParameter(OS_VERSION, networkConfiguration.osVersion)
                }

            // Added only when the value has non-whitespace content.
            if (!iovationBlackbox.isNullOrBlank()) {
                loginUrlBuilder.addQueryParameter(IOVATION_BLACKBOX, iovationBlackbox)
            }

            // Priority: password, then external token, then session token. Example: with an empty
            // password and token "t1", the body is "externalToken=t1&username=<user>" when no
            // licensee override is set.
            val postData =
                if (!TextUtils.isEmpty(originalPassword)) {
                    //Normal initial login case (with credentials)
                    "password=${formValue(convertedPassword)}&username=${formValue(modifiedUserName)}"
                } else if (!TextUtils.isEmpty(externalToken)) {
                    // Login with an external token
                    String.format("%1\$s=%2\$s&username=%3\$s", externalTokenParameter, formValue(externalToken), formValue(modifiedUserName))
                } else {
                    // Login with a session token
                    "sessionToken=${formValue(sessionToken)}&username=${formValue(modifiedUserName)}"
                }

            val loginResponseMessage =
                sendRequest(loginUrlBuilder.build(), postData, LoginResponseMessage::class.java)

            // Terms data is checked first; the password-change branch runs only when the terms
            // list is null. Both branches throw, so code below runs only when neither kind of data
            // is present.
            loginResponseMessage.sessionValidationData?.run {
                sessionValidationByTCVersionData?.also {
                    this@Pas.sessionValidationByTCVersionData = it[0]
                    throw TermsAndConditionsException(this@Pas.sessionValidationByTCVersionData?.tcVersionUrl.toString())
                } ?: sessionValidationByPasswordChangeData?.also {
                    throw ChangePasswordException()
                }
            }

            // Null or empty action messages end login normally; any message ends it with
            // PasMessagesException unless the caller asked to ignore them.
            if (!ignoreActionsMessages) {
                val passMessages = loginResponseMessage.actions?.messages

                if (passMessages.isNullOrEmpty()) {
                    return@withContext
                }

                throw PasMessagesException(passMessages.toList())
            }
        }
    }

    /**
     * Cashier token; the non-null assertion throws NullPointerException when the reply carries no
     * session token, as in the other single-token helpers below.
     */
    private suspend fun sendCashierTempRequest(): String {
        return withContext(IO) {
            val tokenInfo: TokenInfo = getTokenInfo("Cashier")

            sendTokenRequest(tokenInfo, SYSTEM_ID_PARAM)
                .sessionTokenData
                ?.sessionToken!!
        }
    }

    /**
     * Unlike login and logout, the username is sent as given, without credentialPolicy conversion.
     */
    private suspend fun sendForgotPasswordRequest(userName: String?, dateOfBirth: String?, email: String?): PassResponseMessage {
        return withContext(IO) {
            sendRequest(
                urlBuilder = createUrlBuilder()
                    .addPathSegment(FORGOT_PASSWORD_SCRIPT)
                    .addQueryParameter(CASINO_NAME, networkConfiguration.casinoName)
                    .addQueryParameter(RESPONSE_TYPE,networkConfiguration.responseType)
                    .addQueryParameter(CLIENT_TYPE, networkConfiguration.clientType)
                    .addQueryParameter(CLIENT_VERSION, networkConfiguration.clientVersion)
                    .addQueryParameter(LANGUAGE_CODE, networkConfiguration.language)
                    .addQueryParameter(CLIENT_PLATFORM, networkConfiguration.clientPlatform)
                    .addQueryParameter(DEVICE_TYPE, networkConfiguration.deviceType)
                    .addQueryParameter(DELIVERY_PLATFORM, networkConfiguration.deliveryPlatform)
                    .addQueryParameter(DEVICE_BROWSER, networkConfiguration.deviceBrowser)
                    .addQueryParameter(OS_NAME, networkConfiguration.osName)
                    .addQueryParameter(OS_VERSION, networkConfiguration.osVersion)
                    .build(),
                String.format(
                    "username=%1\$s&birthDate=%2\$s&email=%3\$s",
                    formValue(userName),
                    formValue(dateOfBirth),
                    formValue(email)
                ),
                PassResponseMessage::class.java
            )
        }
    }

    /**
     * Relies on the session cookies set by the login that changePassword performs just before it.
     */
    private suspend fun sendChangePasswordRequest(oldPassword: String?, newPassword: String?): PassResponseMessage {
        return withContext(IO) {
            sendRequest(
                urlBuilder = createUrlBuilder()
                    .addPathSegment(CHANGE_PASSWORD_SCRIPT)
                    .addQueryParameter(CASINO_NAME, networkConfiguration.casinoName)
                    .addQueryParameter(CLIENT_TYPE, networkConfiguration.clientType)
                    .addQueryParameter(CLIENT_VERSION, networkConfiguration.clientVersion)
                    .addQueryParameter(LANGUAGE_CODE, networkConfiguration.language)
                    .addQueryParameter(CLIENT_PLATFORM, networkConfiguration.clientPlatform)
                    .addQueryParameter(REAL_MODE, networkConfiguration.mode)
                    .addQueryParameter(RESPONSE_TYPE, networkConfiguration.responseType)
                    .addQueryParameter(SERVICE_TYPE, "GamePlay")
                    .addQueryParameter(VALIDATION_TYPE, "PasswordChange")
                    .addQueryParameter(DEVICE_TYPE, networkConfiguration.deviceType)
                    .addQueryParameter(DELIVERY_PLATFORM, networkConfiguration.deliveryPlatform)
                    .addQueryParameter(DEVICE_BROWSER, networkConfiguration.deviceBrowser)
                    .addQueryParameter(OS_NAME, networkConfiguration.osName)
                    .addQueryParameter(OS_VERSION, networkConfiguration.osVersion)
                    .build(),
                String.format("oldPassword=%1\$s&newPassword=%2\$s&changePassword=1", formValue(oldPassword), formValue(newPassword)),
                PassResponseMessage::class.java
            )
        }
    }

    /**
     * Same script as the password change, marked with validationType TCVersion and accept=1.
     */
    private suspend fun sendAcceptTermsAndConditionsRequest(): PassResponseMessage {
        return withContext(IO) {
            sendRequest(
                urlBuilder = createUrlBuilder()
                    .addPathSegment(VALIDATE_LOGIN_SESSION_SCRIPT)
                    .addQueryParameter(CASINO_NAME, networkConfiguration.casinoName)
                    .addQueryParameter(CLIENT_TYPE, networkConfiguration.clientType)
                    .addQueryParameter(CLIENT_VERSION, networkConfiguration.clientVersion)
                    .addQueryParameter(LANGUAGE_CODE, networkConfiguration.language)
                    .addQueryParameter(CLIENT_PLATFORM, networkConfiguration.clientPlatform)
                    .addQueryParameter(REAL_MODE, networkConfiguration.mode)
                    .addQueryParameter(RESPONSE_TYPE, networkConfiguration.responseType)
                    .addQueryParameter(SERVICE_TYPE, "GamePlay")
                    .addQueryParameter(VALIDATION_TYPE, "TCVersion")
                    .addQueryParameter(DEVICE_TYPE, networkConfiguration.deviceType)
                    .addQueryParameter(DELIVERY_PLATFORM, networkConfiguration.deliveryPlatform)
                    .addQueryParameter(DEVICE_BROWSER, networkConfiguration.deviceBrowser)
                    .addQueryParameter(OS_NAME, networkConfiguration.osName)
                    .addQueryParameter(OS_VERSION, networkConfiguration.osVersion)
                    .build(),
                String.format("accept=1&termVersionReference=%s", formValue(sessionValidationByTCVersionData?.termVersionReference)),
                PassResponseMessage::class.java
            )
        }
    }

    /**
     * Posts an empty body; every parameter is in the query. A systemId of exactly "0" means the
     * parameter is omitted, so "0" and, say, "12" produce different URLs.
     */
    private suspend fun sendTokenRequest(systemIdParam: String, serviceType: String, systemId: String?): SessionTokenResponseMessage {
        return withContext(IO) {
            val getTemporaryAuthenticationTokenBuilder =
                createUrlBuilder()
                    .run {
                        addPathSegment(GET_TEMP_AUTH_TOKEN_SCRIPT)
                        addQueryParameter(CASINO_NAME, networkConfiguration.casinoName)
                        addQueryParameter(SERVICE_TYPE, serviceType)
                        addQueryParameter(REAL_MODE, networkConfiguration.mode)
                        addQueryParameter(RESPONSE_TYPE, networkConfiguration.responseType)
                        addQueryParameter(CLIENT_TYPE, networkConfiguration.clientType)
                        addQueryParameter(CLIENT_VERSION, networkConfiguration.clientVersion)
                        addQueryParameter(LANGUAGE_CODE, networkConfiguration.language)
                        addQueryParameter(CLIENT_PLATFORM, networkConfiguration.clientPlatform)
                        addQueryParameter(DEVICE_TYPE, networkConfiguration.deviceType)
                        addQueryParameter(DELIVERY_PLATFORM, networkConfiguration.deliveryPlatform)
                        addQueryParameter(DEVICE_BROWSER, networkConfiguration.deviceBrowser)
                        addQueryParameter(OS_NAME, networkConfiguration.osName)
                        addQueryParameter(OS_VERSION, networkConfiguration.osVersion)
                    }

            if (systemId != "0") {
                getTemporaryAuthenticationTokenBuilder.addQueryParameter(systemIdParam, systemId)
            }
            sendRequest(
                getTemporaryAuthenticationTokenBuilder.build(),
                "",
                SessionTokenResponseMessage::class.java
            )
        }
    }

    /**
     * Lets callers pass a TokenInfo instead of its two fields; both overloads build the same
     * request.
     */
    private suspend fun sendTokenRequest(tokenInfo: TokenInfo, systemIdParam: String): SessionTokenResponseMessage {
        return withContext(IO) { sendTokenRequest(systemIdParam, tokenInfo.serviceType, tokenInfo.systemId) }
    }

    /**
     * Besides the token, it needs the reply's userName, and a missing one throws
     * NullPointerException; currencyId is taken from the repository, not from the reply.
     */
    private suspend fun sendUmsAuthTokenRequest(): SessionToken {
        return withContext(IO) {
            val tokenInfo: TokenInfo = getTokenInfo("Secret")
            sendTokenRequest(tokenInfo, SYSTEM_ID_PARAM).let {
                SessionToken(
                    token = it.sessionTokenData?.sessionToken!!,
                    userName = it.userName!!,
                    currencyId = repository.userInfo.balanceInfo.currencyId
                )
            }
        }
    }

    private suspend fun sendCasinoAuthTokenRequest(): SessionToken {
        return withContext(IO) {
            val tokenInfo: TokenInfo = getTokenInfo("Casino")

            sendTokenRequest(tokenInfo, SYSTEM_ID_PARAM).let {
                SessionToken(
                    token = it.sessionTokenData?.sessionToken!!,
                    userName = it.userName!!,
                    currencyId = repository.userInfo.balanceInfo.currencyId
                )
            }
        }
    }

    /**
     * Same "Casino" request as sendCasinoAuthTokenRequest, but only the token string is returned.
     */
    private suspend fun sendTokenCasinoAuthRequest() = withContext(IO) {
        val tokenInfo: TokenInfo = getTokenInfo("Casino")

        sendTokenRequest(tokenInfo, SYSTEM_ID_PARAM).let {
            it.sessionTokenData
                ?.sessionToken!!
        }
    }

    /**
     * Looks up "Live2" and returns the bare token, throwing when it is missing.
     */
    private suspend fun sendTokenLive2Request(): String {
        return withContext(IO) {
            val tokenInfo: TokenInfo = getTokenInfo("Live2")

            sendTokenRequest(SYSTEM_ID_PARAM, tokenInfo.serviceType, tokenInfo.systemId)
                .sessionTokenData
                ?.sessionToken!!
        }
    }

    /**
     * Looks up "Live" and returns the bare token, throwing when it is missing.
     */
    private suspend fun sendTokenLiveRequest(): String {
        return withContext(IO) {
            val tokenInfo: TokenInfo = getTokenInfo("Live")

            sendTokenRequest(SYSTEM_ID_PARAM, tokenInfo.serviceType, tokenInfo.systemId)
                .sessionTokenData
                ?.sessionToken!!
        }
    }

    /**
     * Looks up "HTML5" and returns the bare token, throwing when it is missing.
     */
    private suspend fun sendHtmlTokenRequest(): String {
        return withContext(IO) {
            val tokenInfo: TokenInfo = getTokenInfo("HTML5")

            sendTokenRequest(SYSTEM_ID_PARAM, tokenInfo.serviceType, tokenInfo.systemId)
                .sessionTokenData
                ?.sessionToken!!
        }
    }

    /**
     * Looks up "WebChat" and returns the bare token, throwing when it is missing.
     */
    private suspend fun sendWebChatTokenRequest(): String {
        return withContext(IO) {
            val tokenInfo: TokenInfo = getTokenInfo("WebChat")

            sendTokenRequest(tokenInfo, SYSTEM_ID_PARAM)
                .sessionTokenData
                ?.sessionToken!!
        }
    }

    /**
     * URL-encodes as UTF-8, after null has become the text "null". Example: "a b&c" becomes
     * "a+b%26c", so user input cannot split the form into extra fields.
     */
    private fun formValue(value: String?): String = URLEncoder.encode(value.toString(), "utf-8")

    /**
     * A missing token type fails fast with a RuntimeException naming the type, before any request
     * is built.
     */
    private fun getTokenInfo(tokenType: String): TokenInfo = networkConfiguration.getTokenInfo(tokenType)
        ?: throw RuntimeException(String.format("TokenInfo for %s tokenType is absent", tokenType))

    // Posts the form data and hands responses with a non-zero error code to handleErrorResponse
    private suspend fun <C : PassResponseMessage> sendRequest(urlBuilder: HttpUrl, postData: String, responseMessageClass: Class<C>): C {
        return withContext(IO){
            // Read back from the built URL, so it always matches the id actually sent.
            flowId = urlBuilder.queryParameter(FLOW_ID)
            val request = Request.Builder()
                .url(urlBuilder)
                .post(postData.toRequestBody(mediaType))
                .build()
            // A blocking call, acceptable because it runs on IO; use closes the response, and a
            // missing body yields a null string that Gson parses to null.
            val responseBody = httpClient.newCall(request).execute().use { it.body?.string() }
            val responseMessage: C? = gson.fromJson(responseBody, responseMessageClass)
            // An empty reply or any error code other than 0 goes to handleErrorResponse, which
            // always throws, so callers get a parsed message only on success.
            if (responseMessage == null || responseMessage.errorCode != RESPONSE_CODE_OK) {
                // An empty PassResponseMessage stands in for an unparsable reply, so
                // handleErrorResponse still has a message to read; since it returns Nothing, the
                // line below runs only on success.
                handleErrorResponse(responseMessage ?: PassResponseMessage())
            }
            responseMessage
        }
    }

    /**
     * Only the scheme and host of the rewritten pass address are kept, so any port or path in it
     * is not carried over; each builder starts with a newly generated flowId.
     */
    private fun createUrlBuilder(): HttpUrl.Builder {
        val baseUrl = Uri.parse(multiDomain.processUrl(networkConfiguration.passAddress))

        return HttpUrl.Builder()
            .scheme(baseUrl.scheme ?: throw NullPointerException())
            .host(baseUrl.host ?: throw NullPointerException())
            .addQueryParameter(
                FLOW_ID,
                generateFlowId()
            )
    }

    /**
     * The first part is 42 random bits shifted left 17, OR the low 17 bits of the epoch seconds,
     * followed by ":0". Example: random 5 and seconds masked to 3 give 5·131072+3 = 655363, so
     * "655363:0".
     */
    private fun generateFlowId(): String {
        val flowId = BigInteger(42, Random())
            .shiftLeft(17)
            .or(
                BigInteger
                    .valueOf(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) and 0x1FFFF)
            )
            .toString() + ":0"

        // After the "|" comes the SHA-256 of flowId plus username as 64 lowercase hex digits,
        // zero-padded; if SHA-256 is unavailable, the null result is appended as the text "null".
        return  flowId + "|" +
                try {
                    val userName: String =
                        if (repository.userInfo.isLoggedIn) {
                            repository.userInfo.loginCredentials.userName
                        } else {
                            "UNKNOWN"
                        }

                    with(MessageDigest.getInstance("SHA-256")) {
                        String.format("%064x", BigInteger(1, this.digest((flowId + userName).toByteArray())))
                    }
                } catch (throwable: NoSuchAlgorithmException) {
                    Logger.w(LOG_TAG, throwable.message, throwable)

                    null
                }
    }

    /**
     * Always throws. GamStopUtil runs first; then, for errorCode 740, the first action message is
     * used if one exists, then the player message, and last errorText, which gives a Throwable
     * with a null message when errorText is null.
     */
    internal fun handleErrorResponse(message: PassResponseMessage): Nothing {
        GamStopUtil.ensureNotSelfExcluded(message, repository.configs.licenseeSettings.gamstopTemplates)

        if (message.errorCode == 740) {
            message.actions?.messages?.let {
                if (it.isNotEmpty()) {
                    throw Throwable(it[0].message)
                }
            }
        }

        if (!TextUtils.isEmpty(message.playerMessage)) {
            throw Throwable(message.playerMessage)
        }

        throw Throwable(message.errorText)
    }

    /**
     * Posts geolocation data with validationType Geolocation and errorLevel 1. Only the non-null
     * arguments become form fields, so with all arguments null the body is empty.
     */
    override suspend fun sendValidateLocation(
        latitude: Double?,
        longitude: Double?,
        error: Int?,
        transactionId: String?,
        geopacket: String?
    ): VelvetecResponseMessage =
        withContext(IO) {
            sendRequest(
                urlBuilder = createUrlBuilder()
                    .addPathSegment(VALIDATE_LOGIN_SESSION_SCRIPT)
                    .addQueryParameter(CASINO_NAME, networkConfiguration.casinoName)
                    .addQueryParameter(CLIENT_TYPE, networkConfiguration.clientType)
                    .addQueryParameter(CLIENT_VERSION, networkConfiguration.clientVersion)
                    .addQueryParameter(LANGUAGE_CODE, networkConfiguration.language)
                    .addQueryParameter(CLIENT_PLATFORM, networkConfiguration.clientPlatform)
                    .addQueryParameter(REAL_MODE, networkConfiguration.mode)
                    .addQueryParameter(RESPONSE_TYPE, networkConfiguration.responseType)
                    .addQueryParameter(SERVICE_TYPE, "GamePlay")
                    .addQueryParameter(VALIDATION_TYPE, "Geolocation")
                    .addQueryParameter(DEVICE_TYPE, networkConfiguration.deviceType)
                    .addQueryParameter(DELIVERY_PLATFORM, networkConfiguration.deliveryPlatform)
                    .addQueryParameter(DEVICE_BROWSER, networkConfiguration.deviceBrowser)
                    .addQueryParameter(OS_NAME, networkConfiguration.osName)
                    .addQueryParameter(OS_VERSION, networkConfiguration.osVersion)
                    .addQueryParameter(ERROR_LEVEL, "1")
                    .build(),
                postData = HashMap<String, String>().apply {
                    // Numbers are added as plain toString output without encoding; their
                    // characters need none in a form body.
                    longitude?.let {
                        put("longitude", it.toString())
                    }
                    latitude?.let {
                        put("latitude", it.toString())
                    }
                    error?.let {
                        put("error", it.toString())
                    }
                    transactionId?.let {
                        put("transactionId", formValue(it))
                    }
                    // Encoded with the same UTF-8 form encoding as formValue, but without the
                    // null-to-"null" step, which this non-null value does not need.
                    geopacket?.let {
                        put("geopacket", URLEncoder.encode(it,"utf-8"))
                    }
                }.entries.fold(initial = "") { result, entry ->
                    "$result${entry.key}=${entry.value}&"
                }.let { it.removeSuffix("&") },
                responseMessageClass = VelvetecResponseMessage::class.java
            )
        }
}
