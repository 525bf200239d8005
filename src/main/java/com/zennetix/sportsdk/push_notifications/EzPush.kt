/*
 * Registers this device for push notifications in one of two modes and reports push events for it.
 * The SDKConfig overload of initialize picks the mode from a config string and fills the shared
 * lateinit state. In EzPushProject mode it builds a Retrofit client, then fetches the Firebase
 * token and posts a device registration. User-id updates and opened-push reports go through the
 * same client. In IMSIntegration mode no client is built, and the token and ids are instead handed
 * to a WebView page as a JavaScript call. Call initialize first, because the other methods read
 * lateinit fields that only initialize sets.
 */
package com.zennetix.sportsdk.push_notifications

import android.app.Application
import android.webkit.WebView

import androidx.annotation.Keep

import com.zennetix.sportsdk.extensions.getDeviceID
import com.zennetix.sportsdk.push_notifications.EzPush.UserRegistrationType.EzPushProject
import com.zennetix.sportsdk.push_notifications.EzPush.UserRegistrationType.IMSIntegration
import com.zennetix.sportsdk.repository.data.SDKConfig
import com.zennetix.sportsdk.utils.NetworkService
import com.google.firebase.messaging.FirebaseMessaging
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

object EzPush : ImsIntegration {
    data class IMSRegistrationData(val imsId: Int, val imsApplication: String, val deviceId: String, val pushToken: String, val deviceType: String)

    /**
     * Reads the device ID straight from the application each time and does not touch the stored
     * hwid.
     */
    fun getHwid(application: Application): String {
        return application.getDeviceID()
    }

    /**
     * Only a success listener is attached, so completion runs later on token success in IMS mode,
     * and is never called if the token fetch fails. In any other mode it runs at once with null.
     * It reads userRegistrationType, so initialize must have run.
     */
    fun getIMSRegistrationData(completion: (IMSRegistrationData?) -> Unit) {
        if (userRegistrationType == UserRegistrationType.IMSIntegration) {
            FirebaseMessaging.getInstance().token.addOnSuccessListener { pushToken ->
                val imsRegistrationData: IMSRegistrationData?

                if (pushToken != null) {
                    imsRegistrationData = IMSRegistrationData(
                        imsId = imsId,
                        imsApplication = imsApplication,
                        deviceId = hwid,
                        pushToken,
                        deviceType = EZ_PUSH_IMS_DEVICE_TYPE
                    )
                } else {
                    imsRegistrationData = null
                }

                completion(imsRegistrationData)
            }
        } else {
            completion(null)
        }
    }



    fun initialize(application: Application, ezPush: SDKConfig.EzPush) {
        // Only the exact string "Ims" selects the IMS overload, and every other value, such as
        // "EzPush", "ims" or "", takes the key and url overload.
        if (UserRegistrationType.toUserRegistrationType(ezPush.integrationType) == IMSIntegration) {
            initialize(application, ezPush.imsId, ezPush.imsApplication)
        } else {
            initialize(application, ezPush.key, ezPush.url)
        }
    }

    fun initialize(application: Application, ezPushApplicationID: String, ezPushBaseUrl: String) {
        // The first successful initialize wins, so a later call in the other mode is ignored and
        // does not switch modes.
        if (isInitialized) { return }

        userRegistrationType = EzPushProject
        this.ezPushApplicationID = ezPushApplicationID
        this.ezPushBaseUrl = ezPushBaseUrl
        networkRequest = NetworkService(ezPushBaseUrl)

        val moshi: Moshi = moshiBuilder
            .build()

        // BASIC logging records request and response lines for every call made through this
        // client.
        val client = OkHttpClient()
            .newBuilder()
            .addNetworkInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
            .build()

        val retrofit = Retrofit.Builder()
            .client(client)
            .baseUrl(networkRequest!!.baseUrl)
            .addConverterFactory(
                MoshiConverterFactory
                    .create(moshi)
            )
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .build()

        service = retrofit.create(EzPushService::class.java)

        // hwid and ezPushApplicationID must be set before registerDevice below, which puts both
        // into the request body.
        hwid = application.getDeviceID()
        isInitialized = true

        registerDevice()
    }

    /**
     * IMS mode builds no Retrofit service, so service stays unset. The EzPushProject checks in the
     * network methods are what stop them from touching it.
     */
    fun initialize(application: Application, imsId: Int, imsApplication: String) {
        if (isInitialized) { return }

        userRegistrationType = IMSIntegration
        this.imsId = imsId
        this.imsApplication = imsApplication

        hwid = application.getDeviceID()
        isInitialized = true
    }

    fun registerDevice() {
        // It reads userRegistrationType, which is lateinit, so calling this before initialize
        // throws rather than returning.
        if (userRegistrationType != EzPushProject) { return }

        FirebaseMessaging.getInstance().token.addOnSuccessListener {
            if (it != null) {
                val body = RegisterDeviceBody(
                    DeviceRegistrationId(
                        hwid,
                        ezPushApplicationID
                    ),
                    pushToken = it,
                    platform = EZ_PUSH_PLATFORM_TYPE
                )

                body.toString()

                // Each call makes a fresh scope whose exception handler discards errors, so a
                // failed request is dropped silently. The awaited Response is not inspected.
                val scope by lazy { CoroutineScope(Job() + CoroutineExceptionHandler { _, _ -> }) }
                scope.launch {
                    service.registerDeviceAsync(
                        body
                    ).await()
                }
            }
        }
    }

