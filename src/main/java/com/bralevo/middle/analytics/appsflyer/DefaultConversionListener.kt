/*
 * Extends the base listener's handling of AppsFlyer conversion data. It adds registration URL
 * parameters from the attribution map and opens an install referrer connection on first launch. It
 * then hands the map to AppsFlyerConversationData, which has one setter for non-organic installs
 * flagged by is_fb and another for other non-organic installs.
 */
package com.bralevo.middle.analytics.appsflyer

import android.app.Application
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.bralevo.middle.MiddleLayer
import com.bralevo.unified.commons.UrlType
import com.bralevo.unified.commons.analytics.SimpleTracker

class DefaultConversionListener(
    val application: Application,
    simpleTracker: SimpleTracker,
    middleLayer: MiddleLayer) : BaseConversionListener(middleLayer, simpleTracker) {

    override fun onConversionDataSuccess(map: Map<String, Any>) {
        super.onConversionDataSuccess(map)

        val afStatusValue = map["af_status"]
        // A missing or non-Boolean is_first_launch counts as false, because the safe cast yields
        // null and null == true is false.
        val isFirstLaunch = map["is_first_launch"] as? Boolean == true
        // The string form of af_status is compared without case. A missing key becomes the string
        // "null", so the install is treated as organic.
        val isNonOrganic = "Non-organic".equals(afStatusValue.toString(), ignoreCase = true)
        val affiliateValue = map["affiliate"] as? String

        // The affiliate parameter is recorded only for a first-launch, non-organic install whose
        // affiliate value is a String.
        if (isFirstLaunch && isNonOrganic && affiliateValue != null) {
            urlIdParameterStore.addUrlIdParameters(
                UrlType.REGISTRATION.id,
                mapOf("affiliate" to affiliateValue)
            )
        }

        if (isFirstLaunch) {
            val referrerClient = InstallReferrerClient.newBuilder(application.baseContext).build()
            // The connection is asynchronous, so this callback runs after onConversionDataSuccess
            // has returned. Only an OK response leads to endConnection.
            referrerClient.startConnection(object : InstallReferrerStateListener {
                override fun onInstallReferrerSetupFinished(responseCode: Int) {
                    when (responseCode) {
                        InstallReferrerClient.InstallReferrerResponse.OK -> {
                            referrerClient.installReferrer
                            referrerClient.endConnection()
                        }
                    }
                }

                override fun onInstallReferrerServiceDisconnected() {
                }
            })
        }

        // Map<String, Any> holds non-null values and the key was just checked, so the stored value
        // is always the raw af_sub1 value.
        if (map.containsKey("af_sub1")) {
            urlIdParameterStore.addUrlIdParameters(
                UrlType.REGISTRATION.id,
                mapOf("af_sub1" to map.getOrElse("af_sub1") { "" })
            )
        }

        if (isNonOrganic) {
            // is_fb may be of any type. Its string form must equal "true", ignoring case, to pick
            // the Facebook setter.
            if (map.containsKey("is_fb") && map["is_fb"] != null && map["is_fb"].toString().toBoolean()) {
                AppsFlyerConversationData.setFacebookConversationData(map)
            } else {
                AppsFlyerConversationData.setConversationData(map)
            }
        }
        // Runs for every successful callback, organic or not, after whichever setter ran above.
        AppsFlyerConversationData.addConversationData(map)
    }
}
