/*
 * Performs one geolocation check: it gets a device location, fetches a check message for that
 * location on the IO dispatcher, and then acts on the response. If the location can't be had or
 * the response carries user errors, the helper's check state is set to the failure and the same
 * exception is thrown. A positive nextCheckIn schedules a later check and completes at once.
 * Otherwise the VelveTec client is set up with listeners, license and custom fields and asked for
 * geolocation, and the coroutine suspends until a listener resumes it or it is cancelled.
 */
package com.bralevo.middle.features.velvetec

import android.location.Location
import com.velvetec.client.VelveTecClient
import com.bralevo.middle.location.strategy.NoLocationException
import com.google.gson.Gson
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.utils.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

internal class VelveTecForegroundCheck(private val helper: VelveTecHelper, private val isSilent: Boolean,
                                        private val geoIpDetect: Boolean){
    suspend fun CoroutineScope.check() {
        val locationHelper = helper.locationHelper

        //location is required to get a velvetec check message; any failure to get it is reported
        //as a forbidden geolocation
        val location: Location
        try {
            // A null location becomes NoLocationException, so it reaches the same catch as a
            // thrown failure.
            location = locationHelper.getLocation() ?: throw NoLocationException()
        } catch (e: Exception) {
            // The cause is not kept, so the state and the caller see only the localized
            // forbidden-geolocation message.
            val geoProcessingException = Exception(I18N.get("LOBBY_VELVETEC_ALERT_USER_FORBID_GEOLOCATION"))
            helper.updateVelveTecCheckState(geoProcessingException)
            throw geoProcessingException
        }

        val velveTecMessageResponse = withContext(Dispatchers.IO) {
            helper.fetchVelvetecMessage(location)
        }

        Logger.d(Logger.FT_PLUGIN, Logger.USER_ACTION, "Fetch velvetec Message received")
        val velveTecData = velveTecMessageResponse.velveTecData
        // Either user errors or missing data end the check here, so the data is used only when it
        // is present and error-free.
        if (velveTecMessageResponse.userErrors != null || velveTecData == null) {
            val userErrors = velveTecMessageResponse.userErrors

            if(userErrors?.userErrors != null){
                val geoProcessingException = VelveTecException(userErrors.userErrors!!)
                helper.updateVelveTecCheckState(geoProcessingException)

                throw geoProcessingException
            }
            else{
                // Missing data with no nested user error list still counts as a completed check,
                // not a failure.
                helper.updateVelveTecCheckState(VelveTecHelper.VelveTecCheckState.Complete(isSilent))
            }

        } else if (velveTecData.nextCheckIn != null && velveTecData.nextCheckIn!! > 0) {
            Logger.d(Logger.FT_PLUGIN, Logger.ACTION, "next geolocation check in ${velveTecData.nextCheckIn}")
            // nextCheckIn is added to the current epoch milliseconds, so a value of 60000 makes
            // the next check due one minute from now.
            helper.nextGeolocationCheckTime = System.currentTimeMillis() + velveTecData.nextCheckIn!!
            helper.startSchedule()

            helper.updateVelveTecCheckState(VelveTecHelper.VelveTecCheckState.Complete(isSilent))
        } else {
            // suspends until one of the VelveTec listeners resumes the continuation
            suspendCancellableCoroutine { continuation ->

                val mVelveTecClient = VelveTecClient.getInstance(helper.context)
                // Each listener gets the same continuation, so any of them can end the suspension;
                // the event listener also gets this scope, the response data and the client.
                mVelveTecClient.setEventListener(
                    VelveTecEventListener(
                        this@check,
                        helper,
                        velveTecData,
                        continuation,
                        isSilent,
                        mVelveTecClient
                    )
                )

                mVelveTecClient.setDeviceConfigEventListener(VelveTecDeviceConfigListener(continuation))

                if (helper.velveTecConfig.showBluetoothWarining) {
                    mVelveTecClient.setBluetoothListener(VelveTecBluetoothListener(continuation))
                }

                // On cancellation the listeners set above are cleared under the same Bluetooth
                // flag, so none of them stays attached to the client.
                continuation.invokeOnCancellation {
                    mVelveTecClient.setEventListener(null)
                    mVelveTecClient.setDeviceConfigEventListener(null)
                    if (helper.velveTecConfig.showBluetoothWarining) {
                        mVelveTecClient.setBluetoothListener(null)
                    }
                }

                mVelveTecClient.setUserId(helper.userService.userState.userId)
                mVelveTecClient.setLicense(velveTecData.license)
                mVelveTecClient.setGeolocationReason("regulationRequiredCheck")
                // The !! throws NullPointerException if the response has no transactionId, before
                // any geolocation is requested.
                mVelveTecClient.customFields.put("transactionId", velveTecData.transactionId!!)
                // Removing the key when geoIpDetect is false stops a value put by an earlier call
                // on this client from being sent again.
                if (geoIpDetect) {
                    mVelveTecClient.customFields.put("geo_ip_detect", "gc_ip_change_detect")
                } else {
                    mVelveTecClient.customFields.remove("geo_ip_detect")
                }
                
                // Configured parameters are put last, so they overwrite transactionId or
                // geo_ip_detect if they use the same keys.
                helper.velveTecConfig.velveTecCustomParameters?.let { customParameters ->
                    for ((key, value) in customParameters) {
                        mVelveTecClient.customFields.put(key, value)
                    }
                }

                Logger.d(Logger.FT_PLUGIN, Logger.ACTION,
                        "Request VelveTec check with next data: geolocationReason = \"regulationRequiredCheck\", CustomFields: ${Gson().toJson(mVelveTecClient.getCustomFields())}")

                Logger.d(Logger.FT_PLUGIN, Logger.ACTION, "requestGeolocation")


                // This is called only after the listeners and fields are set, so the request
                // carries them and its outcome can reach a listener.
                mVelveTecClient.requestGeolocation()
            }
        }
    }
}
