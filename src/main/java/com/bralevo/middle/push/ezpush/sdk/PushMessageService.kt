/*
 * Builds a Retrofit client for the push service and wraps four of its calls as suspend functions.
 * The constructor creates one OkHttp client and one API proxy from the given base URL. Each method
 * then packs its arguments into a request object, writes that object's toString to the debug log
 * under the push tag, and returns what the API call yields. The shared proxy is the only state, so
 * the methods can be called in any order.
 */
package com.bralevo.middle.push.ezpush.sdk

import com.bralevo.middle.push.ezpush.EzPushService
import com.bralevo.middle.push.ezpush.sdk.gson.messages.DeviceRegistrationRequest
import com.bralevo.middle.push.ezpush.sdk.gson.messages.NotificationOpenedRequest
import com.bralevo.middle.push.ezpush.sdk.gson.messages.UpdateLocationRequest
import com.bralevo.middle.push.ezpush.sdk.gson.messages.UpdateUserTags
import com.bralevo.middle.push.ezpush.sdk.gson.response.NotificationOpenedResponse
import com.bralevo.middle.push.ezpush.sdk.gson.response.RegisterDeviceResponse
import com.bralevo.middle.push.ezpush.sdk.gson.response.UpdateDeviceLocationResponse
import com.bralevo.middle.push.ezpush.sdk.gson.response.UpdateTagsResponse
import com.bralevo.unified.utils.Logger
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class PushMessageService(baseUrl: String) {

    companion object {
        /**
         * Sent as the platform value of every device registration that registerDevice builds.
         */
        const val ANDROID_PLATFORM_ID = 2
    }

    val ezPushAPI: EzPushAPI

    init {
        // The interceptor is added but set to NONE, so it writes no HTTP traffic; raising the
        // level here turns on wire logging for every call.
        val logger = HttpLoggingInterceptor()
        logger.level = HttpLoggingInterceptor.Level.NONE
        val client = OkHttpClient.Builder().addInterceptor(logger).build()
        // Gson turns request objects into JSON bodies and JSON replies into the response classes;
        // Retrofit rejects a base URL that does not end in a slash, so a bad value fails here when
        // the service is constructed.
        ezPushAPI = Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(baseUrl)
            .client(client)
            .build()
            .create(EzPushAPI::class.java)
    }

    suspend fun registerDevice(
        pushToken: String,
        hwid: String?,
        applicationId: String?,
        timeZone: Int,
        language: String?,
        userIdentity: String?,
    ): RegisterDeviceResponse? {
        val deviceRegistrationRequest = DeviceRegistrationRequest(
            hwid,
            PushMessageService.ANDROID_PLATFORM_ID,
            pushToken,
            applicationId
        )
        // These three are set after construction because the request constructor takes only the id
        // fields, platform and token.
        deviceRegistrationRequest.timeZone = timeZone
        deviceRegistrationRequest.language = language
        deviceRegistrationRequest.userIdentity = userIdentity
        Logger.d(EzPushService.EZ_PUSH_TAG, deviceRegistrationRequest.toString())
        return ezPushAPI.registerDevice(deviceRegistrationRequest)
    }

    suspend fun sendNotificationOpenedRequest(
        applicationId: String,
        notificationId: String,
        hwid: String?,
    ): NotificationOpenedResponse? {
        val notificationOpenedRequest = NotificationOpenedRequest(hwid, applicationId, notificationId)
        Logger.d(EzPushService.EZ_PUSH_TAG, notificationOpenedRequest.toString())
        return ezPushAPI.notificationOpened(notificationOpenedRequest)
    }

    suspend fun updateLocation(
        latitude: Double,
        longitude: Double,
        hwid: String?,
    ): UpdateDeviceLocationResponse? {
        // Longitude is passed before latitude here, the reverse of this method's parameter order.
        val updateLocationRequest = UpdateLocationRequest(hwid, longitude, latitude)
        Logger.d(EzPushService.EZ_PUSH_TAG, updateLocationRequest.toString())
        return ezPushAPI.updateLocation(updateLocationRequest)
    }

    suspend fun updateUserTags(
        tagList: List<UpdateUserTags.Tag>,
        hwid: String?,
        applicationId: String?,
    ): UpdateTagsResponse? {
        val updateUserTags = UpdateUserTags(hwid, applicationId, tagList)
        Logger.d(EzPushService.EZ_PUSH_TAG, updateUserTags.toString())
        return ezPushAPI.updateTags(updateUserTags)
    }
}