    /**
     * The five values are spliced into the script text, with imsId as a bare number and the other
     * four inside single quotes. The result callback is empty, and nothing is sent when the
     * registration data is null.
     */
    override fun registerForPushUsingWebView(webView: WebView) {
        getIMSRegistrationData {
            it?.let {sData ->
                webView.evaluateJavascript("NativeSDK.reportPushToken(${sData.imsId},'${sData.imsApplication}','${sData.deviceId}','${sData.pushToken}','${sData.deviceType}');") {}
            }
        }
    }

    /**
     * Unlike registerDevice, this checks isInitialized first and prints a message instead of
     * reading unset fields.
     */
    fun updateUserId(userId: String) {
        if (!isInitialized) {
            println("EzPush.updateUserId returning because EzPush is not initialized")
            return
        }

        if (userRegistrationType != EzPushProject) { return }

        val body = UpdateUserIdBody(
            DeviceRegistrationId(
                hwid,
                ezPushApplicationID
            ),
            userId
        )

        val scope by lazy { CoroutineScope(Job() + CoroutineExceptionHandler { _, _ -> }) }
        scope.launch {
            service.updateUserIdAsync(
                body
            ).await()
        }
    }

    /**
     * The same guards as updateUserId apply: not initialized prints and returns, and IMS mode
     * returns silently.
     */
    fun registerPushAsOpened(pushId: String) {
        if (!isInitialized) {
            println("EzPush.registerPushAsOpened returning because EzPush is not initialized")
            return
        }

        if (userRegistrationType != EzPushProject) { return }

        val body = NotificationOpenedBody(
            hwid,
            ezPushApplicationID,
            pushId
        )

        val scope by lazy { CoroutineScope(Job() + CoroutineExceptionHandler { _, _ -> }) }
        scope.launch {
            service.markPushAsOpenedAsync(
                body
            ).await()
        }
    }

    /**
     * CoroutineCallAdapterFactory, added in initialize, is what lets these methods return
     * Deferred.
     */
    interface EzPushService {

    @Headers("Content-Type: application/json")
    @POST("/pt.openapi.push.devreg/registerDevice/1.0")
    fun registerDeviceAsync(@Body registrationData: RegisterDeviceBody): Deferred<Response<EmptyResponseBody>>

    @Headers("Content-Type: application/json")
    @POST("/pt.openapi.push.devreg/updateUserId")
    fun updateUserIdAsync(@Body userData: UpdateUserIdBody): Deferred<Response<EmptyResponseBody>>

    @Headers("Content-Type: application/json")
    @POST("/pt.openapi.push.devreg/updateTags")
    fun updateTagsAsync(@Body tagData: UpdateTagsBody): Deferred<Response<EmptyResponseBody>>

    @Headers("Content-Type: application/json")
    @POST("/pt.openapi.push/notificationOpened/1.0")
    fun markPushAsOpenedAsync(@Body data: NotificationOpenedBody): Deferred<Response<EmptyResponseBody>>

    }

    @Keep
    data class RegisterDeviceBody(
        val _id: DeviceRegistrationId,
        val pushToken: String,
        val platform: String
    )

    @Keep
    data class DeviceRegistrationId(
        val hwid: String,
        val applicationId: String
    )

    @Keep
    data class EmptyResponseBody(
        val value: String?
    )

    @Keep
    data class UpdateUserIdBody(
        val deviceRegistrationId: DeviceRegistrationId,
        val userIdentity: String
    )

    @Keep
    data class UpdateTagsBody(
        val deviceRegistrationId: DeviceRegistrationId,
        val tags: List<EzPushTag>
    )

    @Keep
    data class EzPushTag(
        val key: String,
        val value: String
    )

    @Keep
    data class NotificationOpenedBody(
        val hwid: String,
        val applicationId: String,
        val notificationId: String
    )

    /**
     * This is set only at the end of either initialize overload and never reset.
     */
    var isInitialized = false
    private var networkRequest: NetworkService? = null
    const val EZ_PUSH_PLATFORM_TYPE = "2"
    const val EZ_PUSH_IMS_DEVICE_TYPE = "android"
    private lateinit var service: EzPushService
    private val moshiBuilder = Moshi.Builder().add(KotlinJsonAdapterFactory())
    private lateinit var ezPushApplicationID: String
    private lateinit var ezPushBaseUrl: String
    private lateinit var hwid: String
    /**
     * -1 is held only until IMS initialize stores the real value, and EzPushProject mode never
     * changes it.
     */
    private var imsId: Int = -1
    private lateinit var imsApplication: String
    private lateinit var userRegistrationType: UserRegistrationType

    enum class UserRegistrationType {
        EzPushProject,
        IMSIntegration;

        companion object {
            /**
             * Matching is exact and case-sensitive, and any unknown value falls back to
             * EzPushProject.
             */
            fun toUserRegistrationType(value: String): UserRegistrationType {
                return when (value) {
                    "EzPush" -> EzPushProject
                    "Ims" -> IMSIntegration

                    else -> EzPushProject
                }
            }
        }
    }
}
