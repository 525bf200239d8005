package com.bralevo.middle.bingolobby

import android.util.Log

import com.bralevo.middle.data.Repository
import com.bralevo.middle.userservice.UserService

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.simplexml.SimpleXmlConverterFactory

class BingoLobbyClient(
    okHttpClient: OkHttpClient,
    baseUrl: String,
    private val userService: UserService,
    private val repository: Repository
) {

    /**
     * Instance of [BingoLobbyApi] api implementation with SimpleXmlConverter factory
     */
    private val retrofit = createRetrofitInstance(SimpleXmlConverterFactory.create(), baseUrl, okHttpClient)

    /**
     * Instance of [BingoLobbyApi] api implementation with GsonConverter factory
     */
    private val retrofitToLogin =
        createRetrofitInstance(GsonConverterFactory.create(), baseUrl, okHttpClient)

    /**
     * Contains Set-Cookie raw data. Server response with Set-Cookie in header.
     */
    private var cookie: String? = null

    /**
     * Equals [BingoLoginResponse.loggedOn] from the login api response
     */
    private var loggedOn: Boolean = false

    /**
     * Handle time of lps session expire
     */
    private var sessionSynchronizedTime: Long = NO_TIME

    /**
     * Check bingo region initialization
     */
    private var isBingoRegionInitialized: Boolean = false

    /**
     * Api to get bingo game details
     */
    fun getBingoGameDetailInfo(gameId: String): Flow<BingoDetailsResponse> {
        return flow {
            validateLoginState()
            setPlatformIfNeeded()

            val localCookie = cookie
            val security = getSecurityState()
            val body =
                String.format(GET_DETAIL_INFO_BODY, gameId).toRequestBody(XML_FORMAT.toMediaTypeOrNull())

            val response =
                retrofit.getBingoGameDetailInfo(localCookie, security, body)

            // The time is only refreshed after a response comes back; if the call throws, the old
            // sync time is kept.
            setSessionSynchronizedTime()

            emit(response)
        }
    }

    /**
     * Api to get bingo games info.
     */
    fun getBingoGamesInfo(): Flow<BingoLobbyGamesResponse> {
        return flow {
            while (true) {
                validateLoginState()
                setPlatformIfNeeded()

                val localCookie = cookie
                val security = getSecurityState()
                val body = GET_INFO_BODY.toRequestBody(XML_FORMAT.toMediaTypeOrNull())

                val response =
                    retrofit.getBingoGamesInfo(localCookie, security, body)
                // An error code other than "0" means the session expired. Nothing is emitted, and
                // the loop retries at once: the reset time makes the next pass redo the login
                // check and set the platform.
                if (response.error != null && response.error?.code != "0") {
                    // session expired, need reset session time, after getSecurity state returned "unsec" state
                    resetSessionSynchronizedTime()
                } else {
                    setSessionSynchronizedTime()
                    emit(response)
                    // Polls every 30 seconds while the collector keeps collecting; the loop ends
                    // only by cancellation or an exception.
                    delay(30000L)
                }
            }
        }
    }

    /**
     * Return security state.
     * State "unsec" return until successful login else return "sec"
     */
    private fun getSecurityState(): String {
        // Servers receive "unsec" until a successful login sets loggedOn.
        return if (loggedOn) SEC else UNSEC
    }

    /**
     * Change login state in client,
     * during changing from "true" to "false" or from "false" to "true" reset session sync time and bingo region.
     */
    private fun changeLoginState(loggedOn: Boolean) {
        // A change in either direction invalidates the session sync time and the region, so the
        // next call sets the platform and the region again.
        if (loggedOn != this.loggedOn) {
            resetSessionSynchronizedTime()
            isBingoRegionInitialized = false
        }
        this.loggedOn = loggedOn
    }

    /**
     * Api to setup player region.
     */
    private suspend fun init(currencyId: String) {
        // The cookie is sent only while logged on; otherwise null is passed.
        val cookie: String? = cookie.takeIf { loggedOn }
        val body = String.format(INIT_BODY, currencyId).toRequestBody(JSON_FORMAT.toMediaTypeOrNull())
        val response = retrofitToLogin.init(cookie, body)
        val responseBody = response.body().toString()
    }

    private suspend fun initRegion() {
        val userInfo = repository.userInfo
        val userCurrency = userInfo.balanceInfo.currencyId
        // Any "+" in the configured region is turned into a space before it goes into the JSON
        // body.
        val regionForCurrency = repository.configs.currencyConfig.getBingoRegionForCurrency(userCurrency).replace("+", " ")

        init(regionForCurrency)
    }

    private fun isSessionStateValid(): Boolean {
        val now = System.currentTimeMillis()
        val elapsedTime = now - sessionSynchronizedTime
        return (elapsedTime < EXPIRE_TIME)
    }

    /**
     * Api to login. Need for using logged methods.
     */
    private suspend fun login(token: String) {
        val localCookie = cookie
        val body =
            String.format(LOGIN_BODY, token).toRequestBody(JSON_FORMAT.toMediaTypeOrNull())
        val response = retrofitToLogin.login(localCookie, body)

        val isLogin = response.body()?.loggedOn ?: false
        val cookieHeader = response.raw().headers
        // The cookie is stored only after a successful login, so a failed login leaves the
        // previous cookie in place.
        if (isLogin) {
            setCookie(cookieHeader)
        }
        changeLoginState(isLogin)
    }

    /**
     * Call lps login api with the user token. Without a token the lobby is marked as logged out.
     * Required for methods where logged state is needed.
     */
    private suspend fun onLoginState() {
        // A null or empty token marks the lobby as logged out without calling login.
        val token = userService.getToken()

        if (token.isNullOrEmpty()) {
            changeLoginState(false)
            return
        }
        val userName = userService.getUserState().userName
        // The login token is sent as "userName:token".
        val loginString = "$userName:$token"

        login(loginString)
    }

    private fun resetSessionSynchronizedTime() {
        // 0 equals NO_TIME, so isSessionStateValid returns false until the next successful
        // response.
        sessionSynchronizedTime = 0
    }

    /**
     * Save Set-Cookie raw data into [cookie] property.
     */
    private fun setCookie(header: Headers) {
        val cookies = header.values(COOKIE_HEADER)

        // With no Set-Cookie header the old cookie is kept. Several headers are joined with no
        // separator, in the order they arrive.
        if (cookies.isNotEmpty()) {
            cookie = ""
            cookies.forEach { aCookie ->
                cookie += aCookie
            }
        }
    }

    /**
     * Set Mobile platform type if needed, according to ttl time.
     * If setPlatform successful, do nothing or throw exception.
     */
    private suspend fun setPlatformIfNeeded() {
        // Skips the call while less than EXPIRE_TIME (5 minutes) has passed since the last sync;
        // after a reset to 0 the elapsed time is huge, so the call always runs.
        if (isSessionStateValid()) return

        val localCookie = cookie
        val body = SET_PLATFORM_BODY.toRequestBody(XML_FORMAT.toMediaTypeOrNull())
        val security = getSecurityState()

        val response = retrofit.setPlatform(localCookie, body, security)

        // While logged out the platform response supplies the cookie; once logged on, the cookie
        // from login is kept and not overwritten.
        if (!loggedOn) {
            val cookieHeader = response.raw().headers
            setCookie(cookieHeader)
        } else {
            Log.d(LOG, "setPlatform, cookie ignore")
        }

        // Returns only if both the HTTP status and the body's success flag are set; any other
        // result throws, which ends the calling flow.
        if (response.raw().isSuccessful && response.body()?.setPlatform?.success == true) {
            return
        } else {
            throw Exception()
        }
    }

    /**
     * Set current time to sessionSynchronizedTime.
     * Should call each time after api successful response.
     */
    private fun setSessionSynchronizedTime() {
        sessionSynchronizedTime = System.currentTimeMillis()
    }

    private suspend fun validateLoginState() {
        // check session state before any api call
        if (!isSessionStateValid()) {
            // Only the flag is cleared here, not through changeLoginState, so the region stays
            // initialized; if the user is still logged in, the check below then sees a mismatch
            // and logs in again.
            loggedOn = false
        }

        // lobby state and user state are not synchronised
        if (userService.getUserState().isLoggedIn != loggedOn) {
            // lobby logged out
            if (!userService.getUserState().isLoggedIn) {
                changeLoginState(false)
            } else {
                // lobby is works outside syncing
                setPlatformIfNeeded()
                onLoginState()
            }
        }

        if (isBingoRegionInitialized) return

        // Set before the call, so if initRegion throws, the region is not retried until the login
        // state changes.
        isBingoRegionInitialized = true
        initRegion()
    }

    private fun createRetrofitInstance(
        factory: Converter.Factory,
        baseUrl: String,
        okHttpClient: OkHttpClient
    ): BingoLobbyApi {
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient.newBuilder()
                .addInterceptor(HttpLoggingInterceptor().apply {
                    level = HttpLoggingInterceptor.Level.NONE
                }).build())
            .addConverterFactory(factory)
            .build()
            .create(BingoLobbyApi::class.java)
    }

    private companion object {
        const val SET_PLATFORM_BODY = "<Request><SetPlatform type=\"MOBILE\"/></Request>"
        const val GET_DETAIL_INFO_BODY =
            "<Request><LobbyRoomInformation lobbyName=\"DesktopBingo\" gameName=\"%s\"/></Request>"
        const val GET_INFO_BODY = "<Request><UpdateLobby lobbyName=\"MobileBingoHTML5\"/></Request>"
        const val LOGIN_BODY = "{\"token\":\"%s\"}"
        const val INIT_BODY = "{\"clientMode\": \"STAND_ALONE\", \"domains\": [], \"language\": \"en_GB\", \"path\": \"/bingo/lobby\", \"region\": \"%s\" }"

        const val XML_FORMAT = "text/xml"
        const val JSON_FORMAT = "application/json; charset=utf-8"

        const val SEC = "sec"
        const val UNSEC = "unsec"

        /**
         * 5 * 60000 ms = 300000 ms, which is 5 minutes.
         */
        const val EXPIRE_TIME: Long = 5 * 60000
        const val NO_TIME: Long = 0

        const val COOKIE_HEADER = "Set-Cookie"
        const val LOG = "BINGO_API"
    }
}
