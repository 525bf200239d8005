/*
 * Forwards an incoming deep link's URI, extras and external-source flag to the middle layer's deep
 * link navigator, then finishes. It exits early, without navigating, when the deep linking boolean
 * resource is false or the intent carries no data URI. A local notification ID from the extras is
 * read up front but used only in the navigator's callback, to send a launch analytics event.
 */
package com.bralevo.unified.deeplink

import android.os.Bundle
import android.text.TextUtils

import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.deeplink.isExternalDeepLinkSource
import com.bralevo.middle.notifications.LocalNotificationPublisher
import com.bralevo.unified.R
import com.bralevo.unified.commons.analytics.Events
import com.bralevo.unified.utils.Logger

import dagger.android.support.DaggerAppCompatActivity

import javax.inject.Inject

class DeepLinkActivity : DaggerAppCompatActivity() {

    @Inject lateinit var middleLayer: MiddleLayer

    companion object {
        private const val TAG = "DeepLinkActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (!resources.getBoolean(R.bool.isDeepLinkingEnabled)) {
            // ignore deep links if not enabled
            finish()
            return
        }

        setContentView(R.layout.deep_link_activity)

        val uri = intent.data
        if(uri == null){
            finish()
            return
        }

        val localNotificationId: String? = intent.getStringExtra(LocalNotificationPublisher.LOCAL_NOTIFICATION_ID)

        Logger.d(TAG, "onCreate: uri:$uri, notification:$localNotificationId")

        val fromExternalSource = intent.isExternalDeepLinkSource()

        middleLayer.deepLinkNavigator.goTo(uri, intent.extras, fromExternalSource) {
            // isEmpty is false only for a non-null, non-empty string, so the !! below cannot
            // throw.
            if (!TextUtils.isEmpty(localNotificationId)) {
                middleLayer.analytics.sendEvent(Events.just("app_launched_by_local_event")
                    .withPlaceholder("{notificationId}", localNotificationId!!))
            }
        }

        finish()
    }
}
