package com.zennetix.sportsdk.push_notifications

import android.webkit.WebView
import com.google.firebase.messaging.FirebaseMessaging

/**
 * IMS integration of the XtremePush provider: reports the push registration of this device, known to XtremePush by
 * deviceId, to the web content like EzPush does.
 */
object XtremePush : ImsIntegration {
    private var imsApplication: String = ""
    private var deviceId: String = ""

    fun initImsIntegrationData(imsApplication: String, deviceId: String) {
        this.imsApplication = imsApplication
        this.deviceId = deviceId
    }

    /**
     * Nothing is reported before initImsIntegrationData has given an IMS application and a device id.
     */
    override fun registerForPushUsingWebView(webView: WebView) {
        if (imsApplication.isEmpty() || deviceId.isEmpty()) return
        FirebaseMessaging.getInstance().token.addOnSuccessListener { pushToken ->
            if (pushToken != null) {
                webView.evaluateJavascript("NativeSDK.reportPushToken(null,'$imsApplication','$deviceId','$pushToken','${EzPush.EZ_PUSH_IMS_DEVICE_TYPE}');") {}
            }
        }
    }
}
