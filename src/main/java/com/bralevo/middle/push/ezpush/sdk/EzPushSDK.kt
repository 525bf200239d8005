/*
 * Holds the push SDK's process-wide state and forwards calls to a PushMessageService. init must
 * run first: it captures the time-zone offset, device id and application id, builds the service
 * for the base URL and persists the application id in default shared preferences. Registration
 * then fetches the Firebase token, caches it in memory and sends it with that state, while
 * notification opens are checked against the persisted application id before being reported in the
 * background.
 */
package com.bralevo.middle.push.ezpush.sdk

import android.content.Context
import android.content.Intent
import android.preference.PreferenceManager
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.messaging.FirebaseMessaging
import com.bralevo.middle.push.ezpush.EzPushService
import com.bralevo.middle.push.ezpush.sdk.gson.messages.UpdateUserTags
import com.bralevo.middle.push.ezpush.sdk.gson.response.RegisterDeviceResponse
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.coroutines.getIoScopeNonCancelable
import com.bralevo.utils.Utils
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object EzPushSDK {
    const val LAST_STORED_APPLICATION_ID = "lastStoredApplicationId"
    private val TAG = EzPushService.EZ_PUSH_TAG
      private  var applicationId: String? = null
      private  var senderId: String? = null
      private  var token: String? = null
      private  var hwid: String? = null
      private var timeZone = 0
    /**
     * Set only by init; any call that uses it before init throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var pushMessageService: PushMessageService

    /**
     * Returns the last stored application id
     * @param context
     * @return Ez Push application Id
     */
    fun getEzPushApplicationId(context: Context?): String {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        // Returns the empty string when no id has been stored yet, as before the first init.
        return prefs.getString(LAST_STORED_APPLICATION_ID, "") ?: ""
    }

    suspend fun getGsmRegistrationId(context: Context): String = withContext(Dispatchers.IO){
       // A cached token is reused; otherwise Firebase is asked only when Play Services reports
       // SUCCESS, and a failed lookup becomes an empty string.
       token = if (!token.isNullOrEmpty()) {
           token
       } else if (GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
        ) {
           try {
               with(Utils) { FirebaseMessaging.getInstance().token.await() }
           } catch (e: Exception) {
               Logger.w(TAG, "Failed to get registration id")
               ""
           }
        } else {
            ""
        }
        // An empty result is stored but not treated as a token: the caller gets a Throwable, and
        // the next call asks Firebase again.
        if (token.isNullOrEmpty()){
            throw Throwable("Registration id not available")
        }else{
          token!!
        }
    }

    /**
     * Initialize the SDK objects
     * @param applicationId Developer Push Id
     * @param senderId Developer Google Id
     * @param baseUrl Backend service URL
     */
    fun init(context: Context, applicationId: String, senderId: String, baseUrl: String) {
        // rawOffset is in milliseconds and excludes daylight saving, so UTC+2 gives 7200000 / 1000
        // = 7200 seconds.
        timeZone = TimeZone.getDefault().rawOffset / 1000
        EzPushSDK.applicationId = applicationId
        EzPushSDK.senderId = senderId
        hwid = AndroidUtils.getAndroidDeviceId(context)
        pushMessageService = PushMessageService(baseUrl)
        // The stored id is what onNewIntent compares incoming notifications against.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(LAST_STORED_APPLICATION_ID, applicationId).apply()
    }

    /**
     * Call this method from onNewIntent(). It will parse the intent to find the Ez Push tracking code and the GCM
     * metadata so it will send to EzPush datacenter the opening request event
     */
    fun onNewIntent(intent: Intent, context: Context?) {
        if (intent.extras != null) {
            val nid = intent.extras?.getString("nid", null)
            val extraAppId = intent.extras?.getString("applicationId", null)
            // Both extras must be present and the app id must match the stored one ignoring case,
            // so opens for other application ids are not reported.
            if (nid != null && extraAppId != null && extraAppId.equals(getEzPushApplicationId(context), ignoreCase = true)) {
                // Launched without waiting, so onNewIntent returns at once; any failure of the
                // request is only logged.
                getIoScopeNonCancelable().launch {
                    try {
                        pushMessageService.sendNotificationOpenedRequest(extraAppId, nid, hwid)
                    } catch (throwable: Throwable) {
                        Logger.e(TAG, "Failed to send notification open request for appId:: $extraAppId, nid: $nid, hwid: $hwid")
                    }
                }
            }
        }
    }

    suspend fun registerDevice(context: Context, userName:String?, lang:String?):RegisterDeviceResponse? = withContext(Dispatchers.IO){
        // Throws when no registration token can be obtained, so the backend is never called
        // without one.
        val gsmRegistrationId = getGsmRegistrationId(context)
        pushMessageService.registerDevice(gsmRegistrationId, hwid, applicationId, timeZone, lang, userName)
    }

    /**
     * Sends the coordinates with the device id from init; the application id is not included.
     */
    suspend fun updateLocation(latitude: Double, longitude: Double):Unit{
        pushMessageService.updateLocation(latitude, longitude, hwid)
    }

    suspend  fun updateUserTags(tags: List<UpdateUserTags.Tag>) {
        pushMessageService.updateUserTags(tags, hwid, applicationId)}


}
